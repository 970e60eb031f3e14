/*
 * Click handler that closes the dialog it was built with.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentHome;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The home fragment argument is accepted but not stored; only the dialog is kept.
     */
    public DismissDialogListener(FragmentHome home, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
