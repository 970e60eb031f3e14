/*
 * Builds and caches Retrofit clients for the app's JSON API. createClient takes the base URL from
 * AppUtils.baseUrl if that is set, else from baseUrl. It uses one timeout value for OkHttp's
 * connect, read, write and ping settings, routes every request through RequestRebuildInterceptor,
 * and registers Gson adapters for several model types. The three getters each build their client
 * on first call and then return the cached one. The base URL is read only when a client is built,
 * so a later change to AppUtils.baseUrl reaches a client only after its field is set back to null.
 */
package app.api

import app.business.model.AppWorkingHoursStatus
import app.business.model.BusinessStatus
import app.coupon.CouponType
import com.melvalin.client.checkout.controller.model.AddressTag
import com.melvalin.client.checkout.controller.model.AddressType
import app.util.AppUtils
import com.google.gson.GsonBuilder
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClients {

    /**
     * Fallback base URL, used only when AppUtils.baseUrl is null or empty at the moment a client
     * is built.
     */
    @JvmField var baseUrl = "https://user-app.example/"
    @JvmField var devBaseUrl = "https://user-app-development.internal.example/"
    @JvmField var stagingBaseUrl = "https://user-app-staging.example/"
    @JvmField var deleteAccountUrl = "https://user.example/delete-account"
    @JvmField var devDeleteAccountUrl = "https://user-development.example/delete-account"
    @JvmField var stagingDeleteAccountUrl = "https://user-staging.example/delete-account"

    /**
     * readTimeout is in seconds and feeds all four OkHttp durations, so passing 5 gives a 5 second
     * connect, read and write timeout and a 5 second ping interval.
     */
    @JvmStatic
    fun createClient(readTimeout : Int): Retrofit {

        // A base url set in AppUtils takes precedence over the default one
        val prefBaseUrl = AppUtils.baseUrl
        var base_url: String = baseUrl
        // An empty string is treated like null, so clearing the setting falls back to baseUrl.
        if(prefBaseUrl != null && prefBaseUrl.isNotEmpty())
            base_url = prefBaseUrl

        val client =
            (
                OkHttpClient.Builder()
                    .apply {
                        pingInterval(readTimeout.toLong(), TimeUnit.SECONDS)
                        connectTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
                        readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
                        writeTimeout(readTimeout.toLong(), TimeUnit.SECONDS)

                        addInterceptor(RequestRebuildInterceptor)
                    }
            ).build()

        val gson =
            GsonBuilder()
                .registerTypeAdapter(AppWorkingHoursStatus::class.java, AppWorkingHoursStatus.AppWorkingHoursStatusAdapter())
                .registerTypeAdapter(BusinessStatus::class.java, BusinessStatus.BusinessStatusAdapter())
                .registerTypeAdapter(AddressTag::class.java, AddressType.AddressTypeAdapter())
                .registerTypeAdapter(CouponType::class.java, CouponType.CouponTypeAdapter())
                .create()
        return Retrofit.Builder()
            .apply {
                baseUrl(base_url)
                Objects.requireNonNull(gson, "gson == null")
                addConverterFactory(GsonConverterFactory.create(gson))
                client(client)
            }
            .build()
    }

    /**
     * Set to null to make the next getDefaultClient call build a new client with the current base
     * URL.
     */
    @JvmField var defaultClient : Retrofit ? = null

    @JvmStatic
    fun getDefaultClient(): Retrofit {
        if (defaultClient == null) {
            // 30 second timeouts; getClient and getInstance also return this same cached instance.
            defaultClient = createClient(30)
        }
        return defaultClient!!
    }

    @JvmField var shortTimeoutClient : Retrofit ? = null

    @JvmStatic
    fun getShortTimeoutClient(): Retrofit {
        if (shortTimeoutClient == null) {
            // 5 second timeouts, for calls that should fail fast.
            shortTimeoutClient = createClient(5)
        }
        return shortTimeoutClient!!
    }

    @JvmField var secondaryClient : Retrofit ? = null

    @JvmStatic
    fun getSecondaryClient(): Retrofit {
        if (secondaryClient == null) {
            // Same 30 second settings as the default client, but a separate Retrofit and OkHttp
            // instance; getAlternateClient returns it.
            secondaryClient = createClient(30)
        }
        return secondaryClient!!
    }

    // Names the callers use for the same clients.
    @JvmStatic
    fun getClient(): Retrofit = getDefaultClient()

    @JvmStatic
    fun getInstance(): Retrofit = getDefaultClient()

    @JvmStatic
    fun getAlternateClient(): Retrofit = getSecondaryClient()

}
