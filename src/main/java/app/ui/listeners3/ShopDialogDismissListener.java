/*
 * Dismisses the shop dialog on click, but only while the fragment is added; when it is detached
 * the click does nothing and the dialog stays open.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvalin.client.fragment.FragmentShop;

public final class ShopDialogDismissListener implements View.OnClickListener {
    public final FragmentShop fragment;
    public final Dialog dialog;

    public ShopDialogDismissListener(FragmentShop fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        if (fragment.isAdded()) {
            dialog.dismiss();
        }
    }
}
