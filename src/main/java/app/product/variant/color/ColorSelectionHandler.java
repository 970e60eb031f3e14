/*
 * Makes the tapped color the only selected item in the adapter's current list, redraws every row,
 * and then passes the color to the adapter's listener.
 */
package app.product.variant.color;

import app.product.model.ProductColor;
import app.util.ValueCallback;

public final class ColorSelectionHandler implements ValueCallback {
    public final ColorAdapter adapter;

    @Override
    public final void accept(Object t) {
        ColorAdapter colorAdapter = this.adapter;
        ProductColor it = (ProductColor) t;
        for (ProductColor productColor : colorAdapter.getCurrentList()) {
            boolean selected;
            if (productColor.getId() == it.getId()) {
                selected = true;
            } else {
                selected = false;
            }
            productColor.setSelected(selected);
        }
        // Items are changed in place rather than resubmitted, so DiffUtil sees no change and a
        // full rebind is needed.
        colorAdapter.notifyDataSetChanged();
        colorAdapter.listener.accept(it);
    }

    public ColorSelectionHandler(ColorAdapter adapter) {
        this.adapter = adapter;
    }
}
