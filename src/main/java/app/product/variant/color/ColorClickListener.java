/*
 * Click handler for one color swatch that forwards the color to its callback only when the color
 * can still be chosen.
 */
package app.product.variant.color;

import android.view.View;

import app.product.model.ProductColor;
import app.util.ValueCallback;

public final class ColorClickListener implements View.OnClickListener {
    public final ProductColor color;
    public final ValueCallback listener;

    @Override
    public final void onClick(View view) {
        ProductColor productColor = this.color;
        ValueCallback listener = this.listener;
        // unavailable, hidden or already selected colors ignore taps
        if (!((productColor.isNotAvailable() || productColor.isHide()) || productColor.isSelected())) {
            // Skipping an already selected color keeps a repeat tap from rerunning the selection
            // and the listener.
            listener.accept(productColor);
        }
    }

    public ColorClickListener(ProductColor color, ValueCallback listener) {
        this.color = color;
        this.listener = listener;
    }
}
