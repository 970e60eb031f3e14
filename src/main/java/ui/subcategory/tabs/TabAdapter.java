/*
 * Lists subcategory tabs. Each tab shows a localized name, a discount icon when the subcategory
 * has a discount, and an indicator when it is selected. A click passes through TabClickListener to
 * a TabSelectCallback, which marks the selection as user-made, reselects through selectTab and
 * then forwards the subcategory to this adapter's callback. The selection is kept both in
 * selectedId and in each model's selected flag, and every change redraws the whole list.
 */
package ui.subcategory.tabs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.ui.binding.ConstraintImagesBinding;
import app.market.model.MarketSubcategoryModel;
import app.util.AppUtils;
import app.util.ValueCallback;
import app.ui.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TabAdapter extends RecyclerView.Adapter {

    public final ValueCallback<MarketSubcategoryModel> callback;
    /**
     * Starts at 0, so a first call to selectTab(0) does nothing even when no model is flagged as
     * selected.
     */
    public int selectedId = 0;
    public List<MarketSubcategoryModel> subcategories = new ArrayList<>();
    /**
     * Set to true by TabSelectCallback when a tab is clicked; nothing in this class resets it.
     */
    public boolean userSelected = false;

    public TabAdapter(ValueCallback<MarketSubcategoryModel> callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when the value already matches. Otherwise the model whose index equals the
     * value is flagged, and all other models are cleared.
     */
    public void selectTab(int selectedId) {
        if (this.selectedId != selectedId) {
            for (int i=0;i<subcategories.size();i++) {
                MarketSubcategoryModel subcategory = subcategories.get(i);
                subcategory.selected = Objects.equals(subcategory.index, selectedId);
            }
            // The same value is used here as a list position, so it must lie within the list or
            // IndexOutOfBoundsException is thrown.
            this.selectedId = subcategories.get(selectedId).index;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return subcategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TabViewHolder holder = (TabViewHolder) viewHolder;
        MarketSubcategoryModel subcategory = subcategories.get(position);
        // Each bind creates a new callback, and every one points at this adapter, so a click acts
        // on the adapter's current state.
        TabSelectCallback tabSelectCallback = new TabSelectCallback(this);
        Context context = holder.binding.rootView.getContext();
        String text = AppUtils.getLocalizedText(context, subcategory.subCategoryName);

        holder.binding.instructionsTitle.setSelected(subcategory.selected);
        holder.binding.instructionsTitle.setText(text);
        holder.binding.instructionsTitleStatesIcon.setVisibility(subcategory.hasDiscount?View.VISIBLE:View.GONE);
        // The discount icon is tinted black on every bind.
        holder.binding.instructionsTitleStatesIcon.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
        holder.binding.instructionsTitleIcon.setVisibility(subcategory.selected?View.VISIBLE:View.GONE);
        holder.binding.rootView.setOnClickListener(new TabClickListener(tabSelectCallback, subcategory));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewHelper.inflateLayoutAttach(parent, R.layout.item_subcategory_tabs_holder, parent, false);
        // missingId follows the lookup in progress, so the exception names the first of the three
        // views that is absent.
        int missingId = R.id.imgDiscountIcon;
        ImageView imgDiscountIcon = (ImageView) itemView.findViewById(R.id.imgDiscountIcon);
        if (imgDiscountIcon != null) {
            missingId = R.id.tabIndicator;
            ImageView tabIndicator = (ImageView) itemView.findViewById(R.id.tabIndicator);
            if (tabIndicator != null) {
                ConstraintLayout root = (ConstraintLayout) itemView;
                missingId = R.id.txtCategory;
                TextView txtCategory = (TextView) itemView.findViewById(R.id.txtCategory);
                if (txtCategory != null) {
                    // The ConstraintLayout root is passed twice, once as the root and once as a
                    // separate view of the binding.
                    ConstraintImagesBinding binding = new ConstraintImagesBinding(root, imgDiscountIcon, tabIndicator, root, txtCategory);
                    return new TabViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
