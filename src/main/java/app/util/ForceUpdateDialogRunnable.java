/*
 * Builds and shows a non-cancelable dialog with a title, a subtitle and close and OK buttons, in
 * one of two layouts chosen by bottomStyle. The dialog is kept in the static
 * AppUtils.forceUpdateDialog, which TabChangeDismissListener on the close button dismisses at
 * click time. The OK button gets an UpdateAppListener for the same activity. Any exception during
 * setup is printed and swallowed.
 */
package app.util;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import app.util.AppUtils;

import com.melvalin.client.R;

public final class ForceUpdateDialogRunnable implements Runnable {
    /**
     * Picks style, gravity and layout together: true gives DialogSlideAnim40Top, BOTTOM and
     * dlg_home_force_update; false gives DialogSlideAnimTopToBottom, TOP and
     * dlg_home_force_update_from_top.
     */
    public final boolean bottomStyle;
    public final android.app.Activity activity;
    public final String title;
    public final String subtitle;
    /**
     * Passed to the close listener; when true, closing also broadcasts a switch to tab 0.
     */
    public final boolean showTabOnClose;

    public ForceUpdateDialogRunnable(boolean _bottomStyle, android.app.Activity _activity,
                                        String _title, String _subtitle, boolean _showTabOnClose) {
        this.bottomStyle = _bottomStyle;
        this.activity = _activity;
        this.title = _title;
        this.subtitle = _subtitle;
        this.showTabOnClose = _showTabOnClose;
    }

    @Override
    public final void run() {
        try {
            // Only one instance is kept in AppUtils, so a visible one is closed before the
            // field is replaced.
            if (AppUtils.forceUpdateDialog != null && AppUtils.forceUpdateDialog.isShowing()) {
                AppUtils.forceUpdateDialog.dismiss();
            }
            AppUtils.forceUpdateDialog = new Dialog(activity,
                    bottomStyle ? R.style.DialogSlideAnim40Top : R.style.DialogSlideAnimTopToBottom);
            // Window features must be requested before setContentView, which runs near the end.
            AppUtils.forceUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            AppUtils.forceUpdateDialog.getWindow().setBackgroundDrawable(
                    new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Back press and outside taps cannot close this dialog, so only its buttons do.
            AppUtils.forceUpdateDialog.setCancelable(false);
            Window window = AppUtils.forceUpdateDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            if (bottomStyle) {
                wlp.gravity = Gravity.BOTTOM;
            } else {
                wlp.gravity = Gravity.TOP;
            }
            window.setAttributes(wlp);
            LayoutInflater inflater = LayoutInflater.from(activity);
            android.view.View dialogView = bottomStyle
                    ? inflater.inflate(R.layout.dlg_home_force_update, null)
                    : inflater.inflate(R.layout.dlg_home_force_update_from_top, null);
            ((android.widget.TextView) dialogView.findViewById(R.id.txtTitle)).setText(title);
            ((android.widget.TextView) dialogView.findViewById(R.id.txtSub)).setText(subtitle);
            android.widget.TextView closeBtn = dialogView.findViewById(R.id.txtBtnClose);
            // The close button gets the touch listener only in the top layout; the OK button gets
            // it in both.
            if (!bottomStyle) AppUtils.attachTouchListener(closeBtn);
            android.widget.TextView okBtn = dialogView.findViewById(R.id.txtBtnOk);
            AppUtils.attachTouchListener(okBtn);
            // The listener dismisses whatever AppUtils.forceUpdateDialog holds at click time,
            // which is the dialog assigned above.
            closeBtn.setOnClickListener(new TabChangeDismissListener(showTabOnClose, activity));
            okBtn.setOnClickListener(new UpdateAppListener(activity));
            AppUtils.forceUpdateDialog.setContentView(dialogView);
            // Skipping show on a finishing activity avoids attaching a window to an activity that
            // is going away.
            if (!activity.isFinishing()) {
                AppUtils.forceUpdateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
