/*
 * Binds ProductItem suggestions into product cards built from StoreSuggestedHolderBinding: name,
 * price, an optional struck-out original price with a deal badge, and a thumbnail. Each bind
 * attaches a CartConfirmClickListener to the add button. It also adds a one-shot
 * CartItemLayoutListener that, after layout, hides the weight details if the struck-out price
 * wrapped below the price. The static callback is shared by every instance and read by
 * CartConfirmClickListener.
 */
package app.cart.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvalin.client.R;

import app.product.model.Price;
import app.product.model.ProductImages;
import app.product.model.ProductItem;
import app.ui.binding.StoreSuggestedHolderBinding;
import app.util.AppUtils;

import java.util.List;
import java.util.Locale;

public class CartItemAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Static, so the value set most recently applies to all CartItemAdapter instances and their
     * listeners.
     */
    public static CartItemCallback callback;
    /**
     * When true, the card keeps a fixed width of 124 dp. When false, the card matches its parent's
     * width (-1 is MATCH_PARENT).
     */
    public final boolean fillWidth;
    public final List<ProductItem> items;

    public interface CartItemCallback {
    }

    public CartItemAdapter(Activity activity2, List<ProductItem> list, boolean z) {
        this.items = list;
        this.activity = activity2;
        this.fillWidth = z;
    }

    @Override
    public int getItemCount() {
        List<ProductItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int i) {
        CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) viewHolder;
        StoreSuggestedHolderBinding binding = cartItemViewHolder.binding;
        binding.productRoot.getLayoutParams().width = (int) app.util.AppUtils.dpToPx(124);
        if (!this.fillWidth) {
            binding.productRoot.getLayoutParams().width = -1;
        }
        ProductItem productItem = this.items.get(i);
        // Alpha, the not-available label and the updater are reset on every bind, because a
        // recycled card may carry state from its previous item.
        binding.productRoot.setAlpha(1.0f);
        binding.notAvailable.setVisibility(View.GONE);
        binding.itemsUpdater.setVisibility(View.VISIBLE);
        // The width is 0 when the item already has a quantity above zero. Otherwise it is -2,
        // which is WRAP_CONTENT.
        binding.itemsUpdater.getLayoutParams().width = productItem.getValueQty() > 0 ? 0 : -2;
        binding.productTitle.setText(AppUtils.getLocalizedText(this.activity, productItem.getName()));
        binding.priceFlow.setHorizontalBias(!AppUtils.isRtl(this.activity) ? 0.0f : 1.0f);
        binding.price.setText(AppUtils.formatPrice(this.activity, AppUtils.currency, String.valueOf(productItem.getBasePrice())));
        // The text is cleared here. CartItemLayoutListener later changes only its visibility.
        binding.weightDetails.setText((CharSequence) null);
        binding.strikeOutPrice.setVisibility(productItem.getDiscount() != null ? View.VISIBLE : View.GONE);
        // -16777216 is opaque black (Color.BLACK). The deal branch below may replace it with
        // tab_text_primary.
        binding.price.setTextColor(-16777216);
        TextView textView = binding.strikeOutPrice;
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG. It is ORed in so the view's other paint flags are
        // kept.
        textView.setPaintFlags(textView.getPaintFlags() | 16);
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        binding.dealInfo.setVisibility(productItem.hasDealOrDiscount() ? View.VISIBLE : View.INVISIBLE);
        if (productItem.hasDealOrDiscount()) {
            ColorStateList valueOf = ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.tab_text_primary));
            binding.price.setTextColor(valueOf);
            binding.dealInfo.setBackgroundTintList(valueOf);
            Price discount = productItem.getDiscount();
            String str = null;
            // A null discount maps to -1, so it behaves like any type other than 0 or 1: the badge
            // text stays null while the badge itself is visible. Type 0 is a percent, so a value
            // that shortenVersion returns as 15 gives "-15%", or "15%-" right to left. Type 1 is
            // an amount formatted with the currency.
            switch (discount == null ? -1 : discount.getType()) {
                case 0:
                    str = String.format(Locale.US, AppUtils.isRtl(this.activity) ? "%s%%-" : "-%s%%", app.util.AppUtils.shortenVersion(discount.getValue()));
                    break;
                case 1:
                    String formattedValue = AppUtils.formatPrice(this.activity, AppUtils.currency, discount.getValue());
                    str = String.format(Locale.US, AppUtils.isRtl(this.activity) ? "%s-" : "-%s", app.util.AppUtils.shortenVersion(formattedValue));
                    break;
            }
            binding.dealInfo.setText(str);
            // Prices are swapped only when a Discount object exists. The original price goes to
            // the struck-out view and the price after discount becomes the main price. Otherwise
            // the base price set above stays.
            if (discount != null) {
                String originalPrice = AppUtils.formatPrice(this.activity, AppUtils.currency, String.valueOf(discount.getOriginalPrice()));
                String discountedPrice = AppUtils.formatPrice(this.activity, AppUtils.currency, String.valueOf(discount.getPriceAfterDiscount()));
                binding.strikeOutPrice.setText(originalPrice);
                binding.price.setText(discountedPrice);
            }
        }
        List<ProductImages> productImages = productItem.getProductImages();
        // A null or empty image list falls back to the square placeholder through Glide. Otherwise
        // only the first image's small URL and blurhash are used.
        if (productImages == null || productImages.isEmpty()) {
            Glide.with(binding.thumbnail).load(R.drawable.place_holder_square).into(binding.thumbnail);
        } else {
            AppUtils.loadImage(binding.thumbnail.getContext(), productImages.get(0).getSmallImageUrl(), productImages.get(0).getSmallImageUrl(), binding.thumbnail, ContextCompat.getDrawable(binding.thumbnail.getContext(), R.drawable.place_holder_square), false, true, productImages.get(0).getBlurhash(), false);
        }
        binding.addItemButton.setOnClickListener(new CartConfirmClickListener(this, productItem));
        // A new layout listener is added on every bind. It removes itself on its first call, so
        // each bind measures once.
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new CartItemLayoutListener(this, cartItemViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CartItemViewHolder(StoreSuggestedHolderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public static class CartItemViewHolder extends RecyclerView.ViewHolder {
        public final StoreSuggestedHolderBinding binding;

        public CartItemViewHolder(StoreSuggestedHolderBinding itemHolderBinding) {
            super(itemHolderBinding.root);
            this.binding = itemHolderBinding;
        }
    }
}
