/*
 * Behaves like ActivateSuccessListener: after a task succeeds it reapplies the splash
 * configuration with the stored context, ignoring the Boolean result.
 */
package g.k.a.startup;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SplashConfigListener implements OnSuccessListener<Boolean> {
    public final Context context;

    public SplashConfigListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(Boolean activated) {
        RemoteConfigManager.applySplashConfig(context);
    }
}
