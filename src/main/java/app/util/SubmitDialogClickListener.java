/*
 * On click, hands the input field and activity to AppUtils.submitInput and then dismisses the
 * shared AppUtils.firstDialog.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

public final class SubmitDialogClickListener implements View.OnClickListener {

    public final EditText inputField;
    public final Activity activity;

    public SubmitDialogClickListener(EditText inputField, Activity activity) {
        this.inputField = inputField;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.submitInput(inputField, activity);
        // Dismissal runs after the submit call, so the dialog is still open while submitInput
        // runs.
        AppUtils.firstDialog.dismiss();
    }
}
