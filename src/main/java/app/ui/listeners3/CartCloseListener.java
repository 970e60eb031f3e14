/*
 * Click handler bound to a FragmentCart that, when clicked, reloads the fragment's addresses and
 * then dismisses its confirmDialog.
 */
package app.ui.listeners3;

public final class CartCloseListener implements android.view.View.OnClickListener {
    public final com.melvalin.client.fragment.FragmentCart fragment;

    @Override
    public final void onClick(android.view.View view) {
        com.melvalin.client.fragment.FragmentCart fragment;
        fragment = this.fragment;
        // The addresses reload first, while the confirm dialog is still open; the dialog closes
        // after.
        fragment.loadAddresses();
        fragment.confirmDialog.dismiss();
    }

    public CartCloseListener(com.melvalin.client.fragment.FragmentCart fragment) {
        this.fragment = fragment;
    }
}
