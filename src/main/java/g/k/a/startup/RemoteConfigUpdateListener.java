package g.k.a.startup;

import android.content.Context;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import com.shared.core.util.common.CommonUtils;

public class RemoteConfigUpdateListener implements ConfigUpdateListener {
    public final Context context;

    public RemoteConfigUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onError(FirebaseRemoteConfigException error) {
        CommonUtils.logNonFatal(RemoteConfigManager.class.getCanonicalName(), error);
    }

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
        RemoteConfigManager.remoteConfig.activate().addOnSuccessListener(new ActivateSuccessListener(context));
    }
}
