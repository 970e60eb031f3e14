/*
 * Click handler that closes the product details bottom sheet by calling its dismiss method, and
 * does nothing else.
 */
package app.cart.select;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ProductDetailsBottomSheet presenter;

    public DismissClickListener(ProductDetailsBottomSheet presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        presenter.dismiss();
    }
}
