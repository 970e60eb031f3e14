/*
 * Builds and shows the cart fragment's permission-settings dialog and stores it in the fragment's
 * confirmDialog field. Any dialog already showing in that field is dismissed first. A new dialog
 * is then set up without a title, on a transparent background, aligned to the bottom and not
 * cancelable, with a close button and a go-to-settings button. An exception while building is
 * printed, and the dialog is not shown.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.AppUtils;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import java.util.Objects;

public final class ShowPermissionSettingDialogRunnable implements Runnable {
	public final FragmentCart fragment;
	public final Activity activity;

	@Override
	public final void run() {
		FragmentCart fragmentCart = fragment;
		Activity activity = this.activity;
		// Throws NullPointerException before the try when no fragment was given, so the catch
		// below does not swallow that case.
		Objects.requireNonNull(fragmentCart);
		try {
			// Dismissing the old dialog before the field is replaced keeps two of these from
			// stacking on screen.
			if (fragmentCart.confirmDialog != null && fragmentCart.confirmDialog.isShowing()) {
				fragmentCart.confirmDialog.dismiss();
			}
			fragmentCart.confirmDialog = new Dialog(activity, R.style.DialogSlideAnim40Top);
			fragmentCart.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			fragmentCart.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// Back presses and taps outside the window do not close this dialog.
			fragmentCart.confirmDialog.setCancelable(false);
			Window window = fragmentCart.confirmDialog.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			// Gravity.BOTTOM anchors the dialog window to the bottom of the screen.
			attributes.gravity = Gravity.BOTTOM;
			window.setAttributes(attributes);
			View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_setting, null);
			TextView cancelButton = (TextView) inflate.findViewById(R.id.txtBtnClose);
			cancelButton.setVisibility(View.VISIBLE);
			AppUtils.attachTouchListener(cancelButton);
			// Both button listeners receive the fragment, whose confirmDialog field now holds this
			// new dialog.
			cancelButton.setOnClickListener(new CartCloseListener(fragmentCart));
			TextView goToSettingTextView = (TextView) inflate.findViewById(R.id.txtBtnGoToSetting);
			AppUtils.attachTouchListener(goToSettingTextView);
			goToSettingTextView.setOnClickListener(new OpenAppSettingsListener(fragmentCart, activity));
			fragmentCart.confirmDialog.setContentView(inflate);
			// Showing a dialog on a finishing activity can throw a bad-token error, so the show is
			// skipped in that case. The field still holds the new dialog.
			if (!activity.isFinishing()) {
				fragmentCart.confirmDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ShowPermissionSettingDialogRunnable(FragmentCart fragmentCart, Activity activity) {
		this.fragment = fragmentCart;
		this.activity = activity;
	}
}
