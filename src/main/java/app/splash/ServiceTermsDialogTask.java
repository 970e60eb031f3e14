/*
 * Shows the deep-link terms dialog unless the stored isShowTermsKey flag is already true, in which
 * case the deep link is routed at once. The dialog wires a location permission row, a privacy row
 * that toggles the activity's deepLinkHandled flag, a read-more row, a submit button and a cancel
 * image. Submit proceeds only once deepLinkHandled is true; it then stores the flag, so later runs
 * skip the dialog.
 */
package app.splash;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.SplashDeepLinkActivity;

import app.util.AppPreferences;
import app.util.AppUtils;

public final class ServiceTermsDialogTask implements Runnable {
    public final SplashDeepLinkActivity activity;

    public ServiceTermsDialogTask(SplashDeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!AppPreferences.getBoolean2(this.activity.activity, AppPreferences.isShowTermsKey)) {
            try {
                Dialog dialog = new Dialog(this.activity.activity, R.style.AppCompatAlertDialogStyleBig);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView is called.
                dialog.requestWindowFeature(1);
                // A fully transparent background, so only the inflated layout is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Back presses and outside taps cannot close the dialog, so it closes only through
                // submit or the cancel image.
                dialog.setCancelable(false);
                View view = LayoutInflater.from(this.activity.activity).inflate(R.layout.dlg_service_terms, null);
                ((LinearLayout) view.findViewById(R.id.llBtnSelectLanguage)).setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llBtnCheckBoxPermission);
                ImageView imageView1 = (ImageView) view.findViewById(R.id.imgCheckBoxPermission);
                // When permission is already held, the row starts ticked and disabled, the same
                // state DeepLinkPermissionCallback sets on a grant.
                if (AppUtils.hasLocationPermission(this.activity.activity)) {
                    imageView1.setImageResource(R.drawable.ic_check_box);
                    linearLayout.setEnabled(false);
                }
                linearLayout.setOnClickListener(new DeepLinkPermissionClickListener(this.activity, imageView1, linearLayout));
                LinearLayout linearLayout1 = (LinearLayout) view.findViewById(R.id.llBtnCheckBoxPrivacy);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.imgCheckBoxPrivacy);
                linearLayout1.setOnClickListener(new TermsPrivacyClickListener(this.activity, imageView2));
                ((LinearLayout) view.findViewById(R.id.llBtnReadMore)).setOnClickListener(new ReadMoreClickListener(this.activity));
                ((TextView) view.findViewById(R.id.txtBtnSubmit)).setOnClickListener(new TermsSubmitClickListener(this.activity, dialog));
                ((ImageView) view.findViewById(R.id.img_btn_cancel)).setOnClickListener(new DialogDismissClickListener(this.activity, dialog));
                dialog.setContentView(view);
                // Showing a dialog for an activity that is finishing can fail with a bad window
                // token, so the dialog is skipped then.
                if (!this.activity.isFinishing())
                    dialog.show();
            } catch (Exception e) {
                // Any failure while building the dialog is only printed, and the deep link is not
                // routed in that case.
                e.printStackTrace();
            }
        } else {
            this.activity.routeDeepLink();
        }
    }
}
