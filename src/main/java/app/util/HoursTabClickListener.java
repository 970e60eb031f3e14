/*
 * Delivery-tab listener for the working hours dialog that refreshes the tabs through
 * AppUtils.updateTabs, but only when the shared AppUtils.hoursChanged flag is set. The flag is
 * cleared before the refresh, so repeated taps after a single change trigger only one update.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class HoursTabClickListener implements View.OnClickListener {

    public final Activity activity;

    public final AppUtils.WorkingHoursAdapter adapter;

    public final ArrayList hoursList;

    public final TextView pickupTab;

    public final TextView deliveryTab;

    public HoursTabClickListener(Activity activity, AppUtils.WorkingHoursAdapter adapter, ArrayList hoursList, TextView pickupTab, TextView deliveryTab) {
        super();
        this.activity = activity;
        this.adapter = adapter;
        this.hoursList = hoursList;
        this.pickupTab = pickupTab;
        this.deliveryTab = deliveryTab;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        final AppUtils.WorkingHoursAdapter adapter = this.adapter;
        final ArrayList hoursList = this.hoursList;
        TextView pickupTab = this.pickupTab;
        TextView deliveryTab = this.deliveryTab;
        // WorkingHoursDialogTask resets hoursChanged to false when it builds the dialog, so taps
        // do nothing until other code sets the flag to true.
        if (AppUtils.hoursChanged) {
            AppUtils.hoursChanged = false;
            AppUtils.updateTabs(activity, adapter, hoursList, pickupTab, deliveryTab);
        }
    }
}
