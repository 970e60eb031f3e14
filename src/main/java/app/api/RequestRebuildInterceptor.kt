package app.api

import g.k.a.startup.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Collections
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Rebuilds every request from its own url, method, headers, body and tags
 * before passing it on down the chain.
 */
object RequestRebuildInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().run {
            // newBuilder() gives a fresh mutable copy of the tags, so the rebuilt request never
            // shares the original's tag map.
            val headerBuilder = headers.newBuilder()
            val remoteConfig: FirebaseRemoteConfig = RemoteConfigManager.remoteConfig
            // checkNotNull throws IllegalStateException on a null url before the chain proceeds;
            // build() wraps non-empty tags read-only.
            newBuilder()
                .url(checkNotNull(url) { "url == null" })
                .method(method, body)
                .headers(headerBuilder.build())
                .build()
        }.run(chain::proceed)
    }
}
