/*
 * Runs once after a promotion card is laid out. It shows or hides the weight details by comparing
 * the on-screen positions of the price and the struck-out price.
 */
package app.cart.list;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.ui.binding.StoreSuggestedHolderBinding;

public class PromoItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PromoItemAdapter adapter;
    public final PromoItemAdapter.PromoItemViewHolder holder;

    public PromoItemLayoutListener(PromoItemAdapter promoItemAdapter, PromoItemAdapter.PromoItemViewHolder promoItemViewHolder) {
        this.adapter = promoItemAdapter;
        this.holder = promoItemViewHolder;
    }

    @Override
    public void onGlobalLayout() {
        // It is unregistered first because global layout fires on every layout pass. Without this,
        // each bind's listener would keep running.
        this.holder.binding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        StoreSuggestedHolderBinding binding = this.holder.binding;
        TextView price = binding.price;
        TextView strikeOutPrice = binding.strikeOutPrice;
        int[] priceLocation = new int[2];
        int[] strikeOutLocation = new int[2];
        price.getLocationOnScreen(priceLocation);
        strikeOutPrice.getLocationOnScreen(strikeOutLocation);
        int priceX = priceLocation[0];
        int priceY = priceLocation[1];
        int priceWidth = price.getWidth();
        int strikeOutX = strikeOutLocation[0];
        int strikeOutY = strikeOutLocation[1];
        // Weight details are only shown while the struck-out price stays on the price's line
        boolean onPriceLine = strikeOutY <= price.getHeight() + priceY && (strikeOutX > priceX + priceWidth || strikeOutY <= priceY);
        this.holder.binding.weightDetails.setVisibility(onPriceLine ? View.VISIBLE : View.GONE);
    }
}
