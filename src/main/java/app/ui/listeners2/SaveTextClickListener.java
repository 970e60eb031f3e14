/*
 * Saves the dialog's EditText through AppUtils.saveText using the activity's context, and only
 * then dismisses the dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melvalin.client.activity.LocationNewAddActivity;

import app.util.AppUtils;

public class SaveTextClickListener implements View.OnClickListener {
    public final LocationNewAddActivity activity;
    public final EditText text;
    public final Dialog dialog;
    public SaveTextClickListener(LocationNewAddActivity activity, EditText text, Dialog dialog) {
        this.activity=activity;
        this.text=text;
        this.dialog=dialog;
    }


    @Override
    public void onClick(View v) {
        // The save runs before dismissal, so the text is read while the dialog is still showing.
        AppUtils.saveText(text,activity.activity);
        dialog.dismiss();
    }
}
