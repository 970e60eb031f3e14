// Stand-in for Play services' LocationServices (com.google.android.gms:play-services-location, whose
// clients need Play services and fail under Robolectric): hands out the stand-in clients, which
// work from the platform LocationManager. API lets a GoogleApiClient be built; its client does
// nothing, as the stand-ins need no connection.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import java.lang.reflect.Proxy;

public final class LocationServices {
    private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, android.os.Looper looper,
                                              com.google.android.gms.common.internal.ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks,
                                              com.google.android.gms.common.api.internal.OnConnectionFailedListener failed) {
                    // Every method of this client answers false, 0 or null, so it never reports
                    // itself connected, while the library's client binds to Play services.
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[]{Api.Client.class},
                            (proxy, method, args) -> {
                                Class<?> t = method.getReturnType();
                                if (t == boolean.class) return false;
                                if (t == int.class) return 0;
                                return null;
                            });
                }
            }, CLIENT_KEY);

    public static final SettingsApi SettingsApi = new SettingsApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
