package app.api

import g.k.a.startup.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Collections
import p.a0
import p.f0
import p.j0

/**
 * Rebuilds every request from its own url, method, headers, body and tags
 * before passing it on down the chain.
 */
object RequestRebuildInterceptor : a0 {
    override fun intercept(chain: a0.a): j0 {
        return chain.request().run {
            // A fresh mutable copy, so the rebuilt request never shares the original's tag map.
            val tagMap: MutableMap<Class<*>, Any> =
                if (f.isEmpty()) LinkedHashMap() else f.toMutableMap()
            val headerBuilder = d.e()
            val remoteConfig: FirebaseRemoteConfig = RemoteConfigManager.remoteConfig
            // checkNotNull throws IllegalStateException on a null url before the chain proceeds;
            // non-empty tags get one more copy, wrapped read-only.
            f0(
                checkNotNull(b) { "url == null" },
                c,
                headerBuilder.d(),
                e,
                if (tagMap.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tagMap))
            )
        }.run(chain::a)
    }
}
