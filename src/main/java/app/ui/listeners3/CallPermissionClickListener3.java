/*
 * Click handler that requests the CALL_PHONE permission through Dexter for the stored activity and
 * passes the result to a ShopPermissionListener built from the same shop fragment and activity.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.view.View;

import com.melvalin.client.fragment.FragmentShop;
import com.karumi.dexter.Dexter;

public final class CallPermissionClickListener3 implements View.OnClickListener {
    public final FragmentShop fragment;
    public final Activity activity;


    @Override
    public final void onClick(View view) {
        FragmentShop fragmentShop = this.fragment;
        Activity activity = this.activity;
        // A click made after the fragment is detached does nothing, so no permission request
        // starts and no listener is created.
        if (fragmentShop.isAdded()) {
            Dexter.withActivity(activity).withPermission("android.permission.CALL_PHONE").withListener(new ShopPermissionListener(fragmentShop, activity)).check();
        }
    }

    public CallPermissionClickListener3(FragmentShop fragmentShop, Activity activity) {
        this.fragment = fragmentShop;
        this.activity = activity;
    }
}
