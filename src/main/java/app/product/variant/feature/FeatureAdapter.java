/*
 * Lists product feature groups, and each row holds a nested SubFeatureAdapter for that group's
 * feature items. If a group has no items, binding hides its header. Otherwise it writes the
 * localized group name, submits the items to the row's nested adapter, and routes that adapter's
 * callbacks to this adapter's listener.
 */
package app.product.variant.feature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.product.model.FeatureItemsItem;
import app.product.model.ProductFeatures;
import app.ui.binding.RecyclerPanelBinding;
import app.util.AppUtils;
import app.util.ValueCallback;

import java.util.List;

public class FeatureAdapter extends ListAdapter<ProductFeatures, FeatureViewHolder> {
    /**
     * Groups match by getId and are rebound when equals reports different contents.
     */
    public static final DiffUtil.ItemCallback<ProductFeatures> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProductFeatures>() {
        @Override
        public boolean areItemsTheSame(ProductFeatures oldItem, ProductFeatures newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(ProductFeatures oldItem, ProductFeatures newItem) {
            return oldItem.equals(newItem);
        }
    };
    /**
     * Receives the FeatureItemsItem that a nested SubFeatureAdapter reports.
     */
    public final ValueCallback<FeatureItemsItem> listener;

    public FeatureAdapter(ValueCallback<FeatureItemsItem> listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        ProductFeatures item = getItem(position);
        // The method reference wraps listener in a new callback on each bind, but every call still
        // reaches the same listener.
        ValueCallback<FeatureItemsItem> callback = this.listener::accept;
        List<FeatureItemsItem> featureItems = item.getFeatureItems();
        // A null list and an empty list are treated alike: both hide the header and skip the rest
        // of binding.
        boolean hasItems = featureItems != null && !item.getFeatureItems().isEmpty();
        holder.binding.header.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        if (hasItems) {
            String title = AppUtils.getLocalizedValue(holder.context, item.getName());
            holder.binding.emptyText.setText(title);
            // The nested adapter is created once per holder, so a recycled row has its earlier
            // group's items replaced here.
            holder.adapter.submitList(item.getFeatureItems());
            holder.adapter.listener = callback;
        }
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_main_feature_holder, parent, false);
        // missingId tracks the view about to be looked up, so the NullPointerException below names
        // the first view missing from the layout.
        int missingId = R.id.productParentFeatureContainer;
        LinearLayoutCompat productParentFeatureContainer = (LinearLayoutCompat) view.findViewById(R.id.productParentFeatureContainer);
        if (productParentFeatureContainer != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.txtProductFeatureTitle;
                TextView txtProductFeatureTitle = (TextView) view.findViewById(R.id.txtProductFeatureTitle);
                if (txtProductFeatureTitle != null) {
                    // The layout root must be a FrameLayout or this cast throws
                    // ClassCastException.
                    FrameLayout root = (FrameLayout) view;
                    RecyclerPanelBinding binding = new RecyclerPanelBinding(root, productParentFeatureContainer, recyclerView, txtProductFeatureTitle);
                    return new FeatureViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
