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
import p.d0
import p.q0.c_2
import t.e0.a.a
import t.z

object ApiClients {

    @JvmField var baseUrl = "https://user-app.example/"
    @JvmField var devBaseUrl = "https://user-app-development.internal.example/"
    @JvmField var stagingBaseUrl = "https://user-app-staging.example/"
    @JvmField var deleteAccountUrl = "https://user.example/delete-account"
    @JvmField var devDeleteAccountUrl = "https://user-development.example/delete-account"
    @JvmField var stagingDeleteAccountUrl = "https://user-staging.example/delete-account"

    /**
     * Builds a new client on every call. readTimeout is in seconds and is used for every duration
     * set on the builder, e.g. 30 gives 30 seconds for each.
     */
    @JvmStatic
    fun createClient(readTimeout : Int): z {

        // A base url set in AppUtils takes precedence over the default one
        val prefBaseUrl = AppUtils.baseUrl
        var base_url: String = baseUrl
        // A null or empty preference keeps baseUrl; devBaseUrl and stagingBaseUrl are not read
        // here.
        if(prefBaseUrl != null && prefBaseUrl.isNotEmpty())
            base_url = prefBaseUrl

        val client =
            d0(
                d0.a()
                    .apply {
                        B = c_2.b("interval", readTimeout.toLong(), TimeUnit.SECONDS)
                        b(readTimeout.toLong(), TimeUnit.SECONDS)
                        e(readTimeout.toLong(), TimeUnit.SECONDS)
                        c(readTimeout.toLong(), TimeUnit.SECONDS)

                        // Every request made through this client passes through
                        // RequestRebuildInterceptor.
                        d.add(RequestRebuildInterceptor)
                    }
            )

        val gson =
            GsonBuilder()
                .registerTypeAdapter(AppWorkingHoursStatus::class.java, AppWorkingHoursStatus.AppWorkingHoursStatusAdapter())
                .registerTypeAdapter(BusinessStatus::class.java, BusinessStatus.BusinessStatusAdapter())
                .registerTypeAdapter(AddressTag::class.java, AddressType.AddressTypeAdapter())
                .registerTypeAdapter(CouponType::class.java, CouponType.CouponTypeAdapter())
                .create()
        return z.b_2()
            .apply {
                b(base_url)
                Objects.requireNonNull(gson, "gson == null")
                d.add(a(gson))
                d(client)
            }
            .c()
    }

    /**
     * Public and writable; setting it to null makes the next getDefaultClient call build a new
     * one.
     */
    @JvmField var defaultClient : z ? = null

    @JvmStatic
    fun getDefaultClient(): z {
        // Built on first use, then the same instance is returned until the field is replaced.
        if (defaultClient == null) {
            defaultClient = createClient(30)
        }
        return defaultClient!!
    }

    @JvmField var shortTimeoutClient : z ? = null

    @JvmStatic
    fun getShortTimeoutClient(): z {
        if (shortTimeoutClient == null) {
            // 5 seconds, against 30 for the default and secondary clients.
            shortTimeoutClient = createClient(5)
        }
        return shortTimeoutClient!!
    }

    @JvmField var secondaryClient : z ? = null

    @JvmStatic
    fun getSecondaryClient(): z {
        if (secondaryClient == null) {
            // Same 30-second settings as the default client, but a separate instance.
            secondaryClient = createClient(30)
        }
        return secondaryClient!!
    }

}
