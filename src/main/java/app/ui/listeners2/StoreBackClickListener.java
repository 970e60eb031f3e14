/*
 * Click handler that sends the click to the store activity's back-press handling.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.StoreViewAllAndTagActivity;

public final class StoreBackClickListener implements View.OnClickListener {
    public final StoreViewAllAndTagActivity activity;

    public StoreBackClickListener(StoreViewAllAndTagActivity activity1) {
        activity = activity1;
    }

    public final void onClick(View v) {
        // Goes through onBackPressed, so any override of it in the activity applies here too.
        activity.onBackPressed();
    }
}
