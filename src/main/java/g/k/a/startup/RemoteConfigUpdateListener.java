/*
 * Listens for real-time remote-config updates: each update activates the fetched values and then
 * reapplies the splash config through ActivateSuccessListener. Errors are only logged as
 * non-fatal.
 */
package g.k.a.startup;

import android.content.Context;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import app.util.AppUtils;

public class RemoteConfigUpdateListener implements ConfigUpdateListener {
    public final Context context;

    public RemoteConfigUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onError(FirebaseRemoteConfigException error) {
        AppUtils.logNonFatal(RemoteConfigManager.class.getCanonicalName(), error);
    }

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
        // The changed keys in configUpdate are ignored, so every update triggers the same
        // activate-then-apply step.
        RemoteConfigManager.remoteConfig.activate().addOnSuccessListener(new ActivateSuccessListener(context));
    }
}
