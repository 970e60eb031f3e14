/*
 * Binds a list of MarketItem entries to grid rows that each hold both a product card and a shop
 * card, showing one of them according to the item's visible flag. onCreateViewHolder inflates the
 * row, resolves every child view up front and packs them into a ShopItemBinding kept by the nested
 * ViewHolder, so binding never searches the tree. onBindViewHolder first hides both cards, then
 * fills either the product card (name, image, price, discount, availability) or the shop card
 * (name, address, icon, labels, status). The list and activity given to the constructor are shared
 * with the click listeners each bind creates.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AutofitTextBinding;
import app.ui.binding.RelativeSectionBinding;
import app.ui.binding.ShopItemBinding;
import app.ui.binding.TwoTextBinding;
import app.model.api.DeliveryFeeLabel;
import app.model.market.MarketItem;
import app.product.model.ProductImages;
import app.product.model.ProductItem;
import app.util.AppUtils;
import app.ui.helpers.ViewHelper;

import com.melvalin.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Declared with the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain
 * RecyclerView.ViewHolder and casts it to the nested ViewHolder.
 */
public class MarketGridAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given by the constructor, not copied, and also handed to each product click
     * listener, so all of them work on the same list.
     */
    public final List<MarketItem> items;
    /**
     * Activity used for the product image placeholder, address formatting and every click
     * listener.
     */
    public final androidx.fragment.app.FragmentActivity fragment;

    /**
     * A null list is accepted: getItemCount then reports zero rows, so onBindViewHolder is never
     * called.
     */
    public MarketGridAdapter(androidx.fragment.app.FragmentActivity fragment, List<MarketItem> items) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelper.inflateFromParent(parent, R.layout.row_market_shop_grid_search, parent, false);
        // Every view of the row is required; a missing one fails with its resource name.
        ImageView imgProduct = view.findViewById(R.id.imgProduct);
        if (imgProduct == null) throw missingView(view, R.id.imgProduct);
        RoundedImageView imgProductMarket = view.findViewById(R.id.imgProductMarket);
        if (imgProductMarket == null) throw missingView(view, R.id.imgProductMarket);
        ImageView imgShop = view.findViewById(R.id.imgShop);
        if (imgShop == null) throw missingView(view, R.id.imgShop);

        // The two discount sections are included layouts; their children are looked up from the
        // include's root, and a missing child's error names the child ID, not the include.
        View includeDiscountMarket = view.findViewById(R.id.includeDiscountMarket);
        if (includeDiscountMarket == null) throw missingView(view, R.id.includeDiscountMarket);
        LinearLayout llViewDiscountMarket = includeDiscountMarket.findViewById(R.id.llViewDiscountMarket);
        if (llViewDiscountMarket == null) throw missingView(includeDiscountMarket, R.id.llViewDiscountMarket);
        // The include root is cast without a check, so a layout whose include root is not a
        // RelativeLayout fails here with ClassCastException, as do the other include roots and the
        // row root below; the same root goes into the binding twice.
        RelativeLayout discountMarketRoot = (RelativeLayout) includeDiscountMarket;
        TextView txtSaleValueMarket = includeDiscountMarket.findViewById(R.id.txtSaleValueMarket);
        if (txtSaleValueMarket == null) throw missingView(includeDiscountMarket, R.id.txtSaleValueMarket);
        TextView txtViewSaleMarket = includeDiscountMarket.findViewById(R.id.txtViewSaleMarket);
        if (txtViewSaleMarket == null) throw missingView(includeDiscountMarket, R.id.txtViewSaleMarket);
        RelativeSectionBinding discountMarket = new RelativeSectionBinding(discountMarketRoot, llViewDiscountMarket,
                discountMarketRoot, txtSaleValueMarket, txtViewSaleMarket);

        View includeDiscountProduct = view.findViewById(R.id.includeDiscountProduct);
        if (includeDiscountProduct == null) throw missingView(view, R.id.includeDiscountProduct);
        LinearLayout llViewDiscount = includeDiscountProduct.findViewById(R.id.llViewDiscount);
        if (llViewDiscount == null) throw missingView(includeDiscountProduct, R.id.llViewDiscount);
        RelativeLayout discountProductRoot = (RelativeLayout) includeDiscountProduct;
        TextView txtSaleValue = includeDiscountProduct.findViewById(R.id.txtSaleValue);
        if (txtSaleValue == null) throw missingView(includeDiscountProduct, R.id.txtSaleValue);
        TextView txtViewSale = includeDiscountProduct.findViewById(R.id.txtViewSale);
        if (txtViewSale == null) throw missingView(includeDiscountProduct, R.id.txtViewSale);
        // The product discount section uses a TwoTextBinding and the market one a
        // RelativeSectionBinding, which is why bind code reads rootView and instructionsTitle
        // fields here but root, title and subtitle there.
        TwoTextBinding discountProduct = new TwoTextBinding(discountProductRoot, llViewDiscount, discountProductRoot,
                txtSaleValue, txtViewSale);

        LinearLayout llBtnShop = view.findViewById(R.id.llBtnShop);
        if (llBtnShop == null) throw missingView(view, R.id.llBtnShop);
        LinearLayout llBtnShopProduct = view.findViewById(R.id.llBtnShopProduct);
        if (llBtnShopProduct == null) throw missingView(view, R.id.llBtnShopProduct);
        LinearLayout llHeightProductItem = view.findViewById(R.id.llHeightProductItem);
        if (llHeightProductItem == null) throw missingView(view, R.id.llHeightProductItem);
        // The row root is likewise passed twice to ShopItemBinding; ViewHolder hands binding.root
        // to RecyclerView as the item view.
        LinearLayout root = (LinearLayout) view;
        LinearLayout llViewName = view.findViewById(R.id.llViewName);
        if (llViewName == null) throw missingView(view, R.id.llViewName);
        RelativeLayout rlDataTransProductNotAvailable = view.findViewById(R.id.rlDataTransProductNotAvailable);
        if (rlDataTransProductNotAvailable == null) throw missingView(view, R.id.rlDataTransProductNotAvailable);

        View rlViewResSupportFreeDelivery = view.findViewById(R.id.rlViewResSupportFreeDelivery);
        if (rlViewResSupportFreeDelivery == null) throw missingView(view, R.id.rlViewResSupportFreeDelivery);
        AutofitTextView txtFreeDeliveryLabel = rlViewResSupportFreeDelivery.findViewById(R.id.txtFreeDeliveryLabel);
        if (txtFreeDeliveryLabel == null) throw missingView(rlViewResSupportFreeDelivery, R.id.txtFreeDeliveryLabel);
        RelativeLayout freeDeliveryRoot = (RelativeLayout) rlViewResSupportFreeDelivery;
        // Only the section root and its label are kept; binding toggles the root's visibility and
        // sets the label text.
        AutofitTextBinding freeDelivery = new AutofitTextBinding(freeDeliveryRoot, txtFreeDeliveryLabel);

        TextView txtLabelNotAvilable = view.findViewById(R.id.txtLabelNotAvilable);
        if (txtLabelNotAvilable == null) throw missingView(view, R.id.txtLabelNotAvilable);
        TextView txtLabelPrice = view.findViewById(R.id.txt_label_price);
        if (txtLabelPrice == null) throw missingView(view, R.id.txt_label_price);
        TextView txtProductMarketName = view.findViewById(R.id.txtProductMarketName);
        if (txtProductMarketName == null) throw missingView(view, R.id.txtProductMarketName);
        TextView txtProductName = view.findViewById(R.id.txtProductName);
        if (txtProductName == null) throw missingView(view, R.id.txtProductName);
        TextView txtProductPrice = view.findViewById(R.id.txtProductPrice);
        if (txtProductPrice == null) throw missingView(view, R.id.txtProductPrice);
        TextView txtProductPriceMrp = view.findViewById(R.id.txtProductPriceMrp);
        if (txtProductPriceMrp == null) throw missingView(view, R.id.txtProductPriceMrp);
        TextView txtShopAddress = view.findViewById(R.id.txtShopAddress);
        if (txtShopAddress == null) throw missingView(view, R.id.txtShopAddress);
        TextView txtShopName = view.findViewById(R.id.txtShopName);
        if (txtShopName == null) throw missingView(view, R.id.txtShopName);
        TextView txtShopStatus = view.findViewById(R.id.txtShopStatus);
        if (txtShopStatus == null) throw missingView(view, R.id.txtShopStatus);
        TextView txtWeighableQuantity = view.findViewById(R.id.txtWeighableQuantity);
        if (txtWeighableQuantity == null) throw missingView(view, R.id.txtWeighableQuantity);

        // Arguments are positional, so their order must match the ShopItemBinding constructor;
        // swapping two views of the same type would still compile and put data into the wrong
        // view.
        ShopItemBinding binding = new ShopItemBinding(root, imgProduct, imgProductMarket, imgShop, discountMarket,
                discountProduct, llBtnShop, llBtnShopProduct, llHeightProductItem, root, llViewName,
                rlDataTransProductNotAvailable, freeDelivery, txtLabelNotAvilable, txtLabelPrice, txtProductMarketName,
                txtProductName, txtProductPrice, txtProductPriceMrp, txtShopAddress, txtShopName, txtShopStatus,
                txtWeighableQuantity);
        return new ViewHolder(binding);
    }

    /**
     * Returns rather than throws so each call site can write throw, which lets the compiler treat
     * the null branch as ending. The message carries the full resource name, in the form
     * package:id/imgShop; getResourceName itself throws Resources.NotFoundException for an unknown
     * ID.
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions are bounded by getItemCount, which reads this same list.
        MarketItem item = items.get(position);
        // Fields are copied to locals that the click listeners created below capture.
        androidx.fragment.app.FragmentActivity fragment = this.fragment;
        List<MarketItem> localItems = this.items;
        ViewHolder viewHolder = (ViewHolder) holder;
        // Context comes from the row view and is used for formatting and most resources; only the
        // product image placeholder is read through the activity.
        Context ctx = viewHolder.binding.root.getContext();
        // Holders are recycled, so both cards are hidden before one is shown; without this a
        // holder that last showed a shop could show both cards.
        viewHolder.binding.llBtnShop.setVisibility(View.GONE);
        viewHolder.binding.llBtnShopProduct.setVisibility(View.GONE);
        if (item.visible) {
            viewHolder.binding.llBtnShopProduct.setVisibility(View.VISIBLE);
            // The unavailable overlay is reset for the same reason and shown again below only when
            // the selection's availability checks fail.
            viewHolder.binding.rlDataTransProductNotAvailable.setVisibility(View.GONE);
            AppUtils.animateItem(position, viewHolder.binding.llBtnShopProduct, ctx, false);

            // When visible is set, selection is dereferenced without a check and must be non-null.
            ProductItem selection = item.selection;

            // The overlay shows when either flag reports the product unavailable; a
            // ProductPreDrawListener is then attached to the product card's view tree before its
            // next draw.
            if (selection.isNotAvailable() || !selection.isAvailableNow()) {
                viewHolder.binding.rlDataTransProductNotAvailable.setVisibility(View.VISIBLE);
                viewHolder.binding.llBtnShopProduct.getViewTreeObserver().addOnPreDrawListener(new ProductPreDrawListener(viewHolder));
            }
            String productName = AppUtils.formatName(ctx, selection.getName());
            String marketName = AppUtils.formatMarketName(ctx, selection.getMarketName());

            viewHolder.binding.txtProductName.setText(productName);
            viewHolder.binding.txtProductMarketName.setText(marketName);

            // Only the first image is loaded. A null or empty list skips loading and shows the
            // placeholder in imgProduct.
            if (selection.getProductImages() != null && selection.getProductImages().size() > 0) {
                AppUtils.loadImage(ctx, ((ProductImages) selection.getProductImages().get(0)).getSmallImageUrl(), ((ProductImages) selection.getProductImages().get(0)).getServerImageUrl(), viewHolder.binding.imgProduct, fragment.getResources().getDrawable(R.drawable.place_holder_square), false, true, ((ProductImages) selection.getProductImages().get(0)).getBlurhash(), false);
            } else {
                viewHolder.binding.imgProduct.setImageDrawable(fragment.getResources().getDrawable(R.drawable.place_holder_square));
            }

            // The market icon uses one URL for both sources and no blurhash; when it is null
            // nothing is loaded and the view keeps whatever it showed before.
            if (selection.getMarketIcon() != null) {
                AppUtils.loadImage(ctx, selection.getMarketIcon(), selection.getMarketIcon(), viewHolder.binding.imgProductMarket, ctx.getResources().getDrawable(R.drawable.place_holder_square), false, true, null, false);
            }

            // Discount section and MRP line start hidden; each pricing branch below turns on only
            // what it needs, so values from a recycled row stay hidden.
            viewHolder.binding.includeDiscountProduct.rootView.setVisibility(View.GONE);
            viewHolder.binding.txtProductPriceMrp.setVisibility(View.GONE);

            // Pricing takes one branch: a discount wins over weight pricing, which wins over the
            // base price. The MRP start margin is set to the _2sdp dimension for a discount, to 0
            // for weight pricing, and left unchanged in the base-price case.
            if (selection.getDiscount() != null) {
                ((LinearLayout.LayoutParams) viewHolder.binding.txtProductPriceMrp.getLayoutParams()).setMarginStart((int) ctx.getResources().getDimension(R.dimen._2sdp));
                viewHolder.binding.includeDiscountProduct.rootView.setVisibility(View.VISIBLE);
                // Type 1 is shown as a currency amount and type 0 as a percentage; any other type
                // keeps the badge container hidden while the struck-through and final prices are
                // still shown.
                final int type = selection.getDiscount().getType();
                final String price = selection.getDiscount().getValue();
                TextView text = viewHolder.binding.includeDiscountProduct.instructionsTitle;
                LinearLayout container = viewHolder.binding.includeDiscountProduct.instructionsTitleStatesContainer;
                TextView discountButton = viewHolder.binding.includeDiscountProduct.instructionsTitle2;
                container.setVisibility(View.GONE);
                // instructionsTitle2 is hidden here and no branch in this method shows it again.
                discountButton.setVisibility(View.GONE);
                if (type == 1) {
                    container.setVisibility(View.VISIBLE);
                    String discount = AppUtils.formatPrice(ctx, AppUtils.currency, price);
                    // In right-to-left layouts the minus sign is appended after the amount instead
                    // of placed before it.
                    if (AppUtils.isRtl(ctx)) {
                        text.setText(ViewHelper.newBuilderWithString(discount).append(ctx.getString(R.string.minus)).toString());
                    } else {
                        text.setText(ctx.getString(R.string.minus) + discount);
                    }
                } else if (type == 0) {
                    container.setVisibility(View.VISIBLE);
                    // For a value of 10, left-to-right text is minus, 10, percentage in that
                    // order, while right-to-left text is 10, percentage, minus.
                    if (AppUtils.isRtl(ctx)) {
                        text.setText(ViewHelper.newBuilderWithString(price).append(ctx.getString(R.string.percentage)).append(ctx.getString(R.string.minus)).toString());
                    } else {
                        text.setText(ctx.getString(R.string.minus) + price + ctx.getString(R.string.percentage));
                    }
                }
                viewHolder.binding.txtProductPriceMrp.setVisibility(View.VISIBLE);
                // Strike-through is OR-ed into the existing paint flags; the weight branch clears
                // it again, since the same TextView is reused across rows.
                viewHolder.binding.txtProductPriceMrp.setPaintFlags(viewHolder.binding.txtProductPriceMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The original price goes in the struck-through line and the discounted price in
                // the main price line.
                viewHolder.binding.txtProductPriceMrp.setText(AppUtils.formatPrice(ctx, AppUtils.currency, String.valueOf(selection.getDiscount().getOriginalPrice())));
                viewHolder.binding.txtProductPrice.setText(AppUtils.formatPrice(ctx, AppUtils.currency, String.valueOf(selection.getDiscount().getPriceAfterDiscount())));
            } else if (selection.hasWeightPricing()) {
                ((LinearLayout.LayoutParams) viewHolder.binding.txtProductPriceMrp.getLayoutParams()).setMarginStart(0);
                // Weight pricing shows the price per weight as the main price and reuses the MRP
                // line, without strike-through, as the unit suffix.
                viewHolder.binding.txtProductPrice.setText(AppUtils.formatPrice(viewHolder.binding.txtProductPriceMrp.getContext(), AppUtils.currency, String.valueOf(selection.getPricePerWeight())));
                viewHolder.binding.txtProductPriceMrp.setVisibility(View.VISIBLE);
                viewHolder.binding.txtProductPriceMrp.setPaintFlags(viewHolder.binding.txtProductPriceMrp.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // The non-breaking spaces keep the slash on one line with the weight; for a weight
                // text of 1 kg, left-to-right gives " / 1 kg" while right-to-left gives "1 kg / ".
                viewHolder.binding.txtProductPriceMrp.setText(String.format(AppUtils.isRtl(ctx) ? "%s\u00a0/\u00a0" : " /\u00a0%s", selection.getWeightToPresent()));
            } else {
                viewHolder.binding.txtProductPrice.setText(AppUtils.formatPrice(ctx, AppUtils.currency, String.valueOf(selection.getBasePrice())));
            }
            // INVISIBLE rather than GONE keeps the line's space in the layout whether or not it is
            // filled.
            viewHolder.binding.txtWeighableQuantity.setVisibility(View.INVISIBLE);
            if (selection.isWeighableQuantity()) {
                viewHolder.binding.txtWeighableQuantity.setVisibility(View.VISIBLE);
                // Shows the one_item string followed by the base price, even when a discount or
                // weight price is shown above it.
                viewHolder.binding.txtWeighableQuantity.setText(ctx.getString(R.string.one_item) + AppUtils.formatPrice(ctx, AppUtils.currency, String.valueOf(selection.getBasePrice())));
            }

            // Both product listeners are rebuilt on each bind and capture this bind's list,
            // position, item, context and activity.
            viewHolder.binding.imgProductMarket.setOnClickListener(new ProductMarketClickListener(localItems, position, item, ctx, fragment));
            viewHolder.binding.llBtnShopProduct.setOnClickListener(new ProductClickListener(localItems, position, item, ctx, fragment));
        } else {
            // Shop branch: the free-delivery section shows only when the label and its text are
            // both non-null, and is hidden otherwise so a recycled row loses its old label.
            DeliveryFeeLabel freeLabel = localItems.get(position).getDeliveryFeeLabel();
            boolean hasFreeLabel = freeLabel != null && freeLabel.getText() != null;
            viewHolder.binding.rlViewResSupportFreeDelivery.rootView.setVisibility(hasFreeLabel ? View.VISIBLE : View.GONE);
            if (hasFreeLabel) {
                String label = AppUtils.formatLabel(ctx, freeLabel.getText());
                viewHolder.binding.rlViewResSupportFreeDelivery.instructionsTitle.setText(label);
            }
            viewHolder.binding.llBtnShop.setVisibility(View.VISIBLE);
            AppUtils.animateItem(position, viewHolder.binding.llBtnShop, ctx, false);

            String name = AppUtils.formatName(ctx, item.getName());

            String address = AppUtils.formatAddress(fragment, item.getAddress());

            viewHolder.binding.txtShopName.setText(name);
            viewHolder.binding.txtShopAddress.setText(address);

            // The shop icon is loaded on every shop bind, with its server URL used as both sources
            // and no blurhash.
            AppUtils.loadImage(ctx, item.getIconServerImageUrl(), item.getIconServerImageUrl(), viewHolder.binding.imgShop, ctx.getResources().getDrawable(R.drawable.place_holder_square), false, false, null, false);

            // A shop discount label is drawn by AppUtils.showDiscountLabel into the section's
            // subtitle, container and title; without one the whole section is hidden.
            if (item.getDiscountLabel() != null) {
                viewHolder.binding.includeDiscountMarket.root.setVisibility(View.VISIBLE);
                int type = item.getDiscountLabel().getLabel();
                String price = item.getDiscountLabel().getDiscountValueOnLabel();
                RelativeSectionBinding r = viewHolder.binding.includeDiscountMarket;
                AppUtils.showDiscountLabel(ctx, type, price, r.subtitle, r.container, r.title);
            } else {
                viewHolder.binding.includeDiscountMarket.root.setVisibility(View.GONE);
            }

            // A ShopPreDrawListener is attached to the shop image's view tree on each shop bind.
            viewHolder.binding.imgShop.getViewTreeObserver().addOnPreDrawListener(new ShopPreDrawListener(viewHolder));

            // Text color is reset to white on each bind; only the text and background differ by
            // status.
            viewHolder.binding.txtShopStatus.setTextColor(ctx.getResources().getColor(R.color.white));

            // Status codes map as: 1 closed on the primary background, 2 busy and 3 soon on
            // orange, 4 opened on green; other values fall to the final branch.
            if (item.getStatus() == 1) {//closed
                ViewHelper.setTextResFromContext(ctx, R.string.closed, viewHolder.binding.txtShopStatus);
                viewHolder.binding.txtShopStatus.setBackground(ctx.getResources().getDrawable(R.drawable.bg_radius_color_primary));
            } else if (item.getStatus() == 2) {//busy
                ViewHelper.setTextResFromContext(ctx, R.string.busy, viewHolder.binding.txtShopStatus);
                viewHolder.binding.txtShopStatus.setBackground(ctx.getResources().getDrawable(R.drawable.bg_radius_orange));
            } else if (item.getStatus() == 3) {//SOON
                ViewHelper.setTextResFromContext(ctx, R.string.soon, viewHolder.binding.txtShopStatus);
                viewHolder.binding.txtShopStatus.setBackground(ctx.getResources().getDrawable(R.drawable.bg_radius_orange));
            } else if (item.getStatus() == 4) {
                ViewHelper.setTextResFromContext(ctx, R.string.opened, viewHolder.binding.txtShopStatus);
                viewHolder.binding.txtShopStatus.setBackground(ctx.getResources().getDrawable(R.drawable.bg_radius_green));
            } else {
                int status = item.getStatus();
                String defaultLabel = AppUtils.defaultLabel;
                // In the fallback, 0 shows opened on green and any other value, such as 5 or -1,
                // shows closed on the primary background.
                if (status != 0) {
                    ViewHelper.setTextResFromContext(ctx, R.string.closed, viewHolder.binding.txtShopStatus);
                    viewHolder.binding.txtShopStatus.setBackground(ctx.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                } else {
                    ViewHelper.setTextResFromContext(ctx, R.string.opened, viewHolder.binding.txtShopStatus);
                    viewHolder.binding.txtShopStatus.setBackground(ctx.getResources().getDrawable(R.drawable.bg_radius_green));
                }
            }

            // Unlike the product listeners, the shop listener gets no list or position, only
            // context, item and activity.
            viewHolder.binding.llBtnShop.setOnClickListener(new ShopClickListener(ctx, item, fragment));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    /**
     * Keeps the views resolved in onCreateViewHolder so each bind reuses them instead of searching
     * the tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ShopItemBinding binding;

        public ViewHolder(ShopItemBinding binding) {
            // binding.root becomes the holder's itemView.
            super(binding.root);
            this.binding = binding;
        }
    }
}
