/*
 * Builds and shows a bottom-anchored dialog asking for location access on the cart screen,
 * replacing any copy of it already showing. The dialog is kept in the fragment's addressDialog2
 * field. Its two buttons hand off to CartDismissListener and LocationPermissionClickListener. Any
 * exception during setup is printed and dropped.
 */
package app.ui.listeners3;

import android.annotation.SuppressLint;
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
import com.melvalin.client.fragment.FragmentCart;

import app.util.AppUtils;

public final class CartLocationDialogRunnable implements Runnable {

    public final FragmentCart fragment;

    public CartLocationDialogRunnable(FragmentCart fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentCart c = this.fragment;
        try {
            // Dismissing the old instance before the field is reassigned keeps a showing dialog
            // from losing the only reference that could close it.
            if (c.addressDialog2 != null && c.addressDialog2.isShowing()) c.addressDialog2.dismiss();
            c.addressDialog2 = new Dialog(c.requireActivity(), R.style.DialogSlideAnim40Top);
            // Window features must be requested before setContentView, which is why this step
            // comes ahead of the layout.
            c.addressDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            c.addressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so back presses and outside taps leave it open; only an explicit
            // dismiss call closes it.
            c.addressDialog2.setCancelable(false);
            Window window = c.addressDialog2.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(c.requireActivity()).inflate(
                    R.layout.dlg_ask_location_permission, null);
            TextView manual = view.findViewById(R.id.txtBtnPickLocationManually);
            AppUtils.attachTouchListener(manual);
            TextView permission = view.findViewById(R.id.txtBtnEnableLocationPermission);
            AppUtils.attachTouchListener(permission);
            manual.setOnClickListener(new CartDismissListener(c));
            permission.setOnClickListener(new LocationPermissionClickListener(c));
            c.addressDialog2.setContentView(view);
            // When the activity is finishing, the dialog is still built and stored in the field
            // but is not shown.
            if (!c.requireActivity().isFinishing()) c.addressDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
