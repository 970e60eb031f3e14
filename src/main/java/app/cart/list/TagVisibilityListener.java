package app.cart.list;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.ui.binding.StoreSuggestedHolderBinding;

/**
 * One-shot layout check for discount cards: hides the weight details once the price pair wraps
 * onto separate lines.
 */
public class TagVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DiscountProductAdapter.DiscountProductViewHolder holder;
    public final DiscountProductAdapter adapter;
    public TagVisibilityListener(DiscountProductAdapter adapter, DiscountProductAdapter.DiscountProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onGlobalLayout() {
        // Unregisters itself first, so the check runs once for the layout after a bind and not on
        // every later pass.
        holder.binding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        StoreSuggestedHolderBinding binding = holder.binding;
        TextView price = binding.price;
        TextView strikeOutPrice = binding.strikeOutPrice;
        int[] priceLocation = new int[2];
        int[] strikeLocation = new int[2];
        // Screen positions are only valid after layout, which is why this runs from a
        // global-layout callback instead of during bind.
        price.getLocationOnScreen(priceLocation);
        strikeOutPrice.getLocationOnScreen(strikeLocation);
        // Weight details stay visible only while the struck-out price has not moved below the price
        boolean sameLine = strikeLocation[1] <= price.getHeight() + priceLocation[1]
                && (strikeLocation[0] > priceLocation[0] + price.getWidth() || strikeLocation[1] <= priceLocation[1]);
        holder.binding.weightDetails.setVisibility(sameLine ? View.VISIBLE : View.GONE);
    }
}
