/*
 * Runnable that shows a dialog, anchored to the bottom of the screen, that offers to open the
 * app's system settings. The dialog is kept in the shared AppUtils.permissionDialog so
 * OpenAppSettingsListener can dismiss it. A dialog already showing in that slot is dismissed and
 * replaced. Building and showing happen inside one try block, so any exception is printed and the
 * new dialog does not appear.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvalin.client.R;

import app.util.AppUtils;

public final class PermissionSettingDialogTask implements java.lang.Runnable
{
        public PermissionSettingDialogTask(Activity activity)
        {
                this.activity = activity;
        }

        @Override
        public final void run()
        {
                Activity activity = this.activity;
                
                try {
                        // Closing the old dialog first keeps two permission dialogs from stacking
                        // before the field is overwritten.
                        if (AppUtils.permissionDialog != null && AppUtils.permissionDialog.isShowing())
                        {
                                AppUtils.permissionDialog.dismiss();
                        }
                      

                        AppUtils.permissionDialog = new Dialog(activity, R.style.DialogSlideAnim40Top);
                        // requestWindowFeature must come before setContentView, which is called
                        // further down.
                        AppUtils.permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // A transparent window background lets the inflated layout's own
                        // background and shape show.
                        AppUtils.permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        AppUtils.permissionDialog.setCancelable(true);

                        Window window = AppUtils.permissionDialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // Gravity BOTTOM anchors the window to the bottom of the screen; the entry
                        // animation comes from the dialog style.
                        attributes.gravity = Gravity.BOTTOM;
                        window.setAttributes(attributes);

                        // Inflated with a null parent, so the root's layout params from the XML
                        // are not applied and the dialog window sizes the view.
                        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_setting, null);

                        TextView settingsButton = contentView.findViewById(R.id.txtBtnGoToSetting);
                        AppUtils.attachTouchListener(settingsButton);

                        settingsButton.setOnClickListener(new OpenAppSettingsListener(activity));
                        AppUtils.permissionDialog.setContentView(contentView);

                        // Showing a dialog on a finishing activity can fail with a window error;
                        // in that case the dialog is built but never shown.
                        if (!activity.isFinishing())
                        {
                                AppUtils.permissionDialog.show();
                        }
                       
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        public final Activity activity;
}
