/*
 * Click handler that dismisses only the confirm dialog of the given cart settings request. Any
 * other dialog held by that request stays open.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartSettingsRequest;

public class DialogDismissListener5 implements View.OnClickListener {

    public final CartSettingsRequest dialog;

    public DialogDismissListener5(CartSettingsRequest dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.confirmDialog.dismiss();
    }
}
