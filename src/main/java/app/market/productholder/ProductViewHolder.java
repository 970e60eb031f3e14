/*
 * Recycler row for one market product. create inflates the layout and gathers its views into a
 * ProductItemBinding, and bind refills them from a ProductItem on each reuse. bind sets
 * availability, quantity, title, prices, weight details, the deal or discount badge, the thumbnail
 * and click listeners in a fixed order. Later steps overwrite price text written by earlier ones.
 * After the next layout pass, a one-shot listener compares the price and struck-out price
 * positions and hides the weight details when isOverlap reports a clash. The listener and adapter
 * are stored for the click listeners, which receive this holder.
 */
package app.market.productholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvalin.client.R;
import com.melvalin.client.ui.views.RoundedShadowView;

import app.product.model.Price;
import app.product.model.ProductDeal;
import app.product.model.ProductImages;
import app.product.model.ProductItem;
import app.product.model2.ProductQuantityType;
import app.ui.binding.ProductItemBinding;
import app.util.AppUtils;

import java.util.List;
import java.util.Locale;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public final ProductItemBinding binding;

    public final Context context;

    public final ProductActionListener listener;

    /**
     * Resolved once per holder from color resources. activeTint backs deal badges; inactiveTint
     * backs discount badges and colors the price of discounted items without a deal.
     */
    public final ColorStateList activeTint;
    public final ColorStateList inactiveTint;

    public final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

    public ProductViewHolder(ProductItemBinding binding, ProductActionListener listener, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(binding.root);
        this.binding = binding;
        context = binding.root.getContext();
        this.listener = listener;
        this.adapter = adapter;
        activeTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_progress));
        inactiveTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tab_text_primary));
    }

    public static ProductViewHolder create(ViewGroup parent, ProductActionListener listener, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_product_holder, parent, false);

        // id of the view being looked up, reported when it is missing
        int id;
        // Each lookup stores its id before searching. A break therefore leaves id naming the
        // missing view and drops to the exception after the block, while a complete pass returns
        // from inside.
        missingView:
        {
            id = R.id.imgBtnAddItem;
            ImageView imgBtnAddItem = view.findViewById(id);
            if (imgBtnAddItem == null) break missingView;

            id = R.id.imgBtnRemoveItem;
            ImageView imgBtnRemoveItem = view.findViewById(id);
            if (imgBtnRemoveItem == null) break missingView;

            id = R.id.imgProductThumbnail;
            ImageView imgProductThumbnail = view.findViewById(id);
            if (imgProductThumbnail == null) break missingView;

            id = R.id.itemsUpdaterSection;
            RoundedShadowView itemsUpdaterSection = view.findViewById(id);
            if (itemsUpdaterSection == null) break missingView;

            id = R.id.priceFlow;
            Flow priceFlow = view.findViewById(id);
            if (priceFlow == null) break missingView;

            id = R.id.priceSection;
            FrameLayout priceSection = view.findViewById(id);
            if (priceSection == null) break missingView;

            id = R.id.priceSectionFlexLayout;
            ConstraintLayout priceSectionFlexLayout = view.findViewById(id);
            if (priceSectionFlexLayout == null) break missingView;

            id = R.id.productRoot;
            ConstraintLayout productRoot = view.findViewById(id);
            if (productRoot == null) break missingView;

            // The inflated root is cast rather than looked up, so a layout whose root is not a
            // RoundedShadowView throws ClassCastException here.
            RoundedShadowView rootView = (RoundedShadowView) view;

            id = R.id.showMore;
            LinearLayoutCompat showMore = view.findViewById(id);
            if (showMore == null) break missingView;

            id = R.id.txtDealAndDiscountInfo;
            TextView txtDealAndDiscountInfo = view.findViewById(id);
            if (txtDealAndDiscountInfo == null) break missingView;

            id = R.id.txtItemQuantity;
            TextView txtItemQuantity = view.findViewById(id);
            if (txtItemQuantity == null) break missingView;

            id = R.id.txtNotAvailable;
            TextView txtNotAvailable = view.findViewById(id);
            if (txtNotAvailable == null) break missingView;

            id = R.id.txtPrice;
            TextView txtPrice = view.findViewById(id);
            if (txtPrice == null) break missingView;

            id = R.id.txtProductTitle;
            TextView txtProductTitle = view.findViewById(id);
            if (txtProductTitle == null) break missingView;

            id = R.id.txtStrikeOutPrice;
            TextView txtStrikeOutPrice = view.findViewById(id);
            if (txtStrikeOutPrice == null) break missingView;

            id = R.id.txtWeightDetails;
            TextView txtWeightDetails = view.findViewById(id);
            if (txtWeightDetails == null) break missingView;

            // rootView fills both the first and the tenth argument of the binding.
            ProductItemBinding binding = new ProductItemBinding(rootView, imgBtnAddItem, imgBtnRemoveItem, imgProductThumbnail, itemsUpdaterSection,
                    priceFlow, priceSection, priceSectionFlexLayout, productRoot, rootView,
                    showMore, txtDealAndDiscountInfo, txtItemQuantity, txtNotAvailable, txtPrice,
                    txtProductTitle, txtStrikeOutPrice, txtWeightDetails);
            return new ProductViewHolder(binding, listener, adapter);
        }
        // Reached only through a break; getResourceName turns the id into its full resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void bind(final ProductItem productItem) {

        // An unavailable product dims the card to half opacity, shows the not-available label, and
        // hides the quantity controls with INVISIBLE, which keeps their space.
        binding.showMore.setVisibility(productItem.isShowMore() ? View.VISIBLE : View.GONE);
        binding.productRoot.setAlpha(productItem.isAvailable() ? 1.0f : 0.5f);
        binding.txtNotAvailable.setVisibility(productItem.isAvailable() ? View.GONE : View.VISIBLE);
        binding.itemsUpdaterSection.setVisibility(productItem.isAvailable() ? View.VISIBLE : View.INVISIBLE);
        // A positive quantity sets the section's width to 0 and shows the remove button and
        // quantity text. At zero only the add button shows, and the section wraps its content.
        binding.itemsUpdaterSection.getLayoutParams().width = productItem.getValueQty() > 0 ? 0 : LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
        binding.imgBtnRemoveItem.setVisibility(productItem.getValueQty() > 0 ? View.VISIBLE : View.GONE);
        binding.txtItemQuantity.setVisibility(productItem.getValueQty() > 0 ? View.VISIBLE : View.GONE);

        binding.txtProductTitle.setText(AppUtils.getLocalizedText(context, productItem.getName()));

        // A bias of 1 moves the price group to the far edge in right-to-left layouts; 0 keeps it
        // at the near edge otherwise.
        binding.priceFlow.setHorizontalBias(AppUtils.isRtl(context) ? 1.0f : 0);

        // The base price is only a default: the weighable branch and the discount branch below
        // overwrite txtPrice, and the last matching step wins.
        String productPrice = AppUtils.formatPrice(context, AppUtils.currency, String.valueOf(productItem.getBasePrice()));
        binding.txtPrice.setText(productPrice);

        ProductQuantityType quantityType = productItem.getQuantityInfo();
        // Weighable text joins the quantity string to the unit string resource with no space, so
        // quantity 1.5 with unit text kg shows 1.5kg. Countable shows the plain number, and any
        // other type leaves the text untouched.
        if(quantityType instanceof ProductQuantityType.Weighable) {
            ProductQuantityType.Weighable weighable = (ProductQuantityType.Weighable) quantityType;

            final String quantity = weighable.quantity;
            final int unit = weighable.unit;

            final String unitText = context.getString(unit);
            final String valueQtyAndUnit = String.format("%s%s", quantity, unitText);

            binding.txtItemQuantity.setText(valueQtyAndUnit);
        } else if(quantityType instanceof ProductQuantityType.Countable) {

            final String itemQuantity = String.valueOf(((ProductQuantityType.Countable) quantityType).quantity);
            binding.txtItemQuantity.setText(String.valueOf(itemQuantity));
        }

        // Weighable products show the price per weight in txtPrice and the weight alone as
        // details. Weighable-quantity products keep the base price and show price/weight as
        // details. All others clear the details, so a recycled row carries none over.
        if (productItem.isWeighable()) {
            String weight = AppUtils.formatPrice(context, AppUtils.currency, String.valueOf(productItem.getPricePerWeight()));
            String weightDetails = productItem.getWeightToPresent();
            binding.txtWeightDetails.setText(weightDetails);
            binding.txtPrice.setText(weight);
        } else if (productItem.isWeighableQuantity()) {
            final String pricePerUnitWeight = AppUtils.formatPrice(context, AppUtils.currency, String.valueOf(productItem.getPricePerWeight()));

            final String weightToPresent = productItem.getWeightToPresent();

            binding.txtWeightDetails.setText(String.format("%s/%s", pricePerUnitWeight, weightToPresent));
        } else {
            binding.txtWeightDetails.setText(null);
        }

        // strike through price
        binding.txtStrikeOutPrice.setVisibility(productItem.getDiscount() != null ? View.VISIBLE : View.GONE);
        // Shows the discount's original price; the discount branch further down sets the same text
        // again.
        if (productItem.getDiscount() != null) {
            binding.txtStrikeOutPrice.setText(AppUtils.formatPrice(context, AppUtils.currency, String.valueOf(productItem.getDiscount().getOriginalPrice())));
        }

        // discounted items without a deal use the secondary color
        binding.txtPrice.setTextColor(productItem.getDiscount() != null && !productItem.hasDeal() ? inactiveTint.getDefaultColor() : Color.BLACK);

        // strike the original price through
        binding.txtStrikeOutPrice.setPaintFlags(binding.txtStrikeOutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a badge
        // line up.
        binding.txtDealAndDiscountInfo.setVisibility(productItem.hasDealOrDiscount() ? View.VISIBLE : View.INVISIBLE);

        if (productItem.hasDealOrDiscount()) {

            binding.txtDealAndDiscountInfo.setBackgroundTintList(productItem.hasDeal() ? activeTint : inactiveTint);

            if (productItem.hasDeal()) {
                final ProductDeal productDeal = productItem.getProductDeal();

                final String pr = app.util.AppUtils.formatPriceWithCurrency(context, AppUtils.currency, app.util.AppUtils.shortenVersion(String.valueOf(productDeal.getPrice())));
                // The deals_label_formatter string receives the deal quantity first and the
                // currency-formatted price second, formatted with Locale.US.
                final String dealText = String.format(Locale.US, context.getString(R.string.deals_label_formatter), String.valueOf(productDeal.getQuantity()), pr);

                binding.txtDealAndDiscountInfo.setText(dealText);
            } else {

                final Price discount = productItem.getDiscount();

                String txt = null;

                // 0: percentage discount, 1: fixed amount discount
                switch (discount.getType()) {
                    case 0: {
                        // Percentage: a shortened value of 10 becomes -10%, or 10%- in
                        // right-to-left layouts; %% emits a literal percent sign.
                        txt = String.format(Locale.US, AppUtils.isRtl(context) ? "%s%%-" : "-%s%%", app.util.AppUtils.shortenVersion(discount.getValue()));
                    }
                    break;
                    // Fixed amount: the value is formatted with currency before shortening, and
                    // the minus sign goes in front, or behind in right-to-left layouts.
                    case 1: {
                        final String dPriceValue = discount.getValue();
                        final String dPriceValueWithCurrency = AppUtils.formatPrice(context, AppUtils.currency, dPriceValue);
                        txt = String.format(Locale.US, AppUtils.isRtl(context) ? "%s-" : "-%s", app.util.AppUtils.shortenVersion(dPriceValueWithCurrency));
                    }
                    break;
                }

                // A type other than 0 or 1 leaves txt null, which clears the badge text.
                binding.txtDealAndDiscountInfo.setText(txt);

                // Discount
                String original = AppUtils.formatPrice(context, AppUtils.currency, String.valueOf(discount.getOriginalPrice()));
                // The discount's own prices replace both texts, overriding the base or per-weight
                // price set above.
                final String priceAfterDiscount = AppUtils.formatPrice(context, AppUtils.currency, String.valueOf(discount.getPriceAfterDiscount()));
                binding.txtStrikeOutPrice.setText(original);

                binding.txtPrice.setText(priceAfterDiscount);
            }
        }

        List<ProductImages> images = productItem.getProductImages();

        // Only the first image is used, and its small URL fills both URL arguments alongside the
        // square placeholder and the blurhash. Without images, Glide loads the placeholder
        // directly so a recycled row does not keep an old picture.
        if ((images != null && !images.isEmpty())) {
            AppUtils.loadImage(
                    binding.imgProductThumbnail.getContext(),
                    images.get(0).getSmallImageUrl(),
                    images.get(0).getSmallImageUrl(),
                    binding.imgProductThumbnail,
                    ContextCompat.getDrawable(binding.imgProductThumbnail.getContext(), R.drawable.place_holder_square),
                    false,
                    true,
                    images.get(0).getBlurhash(),
                    false);
        } else {
            Glide.with(binding.imgProductThumbnail).load(R.drawable.place_holder_square).into(binding.imgProductThumbnail);
        }

        // New listeners on every bind replace the previous ones, so a recycled row acts on the
        // product it now shows.
        binding.productRoot.setOnClickListener(new ProductDetailsClickListener(this, productItem));
        binding.imgBtnAddItem.setOnClickListener(new AddToCartClickListener(this, productItem));
        binding.imgBtnRemoveItem.setOnClickListener(new RemoveFromCartClickListener(this, productItem));

        // Screen positions are only valid after layout, so the overlap check waits for the next
        // global layout. The listener removes itself first so it fires once, and each bind
        // registers a fresh one.
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                binding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final boolean overlap = isOverlap(binding.txtPrice, binding.txtStrikeOutPrice);

                binding.txtWeightDetails.setVisibility(overlap ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Uses screen coordinates and only the price's size. It returns false when the struck-out
     * price's top is no lower than the price's bottom and the struck-out price either starts right
     * of the price's right edge or starts no lower than its top. With the price at (100, 200)
     * sized 80x40 and the struck-out price at (190, 210), 210 <= 240 and 190 > 180, so it returns
     * false and the details stay. At (100, 250), 250 > 240, so it returns true and they are
     * hidden.
     */
    private boolean isOverlap(TextView textViewItemPrice, TextView strikeOutPrice) {

        int[] firstPosition = new int[2];
        int[] secondPosition = new int[2];

        textViewItemPrice.getLocationOnScreen(firstPosition);
        strikeOutPrice.getLocationOnScreen(secondPosition);

        int r1x = firstPosition[0], r1y = firstPosition[1];
        int r2x = secondPosition[0], r2y = secondPosition[1];

        int[] d1 = new int[]{textViewItemPrice.getWidth(), textViewItemPrice.getHeight()};

        // the strike-out price fits beside the price on the same line
        if (
                (r2y <= r1y + d1[1] && (
                        (r2x > r1x + d1[0]) ||
                                (r2y <= r1y)
                ))
        ) {
            return false;
        } else {
            return true;
        }
    }
}
