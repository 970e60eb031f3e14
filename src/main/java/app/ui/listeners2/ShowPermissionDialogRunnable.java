/*
 * Builds and shows a non-cancelable permission-settings dialog at the bottom of the screen and
 * stores it in DashboardActivity.pendingDialog. Any dialog already showing there is replaced. The
 * close button is wired to DashboardLogoutClickListener and the settings button to
 * SettingsOpenListener, both given the activity and context. Any exception during the build is
 * printed and swallowed.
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
import com.melvalin.client.activity.DashboardActivity;

import java.util.Objects;

import app.util.AppUtils;

public final class ShowPermissionDialogRunnable implements Runnable {
    public final DashboardActivity activity;
    public final Activity context;

    public ShowPermissionDialogRunnable(DashboardActivity activity2, Activity context2) {
        activity = activity2;
        context = context2;
    }

    @Override
    public final void run() {
        DashboardActivity activity2 = activity;
        Activity context2 = context;
        Objects.requireNonNull(activity2);
        try {
            // Dismissing the old dialog first keeps two permission dialogs from stacking.
            if (activity2.pendingDialog != null && activity2.pendingDialog.isShowing()) {
                activity2.pendingDialog.dismiss();
            }
            activity2.pendingDialog = new Dialog(context2, R.style.DialogSlideAnim40Top);
            // Feature 1 is Window.FEATURE_NO_TITLE, so no title bar is drawn.
            activity2.pendingDialog.requestWindowFeature(1);
            // Color 0 is fully transparent, so only the inflated layout's own background is
            // visible.
            activity2.pendingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The user cannot dismiss it with back or outside taps and must use one of the two
            // buttons.
            activity2.pendingDialog.setCancelable(false);
            Window window = activity2.pendingDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Gravity 80 is Gravity.BOTTOM, which places the dialog at the bottom of the window.
            wlp.gravity = 80;
            window.setAttributes(wlp);
            View layout = LayoutInflater.from(context2).inflate(R.layout.dialog_permission_setting, null);
            TextView txtBtnClose = (TextView) layout.findViewById(R.id.txtBtnClose);
            // The close button is forced visible because this flow offers it, whatever the
            // layout's default is.
            txtBtnClose.setVisibility(View.VISIBLE);
            AppUtils.attachTouchListener(txtBtnClose);
            txtBtnClose.setOnClickListener(new DashboardLogoutClickListener(activity2, context2));
            TextView txtBtnGoToSetting = (TextView) layout.findViewById(R.id.txtBtnGoToSetting);
            AppUtils.attachTouchListener(txtBtnGoToSetting);
            txtBtnGoToSetting.setOnClickListener(new SettingsOpenListener(activity2, context2));
            activity2.pendingDialog.setContentView(layout);
            // A finishing context would reject the window, so the dialog is built and stored but
            // not shown.
            if (!context2.isFinishing()) {
                activity2.pendingDialog.show();
            }
        } catch (Exception e) {
            // Any failure, such as a missing view id, is only logged; pendingDialog may then hold
            // a partly built dialog.
            e.printStackTrace();
        }
    }
}
