/*
 * Shows a list of addon groups, one row per FoodGroup, and each row holds a titled nested list of
 * that group's addons. Binding hides the title when it is null, empty or the literal text "null".
 * It then builds a fresh FoodAddonAdapter for the group's items, passing the group's selection
 * limits, its title and this adapter's enabled flag. The view holder is an inner class so it can
 * reach the activity when it sets up the nested list.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import java.util.ArrayList;

import app.model.FoodGroup;
import app.ui.helpers.ViewHelper;

public class AddonGroupAdapter extends RecyclerView.Adapter {
    public boolean enabled = true;
    public Activity activity;
    public ArrayList<FoodGroup> items;

    public AddonGroupAdapter(Activity activity, ArrayList<FoodGroup> items, boolean compareKeyOnly, boolean enabled) {
        this.items = items;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before its data arrives.
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        AddonGroupViewHolder holder = (AddonGroupViewHolder) holder1;

        // A title equal to "null" in any letter case is treated like a missing one. The text is
        // cleared as well as hidden, so a recycled row never shows an earlier group's title.
        if (items.get(position).title != null && !items.get(position).title.isEmpty() && !items.get(position).title.equalsIgnoreCase("null")) {
            holder.titleText.setText(items.get(position).title);
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setText("");
            holder.titleText.setVisibility(View.GONE);

        }
        // A new nested adapter is built on every bind, so the group's current items and limits
        // replace whatever a recycled row held.
        FoodAddonAdapter mAdapter = new FoodAddonAdapter(activity, items.get(position).items, false, enabled,items.get(position).maxSelect,items.get(position).minSelect,items.get(position).title);
        holder.addonsList.setAdapter(mAdapter);
        holder.rowLayout.setOnClickListener(NoOpClickListener3.INSTANCE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = ViewHelper.inflateLayout(parent, R.layout.row_deal_meal_food_addon_title, null);

        return new AddonGroupViewHolder(convertView);
    }


    public class AddonGroupViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public RecyclerView addonsList;
        public LinearLayout rowLayout;

        public AddonGroupViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_food_addons_group_title);
            addonsList = itemView.findViewById(R.id.recycle_food_addons);
            // A one-column grid lays the addons out as a single vertical column.
            addonsList.setLayoutManager(new GridLayoutManager(activity, 1));
            rowLayout = itemView.findViewById(R.id.llRow);
        }
    }

}
