/*
 * Shows a subcategory's content as a mixed list of heading rows and product cells, and ListAdapter
 * diffs each submitted list of wrappers. View type 0 is a heading bound to a localized label, and
 * type 1 is a product cell created by ProductViewHolder with the shared action host. After each
 * new list is committed, the optional list-change callback is called with null.
 */
package app.market.productholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.localized.LocalizedName;
import app.market.model.ProductItemWrapper;
import app.product.model.ProductItem;
import app.util.ValueCallback;
import app.util.AppUtils;
import app.ui.binding.TextRowBinding;
import app.ui.helpers.ViewHelper;

import java.util.List;

public class SubcategoryProductAdapter extends ListAdapter<ProductItemWrapper, RecyclerView.ViewHolder> {
    /**
     * Two wrappers count as the same item only when both hold products with equal id, base price
     * and quantity, or when neither holds a product. So any two heading rows match each other, and
     * a change of quantity makes a product a new item rather than a changed one.
     */
    public static final DiffUtil.ItemCallback<ProductItemWrapper> DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            ProductItemWrapper first = (ProductItemWrapper) oldObject;
            ProductItemWrapper second = (ProductItemWrapper) newObject;
            return (first.productsItem != null && second.productsItem != null && first.productsItem.getProductId() == second.productsItem.getProductId() && first.productsItem.getBasePrice() == second.productsItem.getBasePrice() && first.productsItem.getValueQty() == second.productsItem.getValueQty()) || (first.productsItem == null && second.productsItem == null);
        }

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            ProductItemWrapper first = (ProductItemWrapper) oldObject;
            ProductItemWrapper second = (ProductItemWrapper) newObject;
            // Content comparison rests entirely on ProductItemWrapper.equals.
            return first.equals(second);
        }
    };

    public final ProductActionListener host;
    public final ValueCallback<Void> listChangeCallback;

    public SubcategoryProductAdapter(ProductActionListener host, ValueCallback<Void> listChangeCallback) {
        super(DIFF_CALLBACK);
        this.host = host;
        this.listChangeCallback = listChangeCallback;
    }

    @Override
    public int getItemViewType(int position) {
        ProductItemWrapper category = getItem(position);

        // GridSpacingDecoration also uses isHeadingOnly to find heading rows, so both agree on
        // which rows are headings.
        if (category.isHeadingOnly()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductItemWrapper category = getItem(position);

        if (category.isHeadingOnly()) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            LocalizedName heading = category.heading;
            TextView label = headerViewHolder.binding.textLabel;
            label.setText(AppUtils.getLocalizedText(label.getContext(), heading));
        } else if (category.isProductOnly()) {
            ProductItem productItem = category.productsItem;

            if (productItem != null) {
                ((ProductViewHolder) holder).bind(productItem);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The header layout must contain txtCategory and have a LinearLayoutCompat root. A
            // missing label throws NullPointerException naming the resource, and any other root
            // type throws ClassCastException.
            View itemView = ViewHelper.inflateLayoutAttach(parent, R.layout.item_header_category_subcategory, parent, false);
            TextView label = (TextView) itemView.findViewById(R.id.txtCategory);
            if (label == null) {
                String message = "Missing required view with ID: "
                        .concat(itemView.getResources().getResourceName(R.id.txtCategory));
                throw new NullPointerException(message);
            }
            LinearLayoutCompat root = (LinearLayoutCompat) itemView;
            return new HeaderViewHolder(new TextRowBinding(root, label));
        }

        // Every view type other than 0 gets a product holder that reports actions to the host and
        // receives this adapter.
        return ProductViewHolder.create(parent, host, this);
    }

    @Override
    public void onCurrentListChanged(@NonNull List<ProductItemWrapper> previousList, @NonNull List<ProductItemWrapper> currentList) {
        // ListAdapter's own handling runs first, then the owner's callback.
        super.onCurrentListChanged(previousList, currentList);
        ValueCallback<Void> callback = this.listChangeCallback;
        if (callback != null) {
            callback.accept(null);
        }
    }
}
