/*
 * Pager adapter for the replacement sheet, one page per suggestion. Each page shows the ordered
 * product (name, first image, price) beside the suggested replacement (name, price, image).
 * onCreateViewHolder inflates the page layout and checks that each required view exists.
 * onBindViewHolder fills the two halves from each item's actualProduct and suggestion. The diff
 * callback decides item identity by reference.
 */
package app.order.replacement.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvalin.client.R;

import app.order.approval.OrderProduct;
import app.order.approval.ProductImage;
import app.altaza.replacement.model.ReplacementProduct;
import app.altaza.replacement.model.ReplacementSuggestionItem;
import app.ui.binding.ProductCardBinding;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

/**
 * Raw ListAdapter type: every item is cast to ReplacementSuggestionItem and every holder to
 * ReplacementPageHolder.
 */
public class ReplacementPageAdapter extends ListAdapter {

    public ReplacementPageAdapter() {
        super(new ReplacementDiffCallback());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReplacementPageHolder pageHolder = (ReplacementPageHolder) holder;
        ReplacementSuggestionItem item = (ReplacementSuggestionItem) getItem(position);
        Context context = pageHolder.binding.rootView.getContext();

        ReplacementProduct suggestion = item.getSuggestion();
        // Set by the sheet's constructor when a product with the matching id was in the order.
        OrderProduct actualProduct = item.actualProduct;

        if (actualProduct != null) {
            pageHolder.binding.titleText.setText(
                    AppUtils.getLocalizedText(context, actualProduct.getName()));

            List<ProductImage> images = actualProduct.getProductImages();
            // Only the first product image is used: the server URL, with the small URL as the
            // second argument. With no images, the image view shows the placeholder.
            if (images != null && !images.isEmpty()) {
                AppUtils.loadImage(
                        pageHolder.binding.firstImage.getContext(),
                        images.get(0).getServerImageUrl(),
                        images.get(0).getSmallImageUrl(),
                        pageHolder.binding.firstImage,
                        ResourcesCompat.getDrawable(pageHolder.binding.firstImage.getContext().getResources(),
                                R.drawable.place_holder_square, null),
                        false, true, null, false);
            } else {
                Glide.with(pageHolder.binding.firstImage).load(R.drawable.place_holder_square).into(pageHolder.binding.firstImage);
            }

            // The price line is built from the Price label resource and the separator " " by the
            // helper. The formatted price follows, given as the String.valueOf text of the number,
            // for example "12.5" for 12.5.
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendContextResAndString(context, R.string.Price, builder, " ");
            String price = builder
                    .append(AppUtils.currencyFormat(context, AppUtils.PRICE_FORMAT,
                            String.valueOf(actualProduct.getPrice())))
                    .toString();

            pageHolder.binding.subtitleText.setText(price);
        }

        if (suggestion != null) {
            // The suggestion's name goes into the binding's priceText view and its price into
            // oldPriceText, so the field names do not match what they hold.
            pageHolder.binding.priceText.setText(
                    AppUtils.getLocalizedText(context, suggestion.getName()));

            StringBuilder builder = new StringBuilder();
            ViewHelper.appendContextResAndString(context, R.string.Price, builder, " ");
            String price = builder
                    .append(AppUtils.currencyFormat(context, AppUtils.PRICE_FORMAT,
                            String.valueOf(suggestion.getPrice())))
                    .toString();

            pageHolder.binding.oldPriceText.setText(price);

            // The suggestion has a single image URL, so the second URL argument is null, with the
            // same square placeholder as the ordered product.
            AppUtils.loadImage(
                    pageHolder.binding.secondImage.getContext(),
                    suggestion.getImageUrl(), null,
                    pageHolder.binding.secondImage,
                    ResourcesCompat.getDrawable(pageHolder.binding.secondImage.getContext().getResources(),
                            R.drawable.place_holder_square, null),
                    false, true, null, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelper.inflateLayoutAttach(parent, R.layout.item_order_replaced_page_holder, parent, false);
        // id of the view being looked up, reported when it is missing
        int missingId = R.id.imgViewCurrentItem;
        ImageFilterView currentItemImage = (ImageFilterView) view.findViewById(R.id.imgViewCurrentItem);
        if (currentItemImage != null) {
            missingId = R.id.imgViewNewItem;
            ImageFilterView newItemImage = (ImageFilterView) view.findViewById(R.id.imgViewNewItem);
            if (newItemImage != null) {
                missingId = R.id.txtCurrentItemHeading;
                TextView currentItemHeading = (TextView) view.findViewById(R.id.txtCurrentItemHeading);
                if (currentItemHeading != null) {
                    missingId = R.id.txtCurrentItemName;
                    TextView currentItemName = (TextView) view.findViewById(R.id.txtCurrentItemName);
                    if (currentItemName != null) {
                        missingId = R.id.txtCurrentItemPrice;
                        TextView currentItemPrice = (TextView) view.findViewById(R.id.txtCurrentItemPrice);
                        if (currentItemPrice != null) {
                            missingId = R.id.txtNewItemHeading;
                            TextView newItemHeading = (TextView) view.findViewById(R.id.txtNewItemHeading);
                            if (newItemHeading != null) {
                                missingId = R.id.txtNewItemName;
                                TextView newItemName = (TextView) view.findViewById(R.id.txtNewItemName);
                                if (newItemName != null) {
                                    missingId = R.id.txtNewItemPrice;
                                    TextView newItemPrice = (TextView) view.findViewById(R.id.txtNewItemPrice);
                                    if (newItemPrice != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        ProductCardBinding binding = new ProductCardBinding(root, currentItemImage,
                                                newItemImage, currentItemHeading, currentItemName, currentItemPrice,
                                                newItemHeading, newItemName, newItemPrice);
                                        return new ReplacementPageHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Decides how a submitted list is compared with the previous one.
     */
    public static class ReplacementDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItemObject, Object newItemObject) {
            ReplacementSuggestionItem oldItem = (ReplacementSuggestionItem) oldItemObject;
            ReplacementSuggestionItem newItem = (ReplacementSuggestionItem) newItemObject;
            // Items match only when they are the same object, so equal-looking suggestions rebuilt
            // as new objects count as a remove plus an insert.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Object oldItemObject, Object newItemObject) {
            ReplacementSuggestionItem oldItem = (ReplacementSuggestionItem) oldItemObject;
            ReplacementSuggestionItem newItem = (ReplacementSuggestionItem) newItemObject;
            // For the same object, contents are judged by order product id alone. A change only to
            // the suggestion's name or price would not trigger a rebind.
            return Objects.equals(oldItem.getOrderProductId(), newItem.getOrderProductId());
        }
    }
}
