/*
 * Steps back through a meal product's deal groups inside the host adapter's view. On click it
 * clears every selection in the group at the adapter's current index, shows the list and hides the
 * control, price and rating views. It then moves the shared index back by one. Only when the index
 * actually moved does it ask the adapter to rebind the views for the earlier group. At index 0 the
 * views are still changed but nothing is rebound.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MealItem;

import java.util.Iterator;

public final class CollapseClickListener implements View.OnClickListener {

    public final CartManager.SubFoodAdapter host;
    public final MealItem product;
    public final RecyclerView list;
    public final LinearLayout controlLayout;
    public final TextView priceText;
    public final TextView ratingText;
    public final TextView quantityText;
    public final TextView minText;
    public final LinearLayout plusLayout;
    public final LinearLayout minusLayout;
    public final LinearLayout addonLayout;
    public final RelativeLayout badgeLayout;
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView descText;
    public final LinearLayout optionsLayout;
    public final RecyclerView addonList;
    public final LinearLayout buttonLayout;
    public final LinearLayout extraLayout;
    public final RelativeLayout dialogLayout;

    public CollapseClickListener(CartManager.SubFoodAdapter host, MealItem product, RecyclerView list, LinearLayout controlLayout, TextView priceText, TextView ratingText, TextView quantityText, TextView minText, LinearLayout plusLayout, LinearLayout minusLayout, LinearLayout addonLayout, RelativeLayout badgeLayout, ImageView imageView, TextView nameText, TextView descText, LinearLayout optionsLayout, RecyclerView addonList, LinearLayout buttonLayout, LinearLayout extraLayout, RelativeLayout dialogLayout) {
        this.host = host;
        this.product = product;
        this.list = list;
        this.controlLayout = controlLayout;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.quantityText = quantityText;
        this.minText = minText;
        this.plusLayout = plusLayout;
        this.minusLayout = minusLayout;
        this.addonLayout = addonLayout;
        this.badgeLayout = badgeLayout;
        this.imageView = imageView;
        this.nameText = nameText;
        this.descText = descText;
        this.optionsLayout = optionsLayout;
        this.addonList = addonList;
        this.buttonLayout = buttonLayout;
        this.extraLayout = extraLayout;
        this.dialogLayout = dialogLayout;
    }

    @Override
    public final void onClick(View view) {
        CartManager.SubFoodAdapter adapter = host;
        MealItem product = this.product;
        RecyclerView list = this.list;
        LinearLayout controlLayout = this.controlLayout;
        TextView priceText = this.priceText;
        TextView ratingText = this.ratingText;
        TextView quantityText = this.quantityText;
        TextView minText = this.minText;
        LinearLayout plusLayout = this.plusLayout;
        LinearLayout minusLayout = this.minusLayout;
        LinearLayout addonLayout = this.addonLayout;
        RelativeLayout badgeLayout = this.badgeLayout;
        ImageView imageView = this.imageView;
        TextView nameText = this.nameText;
        TextView descText = this.descText;
        LinearLayout optionsLayout = this.optionsLayout;
        RecyclerView addonList = this.addonList;
        LinearLayout buttonLayout = this.buttonLayout;
        LinearLayout extraLayout = this.extraLayout;
        RelativeLayout dialogLayout = this.dialogLayout;

        // This reads the group at the current index before the decrement, so the selections
        // cleared belong to the group being left, not the one about to be shown.
        Iterator entryIt = product.dealGroups.get(adapter.currentIndex).entries.iterator();

        while(entryIt.hasNext()) {
            MealItem entry = (MealItem)entryIt.next();
            if(entry.selected) {
                entry.selected = false;
            }
        }

        // These visibility changes run on every click, including at index 0 where no rebind
        // follows.
        list.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.GONE);
        priceText.setVisibility(View.GONE);
        ratingText.setVisibility(View.GONE);
        boolean moved = false;
        // currentIndex lives on the adapter and is shared with the other code that reads it.
        // Stopping at 0 keeps the next dealGroups.get call in range: index 2 becomes 1, and index
        // 0 stays 0.
        if(adapter.currentIndex != 0) {
            moved = true;
            --adapter.currentIndex;
        }

        if(moved) {
            // The views are passed in a different order from the constructor's parameters: the
            // list first, then quantity, min, plus, minus and addon, and only then the control
            // layout. Any change to bindDealGroups' signature must keep this mapping.
            adapter.bindDealGroups(product, list, quantityText, minText, plusLayout, minusLayout, addonLayout, controlLayout, badgeLayout, imageView, nameText, descText, optionsLayout, addonList, buttonLayout, ratingText, priceText, extraLayout, dialogLayout);
        }
    }
}
