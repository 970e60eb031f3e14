/*
 * Shows MealDetails entries as product cards, each with a localized title, a price, an optional
 * struck-out original price with a percentage tag, and a thumbnail. onCreateViewHolder inflates
 * one StoreSuggestedHolderBinding card per holder. onBindViewHolder first puts every shared view
 * back to its no-discount state and then applies the item's discount, so a recycled card never
 * keeps the previous item's values. Each bind also attaches a click listener for the add button
 * and a TagVisibilityListener, which decides after the next layout pass whether weightDetails
 * still fits beside the prices.
 */
package app.cart.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import g.k.a.b0.menu.MealDetails;
import app.ui.binding.StoreSuggestedHolderBinding;
import app.util.AppUtils;
import app.ui.helpers.ViewHelper;

import java.util.List;
import java.util.Locale;

/**
 * This is a raw RecyclerView.Adapter, so holders come in untyped and are cast to
 * DiscountProductViewHolder in onBindViewHolder.
 */
public class DiscountProductAdapter extends RecyclerView.Adapter {
    public static interface DiscountProductCallback {

    }
    public final List<MealDetails> items;
    public final Activity activity;
    /**
     * Static, so one value is shared by every adapter instance.
     */
    public static DiscountProductCallback sharedCallback;
    /**
     * When true, each card is 124dp wide; when false, the card stretches to its parent's width.
     */
    public final boolean fixedWidth;
    public DiscountProductAdapter(Activity activity, List<MealDetails> data, boolean fixedWidth) {
        this.items = data;
        this.activity = activity;
        this.fixedWidth = fixedWidth;
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DiscountProductViewHolder pholder = (DiscountProductViewHolder) holder;

        // The width is set to 124dp and then replaced by MATCH_PARENT when fixedWidth is false, so
        // every bind writes an explicit width whatever a recycled holder had.
        pholder.binding.productRoot.getLayoutParams().width = (int) ViewHelper.dpToPx(124);
        if (!fixedWidth) pholder.binding.productRoot.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        MealDetails item = items.get(position);
        // Alpha and notAvailable are reset on each bind because holders are reused across items.
        pholder.binding.priceSectionFlex.setAlpha(1f);
        pholder.binding.notAvailable.setVisibility(View.GONE);
        pholder.binding.productTitle.setText(AppUtils.getLocalizedName(activity, item.getNamesDictionary()));
        // A bias of 0 keeps the price flow at the left in left-to-right locales, and 1 moves it to
        // the right in right-to-left locales.
        pholder.binding.priceFlow.setHorizontalBias(!AppUtils.isRtl(activity) ? 0 : 1);
        // Base price
        String basePrice = AppUtils.localizeNumber(activity, AppUtils.LOCALE_TAG, String.valueOf(item.getPrice()));
        // Until a discount is applied below, the main price shows the plain price in black.
        pholder.binding.price.setText(basePrice);
        pholder.binding.weightDetails.setText(null);
        pholder.binding.strikeOutPrice.setVisibility(item.getDiscountPercentage() > 0 ? View.VISIBLE : View.GONE);
        pholder.binding.price.setTextColor(Color.BLACK);
        // OR-ing keeps the existing paint flags and adds strike-through, so repeated binds leave
        // the flag set just once.
        pholder.binding.strikeOutPrice.setPaintFlags(pholder.binding.strikeOutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // INVISIBLE rather than GONE keeps the tag's space in the layout when no discount is
        // shown.
        pholder.binding.dealInfo.setVisibility(View.INVISIBLE);
        if (item.getDiscountPercentage() > 0) {
            ColorStateList color = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.tab_text_primary));
            pholder.binding.dealInfo.setBackgroundTintList(color);
            pholder.binding.price.setTextColor(color);
            if (item.getDiscountPercentage() > 0) {
                // Locale.US keeps the digits Latin and %% gives a literal percent sign, so a
                // discount of 15 becomes "-15%" left-to-right and "15%-" right-to-left.
                String code = String.format(Locale.US, AppUtils.isRtl(activity) ? "%s%%-" : "-%s%%", item.getDiscountPercentage());
                pholder.binding.dealInfo.setText(code);
                pholder.binding.dealInfo.setVisibility(View.VISIBLE);
            }
            // The struck-out text takes the original price, and the main price is replaced by the
            // discounted price in the accent colour set above.
            String before = AppUtils.localizeNumber(activity, AppUtils.LOCALE_TAG, String.valueOf(item.getPrice()));
            String after = AppUtils.localizeNumber(activity, AppUtils.LOCALE_TAG, String.valueOf(item.getPriceAfterDiscount()));
            pholder.binding.strikeOutPrice.setText(before);
            // This overrides the earlier visibility: with a positive discount but a price of 0 or
            // less, the struck-out price stays hidden.
            pholder.binding.strikeOutPrice.setVisibility(item.getPrice() > 0 ? View.VISIBLE : View.GONE);
            pholder.binding.price.setText(after);
        }
        // The thumbnail loads the small image URL, with the square placeholder and the item's
        // blurhash passed in for the time before the image arrives.
        AppUtils.loadImage(
                pholder.binding.thumbnail.getContext(),
                item.getSmallImageUrl(),
                item.getSmallImageUrl(),
                pholder.binding.thumbnail,
                ContextCompat.getDrawable(pholder.binding.thumbnail.getContext(), R.drawable.place_holder_square),
                false,
                true,
                item.getBlurhash(),
                false
        );
        // A new listener bound to this item replaces the one a recycled holder carried for its
        // previous item.
        pholder.binding.addItemButton.setOnClickListener(new CrossSellTrackClickListener(this, item));
        // The listener removes itself on its first callback, so each bind triggers one
        // weight-details check after the next layout.
        pholder.binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new TagVisibilityListener(this, pholder));
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new DiscountProductViewHolder(StoreSuggestedHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
    /**
     * Keeps the binding, so bind code and listeners reach the card's views without findViewById
     * lookups.
     */
    public static class DiscountProductViewHolder extends RecyclerView.ViewHolder {
        public final StoreSuggestedHolderBinding binding;
        public DiscountProductViewHolder(@NonNull StoreSuggestedHolderBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
