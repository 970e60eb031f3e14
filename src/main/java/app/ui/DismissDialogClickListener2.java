package app.ui;

import android.view.View;

// ============================================================================
// CLICK LISTENERS
// ============================================================================

/**
 * DismissDialogClickListener
 *
 * Simple click listener that dismisses the {@code addToCartDialog} of a
 * {@code SubFoodAdapter}.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {

    /**
     * Reference to the parent sub-food adapter whose
     * {@link CartManager.SubFoodAdapter#addToCartDialog} needs to be dismissed.
     */
    public final CartManager.SubFoodAdapter adapter;

    /**
     * Constructs a new dismiss handler for the given adapter.
     *
     * @param adapter holder providing access to the shared dialog
     */
    public DismissDialogClickListener2(CartManager.SubFoodAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Dismisses the adapter's dialog when the view wired to this listener is tapped.
     */
    @Override
    public final void onClick(View view) {
        // The dialog is read from the adapter at tap time, so whichever dialog it holds then is
        // dismissed. It must already have been created, or this call fails on null.
        adapter.addToCartDialog.dismiss();
    }
}
