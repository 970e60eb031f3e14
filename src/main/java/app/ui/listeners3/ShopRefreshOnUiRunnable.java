/*
 * Shows the shop's working-hours dialog on the UI thread. It passes the fragment's opening and
 * special hour lists as they are when the runnable runs.
 */
package app.ui.listeners3;

import android.app.Activity;

import app.model.market.AppWorkingHour;
import app.model.market.PickupHour;
import app.util.AppUtils;
import app.util.WorkingHoursDialogTask;

import com.melvalin.client.fragment.FragmentShop;

import java.util.List;

public final class ShopRefreshOnUiRunnable implements Runnable {
    public final FragmentShop shop;

    public ShopRefreshOnUiRunnable(FragmentShop fragmentShop) {
        this.shop = fragmentShop;
    }

    @Override
    public final void run() {
        FragmentShop fragment = this.shop;
        // A detached fragment has no activity to post to, so nothing is posted in that case.
        if (fragment.isAdded()) {
            Activity activity = fragment.getActivity();
            List<AppWorkingHour> currentOpeningHour = fragment.openingHours;
            List<PickupHour> currentSpecialHour = fragment.specialHours;
            String baseUrl = AppUtils.baseUrl;
            activity.runOnUiThread(new WorkingHoursDialogTask(activity, true, false, currentOpeningHour, currentSpecialHour));
        }
    }
}
