/*
 * Click listener that only dismisses the dialog it was given.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;

public class DismissDialogClickListener3 implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The activity argument is not stored; only the dialog is kept.
     */
    public DismissDialogClickListener3(RestaurantDetailsActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
