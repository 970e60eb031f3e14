/*
 * Displays product items in a RecyclerView through ListAdapter, which diffs each list passed to
 * submitList against the current one and updates only rows that changed. Each row is built by
 * ProductViewHolder.create and filled by its bind method.
 */
package app.search.grouped;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.market.productholder.ProductActionListener;
import app.market.productholder.ProductViewHolder;
import app.product.model.ProductItem;

public class ResultsAdapter extends ListAdapter<ProductItem, ProductViewHolder> {
    /**
     * Handed to every holder this adapter creates, together with the adapter itself.
     */
    public final ProductActionListener factory;

    public ResultsAdapter(ProductActionListener factory) {
        super(DIFF_CALLBACK);
        this.factory = factory;
    }
    /**
     * Rows whose product ids match count as the same item. A matched pair that fails equals is
     * rebound in place rather than removed and re-inserted.
     */
    public static final DiffUtil.ItemCallback<ProductItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProductItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ProductItem oldItem, @NonNull ProductItem newItem) {
            return oldItem.getProductId() == newItem.getProductId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ProductItem oldItem, @NonNull ProductItem newItem) {
            // Compare the contents of the two items
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ProductViewHolder.create(parent, factory, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Reads from the list most recently committed through submitList, so the position always
        // refers to the data currently on screen.
        ProductItem productItem = getItem(position);
        holder.bind(productItem);
    }
}
