/*
 * Closes the area name dialog without saving anything. It hides the soft keyboard tied to
 * areaText, then dismisses the dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melvalin.client.activity.LocationAddressUpdateActivity;

import app.util.AppUtils;

public class SaveAndDismissClickListener implements View.OnClickListener {
    public final LocationAddressUpdateActivity activity;
    public final EditText areaText;
    public final Dialog dialog;

    public SaveAndDismissClickListener(LocationAddressUpdateActivity activity, EditText areaText,
                                       Dialog dialog) {
        this.activity = activity;
        this.areaText = areaText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden against areaText while that field is still inside the open
        // dialog.
        AppUtils.hideKeyboard(areaText, activity.activity);
        dialog.dismiss();
    }
}
