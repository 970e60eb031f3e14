/*
 * Handles the No Thanks button of a cart dialog: it passes the label "No Thanks Button", the value
 * "no" and a null third argument to showSlideUpPreview, then dismisses the dialog.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class NoThanksClickListener implements View.OnClickListener {
    public final FragmentCart fragment;
    public final Dialog dialog;

    public NoThanksClickListener(FragmentCart fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart fragment = this.fragment;
        Dialog dialog = this.dialog;
        fragment.showSlideUpPreview("No Thanks Button", "no", null);
        dialog.dismiss();
    }
}
