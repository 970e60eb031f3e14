/*
 * Forwards a tap to the back handling of the activity that hosts the checkout fragment, so the
 * on-screen control behaves like the system back key.
 */
package app.checkout;

import android.view.View;

// Back button handler
public final class BackClickListener implements View.OnClickListener {

    public final CheckoutFragment fragment;

    public BackClickListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CheckoutFragment fragment = this.fragment;
        fragment.requireActivity().onBackPressed();
    }
}
