/*
 * Builds a vertical list of category sections, where each row can show several parts. The row at
 * AppUtils.mainCategoriesPosition gets a three-column grid of recommended categories, served by
 * CategoryAdapter in its default layout. Other parts are an optional main-category title, a
 * horizontal SubCategoryAdapter list of the section's products, and a view-all text shown when any
 * product is flagged show-more. Nested product adapters are kept in nestedAdapters by category id.
 * The static categoryCallback and productCallback are read and cast by ItemClickListener and
 * CategorySelectListener, so both must be set before those taps happen.
 */
package app.search.grouped;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.market.productholder.ProductActionListener;
import app.market.productholder.ProductViewHolder;
import app.product.model.MarketSubcategoriesItem;
import app.product.model.ProductItem;
import app.ui.binding.ProductDetailsBinding;
import app.ui.binding.ProductItemBinding;
import app.util.AppUtils;

import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategorySectionAdapter extends RecyclerView.Adapter {
    public final List<MarketSubcategoriesItem> items;
    public final FragmentActivity context;
    public final int width;
    public final List<MarketSubcategoriesItem> recommendedItems;
    public final ProductActionListener host;
    /**
     * Keyed by main category id; binding the same id again replaces the entry, so the map holds
     * the most recently bound adapter for each category.
     */
    public final Map<Integer, SubCategoryAdapter> nestedAdapters = new HashMap<>();
    public static ItemCallback categoryCallback;
    public static SectionCallback productCallback;

    public CategorySectionAdapter(FragmentActivity activity, List<MarketSubcategoriesItem> items, int width, List<MarketSubcategoriesItem> recommendedItems, ProductActionListener host) {
        this.items = items;
        this.context = activity;
        this.width = width;
        this.recommendedItems = recommendedItems;
        this.host = host;
        nestedAdapters.clear();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder cholder = (SectionViewHolder) holder;
        MarketSubcategoriesItem item = items.get(position);
        // sectionOne is hidden by default so a recycled holder cannot keep the grid outside its
        // designated position.
        cholder.binding.sectionOne.setVisibility(View.GONE);
        // Only the row at this position gets the grid, and each of its binds creates a new
        // GridLayoutManager and CategoryAdapter.
        if (position == AppUtils.mainCategoriesPosition) {
            cholder.binding.featureList.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            cholder.binding.featureList.setHasFixedSize(true);
            CategoryAdapter adapter = new CategoryAdapter(context, recommendedItems, true);
            cholder.binding.featureList.setAdapter(adapter);
            cholder.binding.sectionOne.setVisibility(View.VISIBLE);
            // The listener is assigned after setAdapter; taps arrive only after this bind returns,
            // so it is in place before they can.
            adapter.listener = CategorySelectListener.INSTANCE;
        }
        if (item.isToShowMainCat()) {
            cholder.binding.subtitleText.setText(item.getStrMainCatName());
            cholder.binding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            cholder.binding.subtitleText.setVisibility(View.GONE);
        }
        cholder.binding.sectionTwo.setVisibility(View.GONE);
        // Products that are null or empty hide both the section title and the horizontal list.
        if (item.getProducts() != null && !item.getProducts().isEmpty()) {
            cholder.binding.variantList.setHasFixedSize(true);
            cholder.binding.variantList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Each bind creates a new adapter for this section and hands it the product list,
            // which DIFF_CALLBACK compares on later submissions.
            ListAdapter adapter = new SubCategoryAdapter(width, host, item.getIdMainCat());
            adapter.submitList(item.getProducts());
            cholder.binding.variantList.setAdapter(adapter);
            cholder.binding.titleText.setVisibility(View.VISIBLE);
            cholder.binding.variantList.setVisibility(View.VISIBLE);
            nestedAdapters.put(item.getIdMainCat(), (SubCategoryAdapter) adapter);
            // The animator is cast to SimpleItemAnimator; turning off change animations makes
            // updated product cards rebind in place without a cross-fade.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) cholder.binding.variantList.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setSupportsChangeAnimations(false);
            }
        } else {
            cholder.binding.titleText.setVisibility(View.GONE);
            cholder.binding.variantList.setVisibility(View.GONE);
        }
        // The scan stops at the first show-more product; a null product list leaves the view-all
        // text hidden.
        boolean found = false;
        if (item.getProducts() != null) {
            for (ProductItem _item : item.getProducts()) {
                if (_item.isShowMore()) {
                    found = true;
                    break;
                }
            }
        }
        cholder.binding.priceText.setVisibility(found ? View.VISIBLE : View.GONE);
        // The listener captures this section's category so a tap opens that category.
        cholder.binding.priceText.setOnClickListener(new ItemClickListener(position, item));
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated, and each required view is then looked up in turn; missingId tracks
        // the id being checked so the exception can name the first one that is absent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_market_detail_all_sub_category, parent, false);
        LinearLayout root = (LinearLayout) view;
        int missingId = R.id.llViewMainCategories;
        LinearLayout sectionOne = view.findViewById(R.id.llViewMainCategories);
        if (sectionOne != null) {
            missingId = R.id.llViewSubCategoryTitle;
            LinearLayout sectionTwo = view.findViewById(R.id.llViewSubCategoryTitle);
            if (sectionTwo != null) {
                missingId = R.id.recycleViewMainCategories;
                RecyclerView featureList = view.findViewById(R.id.recycleViewMainCategories);
                if (featureList != null) {
                    missingId = R.id.recycleViewProduct;
                    RecyclerView variantList = view.findViewById(R.id.recycleViewProduct);
                    if (variantList != null) {
                        missingId = R.id.txtCategory;
                        TextView titleText = view.findViewById(R.id.txtCategory);
                        if (titleText != null) {
                            missingId = R.id.txtCategoryMain;
                            TextView subtitleText = view.findViewById(R.id.txtCategoryMain);
                            if (subtitleText != null) {
                                missingId = R.id.txtViewAll;
                                TextView priceText = view.findViewById(R.id.txtViewAll);
                                if (priceText != null) {
                                    ProductDetailsBinding binding = new ProductDetailsBinding(root, root, sectionOne, sectionTwo, featureList, variantList, titleText, subtitleText, priceText);
                                    return new SectionViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; for example, a row layout without txtCategory
        // produces a message naming that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final ProductDetailsBinding binding;

        public SectionViewHolder(@NonNull ProductDetailsBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    /**
     * Shows one section's products as a horizontal list and remembers the section's category id
     * for its click handler.
     */
    public static class SubCategoryAdapter extends ListAdapter<ProductItem, ProductViewHolder> {
        public final int width;
        public final ProductActionListener host;
        public final int categoryId;

        public SubCategoryAdapter(int width, ProductActionListener host, int categoryId) {
            super(DIFF_CALLBACK);
            this.width = width;
            this.host = host;
            this.categoryId = categoryId;
        }

        public static final DiffUtil.ItemCallback<ProductItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<>() {
            @Override
            public boolean areItemsTheSame(@NonNull ProductItem oldItem, @NonNull ProductItem newItem) {
                // Items count as the same when their product ids match; whether the contents
                // changed is decided by equals.
                return oldItem.getProductId() == newItem.getProductId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull ProductItem oldItem, @NonNull ProductItem newItem) {
                return oldItem.equals(newItem);
            }
        };

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder is created with the host listener and this adapter.
            return ProductViewHolder.create(parent, host, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            holder.bind(getItem(position));
            ProductItemBinding binding = holder.binding;
            double width = this.width;
            // Example: a width of 1080 gives 1080 / 2.9 ≈ 372.4, cast to 372 px, so about 2.9
            // cards fit across.
            binding.root.getLayoutParams().width = (int) (width / 2.9);
            binding.root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // On every card the add button uses the same listener, which opens this adapter's
            // category rather than acting on the tapped product.
            binding.imgBtnAddItem.setOnClickListener(new SubCategoryClickListener(this));
        }
    }

    public interface SectionCallback {}

    public interface ItemCallback {}
}
