/*
 * Shows MarketSubcategoriesItem rows with a title, a discount badge and, in the default layout, a
 * category image. The constructor's defaultLayout flag picks the row layout and also whether
 * deal-discount categories are dropped from the list up front. Row taps go through
 * CategoryItemClickListener to the CategoryCallback held in listener.
 */
package app.search.grouped;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.product.model.MarketSubcategoriesItem;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public final List<MarketSubcategoriesItem> items;
    /**
     * Must be assigned before any row is tapped, because the click listener calls it without a
     * null check.
     */
    public CategoryCallback listener;
    public final Activity activity;

    public final boolean useDefaultLayout;

    public interface CategoryCallback {
        void onSelected(int position, int categoryId);
    }

    public CategoryAdapter(Activity activity, List<MarketSubcategoriesItem> items, boolean defaultLayout) {
        this.activity = activity;
        this.useDefaultLayout = defaultLayout;
        if (useDefaultLayout) {
            // In the default layout a new list is built without deal-discount categories, and the
            // caller's list is left unchanged; here a null list throws, while the other mode keeps
            // null and shows zero rows.
            List<MarketSubcategoriesItem> filtered = new ArrayList<>(items.size());
            for (MarketSubcategoriesItem item : items) {
                if (!item.isDealDiscountCategoryType()) {
                    filtered.add(item);
                }
            }
            this.items = filtered;
        } else {
            this.items = items;
        }
    }
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CategoryViewHolder cholder = (CategoryViewHolder) holder;
        MarketSubcategoriesItem item = items.get(position);
        if (useDefaultLayout) {
            // The server image URL and the small image URL go to the loader with the square
            // placeholder; the non-default layout loads no image.
            AppUtils.loadCategoryImage(activity,
                    item.getServerImageUrl(), item.getSmallImageUrl(), cholder.image, activity.getResources().getDrawable(R.drawable.place_holder_square), false, true, null);
            cholder.discountIcon.setVisibility(View.GONE);
        }
        // The badge is hidden on each bind and then shown for discounted or deal-discount
        // categories; in the default layout the deal types were filtered out, so only hasDiscount
        // can show it there.
        cholder.discountIcon.setVisibility(View.GONE);
        if (item.isHasDiscount() || item.isDealDiscountCategoryType()) {
            cholder.discountIcon.setVisibility(View.VISIBLE);
        }
        cholder.title.setText(item.getStrMainCatName());
        // The listener captures the position and item as they are at bind time.
        cholder.row.setOnClickListener(new CategoryItemClickListener(this, cholder, position, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The standard row is inflated first and replaced by the default row when useDefaultLayout
        // is set; the ids looked up below are the same for both.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_market_detail_category, parent, false);
        if (useDefaultLayout) {
            view = LayoutInflater.from(activity).inflate(R.layout.row_market_detail_category_default, parent, false);
        }
        return new CategoryViewHolder(view);
    }

    /**
     * The views are looked up by id once per holder and reused on every bind.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final LinearLayout row;
        public final ImageView discountIcon;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgCategory);
            title = itemView.findViewById(R.id.txtCategory);
            row = itemView.findViewById(R.id.llRow);
            discountIcon = itemView.findViewById(R.id.imgDiscountIcon);
        }
    }
}
