/*
 * Runs after a remote-config activate task succeeds and reapplies the splash configuration with
 * the context given at construction, ignoring the Boolean result.
 */
package g.k.a.startup;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ActivateSuccessListener implements OnSuccessListener<Boolean> {
    public final Context context;

    public ActivateSuccessListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(Boolean activated) {
        RemoteConfigManager.applySplashConfig(context);
    }
}
