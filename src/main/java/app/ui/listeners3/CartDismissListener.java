/*
 * Click handler bound to a FragmentCart that dismisses the fragment's addressDialog2 and then
 * reloads the addresses.
 */
package app.ui.listeners3;

public final class CartDismissListener implements android.view.View.OnClickListener {
    public final com.melvalin.client.fragment.FragmentCart fragment;

    @Override
    public final void onClick(android.view.View view) {
        com.melvalin.client.fragment.FragmentCart fragment;
        fragment = this.fragment;
        // Here the dialog closes before the reload, the opposite order to CartCloseListener, which
        // reloads first.
        fragment.addressDialog2.dismiss();
        fragment.loadAddresses();
    }

    public CartDismissListener(com.melvalin.client.fragment.FragmentCart fragment) {
        this.fragment = fragment;
    }
}
