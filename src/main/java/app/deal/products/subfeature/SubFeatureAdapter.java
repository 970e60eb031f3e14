/*
 * Lists selectable sub-feature options, each showing an image, a name and an extra price on a
 * badge that can be tapped. Rows are built by checking each required view and wrapping them in an
 * ImageFilterBinding. Binding attaches a ProductClickListener whose SelectionListener marks the
 * tapped item as the only selected one in the current list. It then refreshes every row and passes
 * the item on to listener.
 */
package app.deal.products.subfeature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.product.model.FeatureItemsItem;
import app.ui.binding.ImageFilterBinding;
import app.util.AppUtils;
import app.util.ValueCallback;

public class SubFeatureAdapter extends ListAdapter<FeatureItemsItem, RecyclerView.ViewHolder> {

    public static final DiffUtil.ItemCallback<FeatureItemsItem> diffCallback = new DiffUtil.ItemCallback<FeatureItemsItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull FeatureItemsItem oldList, @NonNull FeatureItemsItem newList) {
            // Options match by id; content changes are detected with FeatureItemsItem.equals.
            return oldList.getId() == newList.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull FeatureItemsItem oldList, @NonNull FeatureItemsItem newList) {
            return oldList.equals(newList);
        }
    };

    /**
     * Optional: when null, a tap still updates the selection in the list but is not reported
     * further. It is read at the moment of each tap, so it can be set or replaced after rows are
     * bound.
     */
    public ValueCallback<FeatureItemsItem> listener;

    public SubFeatureAdapter() {
        super(diffCallback);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_product_sub_feature_holder, viewGroup, false);
        // missingId tracks the view about to be looked up, so the exception below names the first
        // one that is absent.
        int missingId = R.id.imgProductThumbnail;
        final ImageFilterView image = view.findViewById(R.id.imgProductThumbnail);
        if (image != null) {
            missingId = R.id.productFeatureContainer;
            final LinearLayoutCompat container = view.findViewById(R.id.productFeatureContainer);
            if (container != null) {
                missingId = R.id.txtProductPrice;
                final TextView priceView = view.findViewById(R.id.txtProductPrice);
                if (priceView != null) {
                    missingId = R.id.txtProductTitle;
                    final TextView titleView = view.findViewById(R.id.txtProductTitle);
                    if (titleView != null) {
                        // The root must be a FrameLayout here, unlike the ConstraintLayout roots
                        // of the other row layouts.
                        final FrameLayout root = (FrameLayout) view;
                        final ImageFilterBinding binding = new ImageFilterBinding(root, image, container, priceView, titleView);
                        return new SubFeatureViewHolder(binding);
                    }
                }
            }
        }
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubFeatureViewHolder viewHolder = (SubFeatureViewHolder) holder;
        final FeatureItemsItem product = getItem(position);

        // A new SelectionListener is made on each bind; every one acts on this adapter's current
        // list, so it does not matter which row's listener runs.
        final ValueCallback<FeatureItemsItem> selectionCallback = new SelectionListener(this);

        // Hidden items are collapsed with GONE, and the rest of the bind is skipped for them.
        viewHolder.binding.badge.setVisibility(product.isHide() ? View.GONE : View.VISIBLE);
        if (!product.isHide()) {
            // Unavailable items stay visible at half opacity, and ProductClickListener ignores
            // taps on them.
            viewHolder.binding.badge.setAlpha(product.isNotAvailable() ? 0.5f : 1f);
            final String productName = AppUtils.localize(viewHolder.context, product.getName());
            final String priceText = AppUtils.formatPrice(viewHolder.context, AppUtils.CURRENCY_FORMAT, String.valueOf(product.getExtraPrice()));
            viewHolder.binding.subtitle.setText(productName);
            viewHolder.binding.name.setText(priceText);

            viewHolder.binding.badge.setSelected(product.isSelected());
            // Example: when a small URL is present it is used as the main source; when it is null,
            // the server URL is used instead and the second URL argument is null.
            final boolean isImageUpload = product.getSmallImageUrl() != null;
            AppUtils.loadImage(
                    viewHolder.context,
                    isImageUpload ? product.getSmallImageUrl() : product.getServerImageUrl(),
                    product.getSmallImageUrl(),
                    viewHolder.binding.image,
                    viewHolder.placeholder,
                    false,
                    true,
                    product.getBlurhash(),
                    false
            );
            viewHolder.binding.badge.setOnClickListener(new ProductClickListener(product, selectionCallback));
        }
    }

}
