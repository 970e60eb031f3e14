/*
 * Dismisses the given dialog and then runs the activity's back handling, so the dialog is closed
 * before the screen may go away.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;

public class DialogBackClickListener implements View.OnClickListener {
    public final RestaurantDetailsActivity activity;
    public final Dialog dialog;

    public DialogBackClickListener(RestaurantDetailsActivity activity, Dialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
