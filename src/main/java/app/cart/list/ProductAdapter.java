/*
 * Fills the same card layout as DiscountProductAdapter from ProductItem data: localized name, base
 * price, a deal or discount tag, the discounted price, and the first product image. The discount
 * tag comes from the item's Price object: type 0 is shown with a percent sign, type 1 as a
 * localized amount, and any other type or a missing discount leaves the tag text empty. Each bind
 * resets the shared views before applying the item, loads a thumbnail or the placeholder, and
 * attaches a CrossSellAddClickListener and a PriceTagVisibilityListener for that holder.
 */
package app.cart.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvalin.client.R;

import app.product.model.Price;
import app.product.model.ProductImages;
import app.product.model.ProductItem;
import app.ui.binding.StoreSuggestedHolderBinding;
import app.util.AppUtils;
import app.ui.helpers.ViewHelper;

import java.util.List;
import java.util.Locale;

public class ProductAdapter extends RecyclerView.Adapter {
    public static interface ProductCallback {

    }
    public final List<ProductItem> items;
    public final Activity activity;
    public static ProductCallback sharedCallback;
    /**
     * True gives 124dp cards; false lets cards fill the parent's width.
     */
    public final boolean fixedWidth;
    public ProductAdapter(Activity activity, List<ProductItem> data, boolean fixedWidth) {
        this.items = data;
        this.activity = activity;
        this.fixedWidth = fixedWidth;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ProductViewHolder pholder = (ProductViewHolder) holder;

        pholder.binding.productRoot.getLayoutParams().width = (int) ViewHelper.dpToPx(124);
        if (!fixedWidth) pholder.binding.productRoot.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        ProductItem item = items.get(position);
        pholder.binding.priceSectionFlex.setAlpha(1f);
        pholder.binding.notAvailable.setVisibility(View.GONE);
        pholder.binding.itemsUpdater.setVisibility(View.VISIBLE);
        // The quantity control is always shown; its width is 0 when the item already has a
        // positive quantity, and WRAP_CONTENT otherwise.
        pholder.binding.itemsUpdater.getLayoutParams().width = item.getValueQty() > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        pholder.binding.productTitle.setText(AppUtils.getLocalizedName(activity, item.getName()));
        pholder.binding.priceFlow.setHorizontalBias(!AppUtils.isRtl(activity) ? 0 : 1);
        // Base price
        String basePrice = AppUtils.localizeNumber(activity, AppUtils.LOCALE_TAG, String.valueOf(item.getBasePrice()));
        pholder.binding.price.setText(basePrice);
        pholder.binding.weightDetails.setText(null);
        // The struck-out price is visible whenever a discount object exists, whether or not the
        // item also has a deal.
        pholder.binding.strikeOutPrice.setVisibility(item.getDiscount() != null ? View.VISIBLE : View.GONE);
        pholder.binding.price.setTextColor(Color.BLACK);
        pholder.binding.strikeOutPrice.setPaintFlags(pholder.binding.strikeOutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The tag shows for either a deal or a discount; otherwise it is INVISIBLE and keeps its
        // space.
        pholder.binding.dealInfo.setVisibility(item.hasDealOrDiscount() ? View.VISIBLE : View.INVISIBLE);
        if (item.hasDealOrDiscount()) {
            ColorStateList color = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.tab_text_primary));
            pholder.binding.dealInfo.setBackgroundTintList(color);
            pholder.binding.price.setTextColor(color);
            Price discount = item.getDiscount();
            String discountVal = null;
            // A null discount maps to -1, which matches no case, so discountVal stays null and the
            // tag text is cleared for deal-only items.
            switch (discount != null ? discount.getType() : -1) {
                case 0 -> {
                    // A value of "10" is shortened and then formatted as "-10%" left-to-right or
                    // "10%-" right-to-left.
                    discountVal = String.format(Locale.US, AppUtils.isRtl(activity) ? "%s%%-" : "-%s%%", ViewHelper.shortenVersion(discount.getValue()));
                }
                case 1 -> {
                    // Type 1 values are localized first and then shortened, and get no percent
                    // sign, for example "-5" or "5-".
                    String discountStr = AppUtils.localizeNumber(activity, AppUtils.LOCALE_TAG, discount.getValue());
                    discountVal = String.format(Locale.US, AppUtils.isRtl(activity) ? "%s-" : "-%s", ViewHelper.shortenVersion(discountStr));
                }
            }
            pholder.binding.dealInfo.setText(discountVal);
            // The prices are replaced only when a discount exists; a deal-only item keeps its base
            // price, now shown in the accent colour.
            if (discount != null) {
                String before = AppUtils.localizeNumber(activity, AppUtils.LOCALE_TAG, String.valueOf(discount.getOriginalPrice()));
                String after = AppUtils.localizeNumber(activity, AppUtils.LOCALE_TAG, String.valueOf(discount.getPriceAfterDiscount()));
                pholder.binding.strikeOutPrice.setText(before);
                pholder.binding.price.setText(after);
            }
        }
        List<ProductImages> images = item.getProductImages();
        // Only the first image is used; a null or empty list falls through to the placeholder.
        if (images != null && !images.isEmpty()) {
            Context context = pholder.binding.thumbnail.getContext();
            ImageView thumbnail = pholder.binding.thumbnail;
            AppUtils.loadImage(
                    context,
                    images.get(0).getSmallImageUrl(),
                    images.get(0).getSmallImageUrl(),
                    thumbnail,
                    ContextCompat.getDrawable(thumbnail.getContext(), R.drawable.place_holder_square),
                    false,
                    true,
                    images.get(0).getBlurhash(),
                    false
            );
        } else {
            // Loading the placeholder explicitly replaces any image a recycled holder still shows
            // from its previous product.
            Glide.with(pholder.binding.thumbnail).load(R.drawable.place_holder_square).into(pholder.binding.thumbnail);
        }
        // Each bind sets a fresh listener for this item, replacing the recycled holder's previous
        // one.
        pholder.binding.addItemButton.setOnClickListener(new CrossSellAddClickListener(this, item));
        // The listener removes itself after its first callback, giving one weight-details check
        // per bind.
        pholder.binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new PriceTagVisibilityListener(this, pholder));
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(StoreSuggestedHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
    /**
     * Holds the binding so the bind code and PriceTagVisibilityListener can reach the price views
     * directly.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final StoreSuggestedHolderBinding binding;
        public ProductViewHolder(@NonNull StoreSuggestedHolderBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
