/*
 * Shows a permission prompt that sends the user to the app's system settings. It replaces the
 * dialog held in the static ImagePickerActivity.dialog with a new dialog that cannot be cancelled
 * and has a transparent background. The dialog holds a title and a button. The button's
 * OpenAppSettingsClickListener later dismisses this same static dialog, so the two share that
 * field.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.activity.ImagePickerActivity;

import app.util.AppUtils;

public final class ShowPermissionDialogRunnable2 implements Runnable {
    public final Activity activity;

    public ShowPermissionDialogRunnable2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View inflate;

        TextView txtTitle;
        TextView txtBtnGoToSetting;
        Activity activity = this.activity;
        String tag = ImagePickerActivity.TAG;
        try {
            Dialog dialog = ImagePickerActivity.dialog;
            // Any showing dialog is dismissed before the static reference is overwritten, so the
            // old one is not left on screen.
            if (dialog != null && dialog.isShowing()) {
                ImagePickerActivity.dialog.dismiss();
            }
            // The new dialog is stored in the static field before the button is wired, so the
            // click listener dismisses this instance.
            ImagePickerActivity.dialog = new Dialog(activity, R.style.DialogSlideAnim40Top);
            ImagePickerActivity.dialog.requestWindowFeature(1);
            // A zero color lets the inflated layout's own background show.
            ImagePickerActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The back key cannot close it, so the settings button is the way out.
            ImagePickerActivity.dialog.setCancelable(false);
            Window window = ImagePickerActivity.dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 80;
            window.setAttributes(attributes);
            inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_setting, null);
            txtTitle = (TextView) inflate.findViewById(R.id.txtTitle);
            txtTitle.setText(activity.getString(R.string.msg_go_settings_for_permission_all));
            txtBtnGoToSetting = (TextView) inflate.findViewById(R.id.txtBtnGoToSetting);
            AppUtils.applyButtonStyle(txtBtnGoToSetting);
            txtBtnGoToSetting.setOnClickListener(new OpenAppSettingsClickListener(activity));
            ImagePickerActivity.dialog.setContentView(inflate);
            // The dialog is not shown while the activity is finishing, but the static field still
            // holds the new, unshown dialog.
            if (!activity.isFinishing()) {
                ImagePickerActivity.dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
