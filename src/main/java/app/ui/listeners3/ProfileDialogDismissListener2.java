/*
 * Click handler that dismisses the dialog given at construction, without looking at the fragment's
 * state.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentProfileNew;

public final class ProfileDialogDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public ProfileDialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Dialog d = this.dialog;
        int FLAG_GONE = FragmentProfileNew.DEFAULT_FLAG;
        d.dismiss();
    }
}
