package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The activity argument is not stored; only the dialog is closed.
     */
    public DismissClickListener(RestaurantDetailsActivity activity, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
