/*
 * Closes the given dialog when a view is clicked. The clicked view is not used.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentProfile;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener2(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int value = FragmentProfile.DEFAULT_VALUE;
        dialog.dismiss();
    }
}
