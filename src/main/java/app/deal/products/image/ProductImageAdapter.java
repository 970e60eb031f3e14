/*
 * Shows a product's images as a scrolling list of thumbnails, one row per ProductImages entry.
 * When a new list is submitted, diffCallback decides which rows move, change or are replaced. Each
 * row is a ProductImageViewHolder wrapping its image view in an ImageOnlyBinding, and binding
 * passes the item's small image URL, blurhash and the holder's placeholder to AppUtils.loadImage.
 */
package app.deal.products.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.product.model.ProductImages;
import app.ui.binding.ImageOnlyBinding;
import app.util.AppUtils;

public class ProductImageAdapter extends ListAdapter<ProductImages, RecyclerView.ViewHolder> {

    /**
     * Items match only when their ids are equal and both server image URLs are non-null and equal.
     * Two entries with the same id but a null URL on either side count as different items, so the
     * diff removes and reinserts them instead of updating them in place.
     */
    public static final DiffUtil.ItemCallback<ProductImages> diffCallback = new DiffUtil.ItemCallback<ProductImages>() {
        @Override
        public boolean areItemsTheSame(@NonNull ProductImages oldItem, @NonNull ProductImages newItem) {
            return oldItem.getId() == newItem.getId() && oldItem.getServerImageUrl() != null && newItem.getServerImageUrl() != null && oldItem.getServerImageUrl().equals(newItem.getServerImageUrl());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ProductImages oldItem, @NonNull ProductImages newItem) {
            return oldItem.equals(newItem);
        }
    };



    public ProductImageAdapter(){
        super(diffCallback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_detail_image_holder, parent, false);
        // Without the image view the row cannot be built, so creation stops with a
        // NullPointerException whose message carries the missing ID's resource name.
        final ImageView image = view.findViewById(R.id.imgProductThumbnail);
        if (image == null) {
            final String message = "Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.imgProductThumbnail));
            throw new NullPointerException(message);
        }
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        final ConstraintLayout root = (ConstraintLayout) view;
        return new ProductImageViewHolder(new ImageOnlyBinding(root, image));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductImageViewHolder viewHolder = (ProductImageViewHolder)holder;
        ProductImages item = getItem(position);
        AppUtils.loadImage(
                viewHolder.context,
                item.getSmallImageUrl(),
                item.getSmallImageUrl(),
                viewHolder.binding.image,
                viewHolder.placeholder,
                false,
                true,
                item.getBlurhash(),
                false
        );
    }


}
