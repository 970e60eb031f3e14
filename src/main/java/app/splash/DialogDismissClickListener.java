/*
 * Click listener that dismisses the dialog it was given; the deep-link terms dialog attaches it to
 * its cancel image.
 */
package app.splash;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.SplashDeepLinkActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(SplashDeepLinkActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
