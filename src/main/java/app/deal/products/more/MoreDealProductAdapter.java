/*
 * Lists products, each row showing an image, a name, a price and a quantity stepper. Rows are
 * created by checking each required view in turn and wrapping them in a ProductRowBinding inside a
 * MoreDealProductViewHolder. Each bind attaches fresh increment and decrement listeners. These
 * change the ProductItem's quantity in place, refresh that row through an ItemChangedListener, and
 * pass a MoreDealActions event to the callback given at construction.
 */
package app.deal.products.more;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvalin.client.R;

import app.product.model.ProductImages;
import app.product.model.ProductItem;
import app.product.model2.ProductQuantityType;
import app.ui.binding.ProductRowBinding;
import app.ui.binding.QuantityBinding;
import app.util.AppUtils;
import app.util.ValueCallback;

public class MoreDealProductAdapter extends ListAdapter<ProductItem, RecyclerView.ViewHolder> {

    /**
     * Receives the Add, Remove, MinimumLimit and MaximumLimit events from the row buttons; it is
     * handed unchanged to each listener created in onBindViewHolder.
     */
    public final ValueCallback<MoreDealActions> actionCallback;

    public static final DiffUtil.ItemCallback<ProductItem> diffCallback = new DiffUtil.ItemCallback<ProductItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ProductItem oldItem, @NonNull ProductItem newItem) {
            // Rows match by product id alone, the same value getItemId returns, so an item whose
            // other fields change is updated in place.
            return oldItem.getProductId() == newItem.getProductId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ProductItem oldItem, @NonNull ProductItem newItem) {
            return oldItem.equals(newItem);
        }
    };


    public MoreDealProductAdapter(ValueCallback<MoreDealActions> actionCallback){
        super(diffCallback);
        this.actionCallback = actionCallback;
        // Stable ids keep a row's identity across refreshes. This requires getItemId to give each
        // item in the list a distinct product id.
        this.setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_more_deal_products_options, parent, false);
        // missingId is moved forward before each lookup, so a null result leaves it naming the
        // first absent view. Example: if the thumbnail and quantity updater exist but txtPrice
        // does not, the message names txtPrice.
        int missingId = R.id.imgProductThumbnail;
        final ImageFilterView productImage = view.findViewById(R.id.imgProductThumbnail);
        if (productImage != null) {
            missingId = R.id.quantityUpdater;
            final View quantityView = view.findViewById(R.id.quantityUpdater);
            if (quantityView != null) {
                final QuantityBinding quantityBinding = QuantityBinding.bind(quantityView);
                missingId = R.id.txtPrice;
                final TextView priceView = view.findViewById(R.id.txtPrice);
                if (priceView != null) {
                    missingId = R.id.txtProductDetails;
                    final TextView detailsView = view.findViewById(R.id.txtProductDetails);
                    if (detailsView != null) {
                        missingId = R.id.txtProductTitle;
                        final TextView titleView = view.findViewById(R.id.txtProductTitle);
                        if (titleView != null) {
                            final ConstraintLayout root = (ConstraintLayout) view;
                            final ProductRowBinding binding = new ProductRowBinding(
                                    root, productImage, quantityBinding, priceView, detailsView, titleView
                            );
                            return new MoreDealProductViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name held in
        // missingId.
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public long getItemId(int position) {
        // Returns the product id, so a row's id follows its product as the list changes.
        return getItem(position).getProductId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MoreDealProductViewHolder viewHolder = (MoreDealProductViewHolder) holder;
            final ProductItem product = getItem(position);

            final ValueCallback<MoreDealActions> actionCallback = this.actionCallback;
            // The refresh callback keeps this row's holder and notifies only that row, wherever it
            // has moved since this bind.
            final ValueCallback<Void> updateCallback = new ItemChangedListener(this, holder);

            // Name and price
            final String productName = AppUtils.localize(viewHolder.context, product.getName());
            viewHolder.binding.priceText.setText(productName);
            final String priceText = AppUtils.formatPrice(
                    viewHolder.context, AppUtils.CURRENCY_FORMAT, String.valueOf(product.getBasePrice())
            );
            viewHolder.binding.titleText.setText(priceText);

            final boolean hasImages = product.getProductImages() != null && !product.getProductImages().isEmpty();
            if (hasImages) {
                // Product image
                final ProductImages image = product.getProductImages().get(0);
                // Only the first image is shown, with its small URL passed as both URL arguments,
                // plus its blurhash and the holder's placeholder.
                AppUtils.loadImage(
                        viewHolder.context,
                        image.getSmallImageUrl(),
                        image.getSmallImageUrl(),
                        viewHolder.binding.productImage,
                        viewHolder.placeholder,
                        false,
                        true,
                        image.getBlurhash(),
                        false
                );
            } else {
                // No image: clear any previous load from the recycled view
                Glide.with(viewHolder.binding.productImage).clear(viewHolder.binding.productImage);
            }

            // Weighable quantities show the amount followed directly by the localized unit string;
            // for example, 500 with a unit string g gives 500g. Countable quantities show the bare
            // number. Any other type, including null, skips setText and leaves the view's current
            // text.
            final ProductQuantityType quantityInfo = product.getQuantityInfo();
            if (quantityInfo instanceof ProductQuantityType.Weighable) {
                final ProductQuantityType.Weighable quantityWeighable = (ProductQuantityType.Weighable) quantityInfo;
                viewHolder.binding.productSection.txtItemQuantity.setText(
                        String.format(
                                "%s%s",
                                quantityWeighable.quantity,
                                viewHolder.context.getString(quantityWeighable.unit)
                        )
                );
            } else if (quantityInfo instanceof ProductQuantityType.Countable) {
                viewHolder.binding.productSection.txtItemQuantity.setText(String.valueOf(((ProductQuantityType.Countable) quantityInfo).quantity));
            }

            // Quantity updater
            viewHolder.binding.productSection.txtItemQuantity.setEnabled(product.getValueQty() > 0);
            // A quantity of zero or less disables the quantity text and container and tints the
            // remove button grey; a positive quantity enables them and tints it black. The remove
            // listener stays attached either way, and the decrement listener enforces the minimum.
            viewHolder.binding.productSection.quantityContainer.setEnabled(product.getValueQty() > 0);
            viewHolder.binding.productSection.imgBtnRemoveItem.setImageTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(viewHolder.context, (product.getValueQty() > 0) ? R.color.black : R.color.grey400))
            );
            // New listeners are built on every bind so they hold this position's product, and they
            // replace any listeners left on a recycled row.
            viewHolder.binding.productSection.imgBtnAddItem.setOnClickListener(
                    new IncrementClickListener(product, updateCallback, actionCallback)
            );

            viewHolder.binding.productSection.imgBtnRemoveItem.setOnClickListener(
                    new DecrementClickListener(product, updateCallback, actionCallback)
            );
    }


}
