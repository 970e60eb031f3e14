/*
 * Shows product color swatches through a ListAdapter diffed by DIFF_CALLBACK. Each bind tints the
 * swatch from the color's hex value, dims and crosses out unavailable colors, and wires a
 * ColorClickListener to a new ColorSelectionHandler. That handler marks the tapped color as the
 * only selected one and then forwards it to the adapter's listener.
 */
package app.product.variant.color;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.CrossLineView;

import app.product.model.ProductColor;
import app.ui.binding.CrossedImageBinding;
import app.util.ValueCallback;

public class ColorAdapter extends ListAdapter<ProductColor, ColorViewHolder> {
    /**
     * Rows match by getId and are rebound when equals reports different contents.
     */
    public static final DiffUtil.ItemCallback<ProductColor> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProductColor>() {
        @Override
        public boolean areItemsTheSame(ProductColor oldItem, ProductColor newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(ProductColor oldItem, ProductColor newItem) {
            return oldItem.equals(newItem);
        }
    };
    /**
     * Receives a color only after ColorSelectionHandler has updated every item's selected flag.
     */
    public final ValueCallback<ProductColor> listener;

    public ColorAdapter(ValueCallback<ProductColor> listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        ProductColor color = getItem(position);
        ColorSelectionHandler handler = new ColorSelectionHandler(this);
        // A hidden color collapses the row and skips the rest of binding, including the click
        // listener.
        holder.binding.contentLayout.setVisibility(color.isHide() ? View.GONE : View.VISIBLE);
        if (!color.isHide()) {
            // Color.parseColor throws IllegalArgumentException on a hex string it cannot parse, so
            // the bind fails.
            holder.binding.mainImage.setColorFilter(Color.parseColor(color.getHexColor()));
            // Unavailable colors stay visible at half opacity with the cross line shown, but
            // ColorClickListener ignores taps on them.
            holder.binding.contentLayout.setAlpha(color.isNotAvailable() ? 0.5f : 1.0f);
            holder.binding.crossLine.setVisibility(color.isNotAvailable() ? View.VISIBLE : View.GONE);
            holder.binding.contentLayout.setSelected(color.isSelected());
            holder.binding.contentLayout.setOnClickListener(new ColorClickListener(color, handler));
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_color_holder, parent, false);
        // missingId always holds the ID about to be looked up, so the exception below names the
        // first view missing from the layout.
        int missingId = R.id.colorHolder;
        ImageFilterView colorHolder = (ImageFilterView) view.findViewById(R.id.colorHolder);
        if (colorHolder != null) {
            missingId = R.id.colorHolderContainer;
            ConstraintLayout colorHolderContainer = (ConstraintLayout) view.findViewById(R.id.colorHolderContainer);
            if (colorHolderContainer != null) {
                missingId = R.id.crossLine;
                CrossLineView crossLine = (CrossLineView) view.findViewById(R.id.crossLine);
                if (crossLine != null) {
                    // The inflated root must be a FrameLayout or this cast throws
                    // ClassCastException.
                    FrameLayout root = (FrameLayout) view;
                    CrossedImageBinding binding = new CrossedImageBinding(root, colorHolder, colorHolderContainer, crossLine);
                    return new ColorViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
