/*
 * Binds ProductDetails promotions into the same product card layout that CartItemAdapter uses.
 * Discounts come only from getDiscountPercentage. Above zero, the card shows a percent badge,
 * strikes out the list price and shows the price after discount in the accent color. Each bind
 * attaches a CrossSellConfirmClickListener to the add button and a one-shot
 * PromoItemLayoutListener that hides the weight details if the struck-out price wrapped.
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

import com.melvalin.client.R;

import g.k.a.b0.menu.ProductDetails;
import app.ui.binding.StoreSuggestedHolderBinding;
import app.util.AppUtils;

import java.util.List;
import java.util.Locale;

public class PromoItemAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Static, so the value set most recently applies to all instances and to
     * CrossSellConfirmClickListener.
     */
    public static PromoItemCallback callback;
    /**
     * When true, the card keeps a fixed width of 124 dp. When false, the card matches its parent's
     * width (-1 is MATCH_PARENT).
     */
    public final boolean fillWidth;
    public final List<ProductDetails> items;

    public interface PromoItemCallback {
    }

    public PromoItemAdapter(Activity activity2, List<ProductDetails> list, boolean z) {
        this.items = list;
        this.activity = activity2;
        this.fillWidth = z;
    }

    @Override
    public int getItemCount() {
        List<ProductDetails> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int i) {
        PromoItemViewHolder promoItemViewHolder = (PromoItemViewHolder) viewHolder;
        StoreSuggestedHolderBinding binding = promoItemViewHolder.binding;
        binding.productRoot.getLayoutParams().width = (int) app.util.AppUtils.dpToPx(124);
        if (!this.fillWidth) {
            binding.productRoot.getLayoutParams().width = -1;
        }
        ProductDetails productDetails = this.items.get(i);
        binding.productRoot.setAlpha(1.0f);
        // Alpha and the not-available label are reset on every bind, because a recycled card may
        // carry state from its previous item.
        binding.notAvailable.setVisibility(View.GONE);
        binding.productTitle.setText(AppUtils.getLocalizedText(this.activity, productDetails.getNamesDictionary()));
        binding.priceFlow.setHorizontalBias(!AppUtils.isRtl(this.activity) ? 0.0f : 1.0f);
        binding.price.setText(AppUtils.formatPrice(this.activity, AppUtils.currency, String.valueOf(productDetails.getPrice())));
        binding.weightDetails.setText((CharSequence) null);
        // Shown only for a positive percentage. The discount branch below also hides it when the
        // price is not above zero.
        binding.strikeOutPrice.setVisibility(productDetails.getDiscountPercentage() > 0 ? View.VISIBLE : View.GONE);
        // -16777216 is opaque black (Color.BLACK). The discount branch replaces it with
        // tab_text_primary.
        binding.price.setTextColor(-16777216);
        TextView textView = binding.strikeOutPrice;
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG. It is ORed in so the other paint flags are kept.
        textView.setPaintFlags(textView.getPaintFlags() | 16);
        // The badge starts INVISIBLE, which keeps its space, and only the discount branch makes it
        // VISIBLE.
        binding.dealInfo.setVisibility(View.INVISIBLE);
        // Example: price 50, price after discount 40 and percentage 20. The badge reads "-20%"
        // ("20%-" right to left), the struck-out view shows 50 and the main price shows 40, both
        // formatted with the currency.
        if (productDetails.getDiscountPercentage() > 0) {
            ColorStateList valueOf = ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.tab_text_primary));
            binding.dealInfo.setBackgroundTintList(valueOf);
            binding.price.setTextColor(valueOf);
            if (productDetails.getDiscountPercentage() > 0) {
                String format = String.format(Locale.US, AppUtils.isRtl(this.activity) ? "%s%%-" : "-%s%%", Integer.valueOf(productDetails.getDiscountPercentage()));
                binding.dealInfo.setText(format);
                binding.dealInfo.setVisibility(View.VISIBLE);
            }
            String originalPrice = AppUtils.formatPrice(this.activity, AppUtils.currency, String.valueOf(productDetails.getPrice()));
            String discountedPrice = AppUtils.formatPrice(this.activity, AppUtils.currency, String.valueOf(productDetails.getPriceAfterDiscount()));
            binding.strikeOutPrice.setText(originalPrice);
            // A price of zero or less hides the struck-out value, even while the badge and the
            // discounted price show.
            binding.strikeOutPrice.setVisibility(productDetails.getPrice() > 0.0d ? View.VISIBLE : View.GONE);
            binding.price.setText(discountedPrice);
        }
        // Called on every bind, with the square placeholder and the blurhash passed for loadImage
        // to use.
        AppUtils.loadImage(binding.thumbnail.getContext(), productDetails.getSmallImageUrl(), productDetails.getSmallImageUrl(), binding.thumbnail, ContextCompat.getDrawable(binding.thumbnail.getContext(), R.drawable.place_holder_square), false, true, productDetails.getBlurhash(), false);
        binding.addItemButton.setOnClickListener(new CrossSellConfirmClickListener(this, productDetails));
        // A new layout listener is added on every bind. It removes itself on its first call, so
        // each bind measures once.
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new PromoItemLayoutListener(this, promoItemViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PromoItemViewHolder(StoreSuggestedHolderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public static class PromoItemViewHolder extends RecyclerView.ViewHolder {
        public final StoreSuggestedHolderBinding binding;

        public PromoItemViewHolder(StoreSuggestedHolderBinding itemHolderBinding) {
            super(itemHolderBinding.root);
            this.binding = itemHolderBinding;
        }
    }
}
