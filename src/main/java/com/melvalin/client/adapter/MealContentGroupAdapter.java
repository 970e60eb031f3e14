/*
 * Binds a list of meal content groups to rows, each with an optional title above a nested
 * one-column list. Every bind builds a fresh MealContentAdapter for the row from the group's
 * contents, selection limits and title. It also passes along the pricing flag set at construction.
 * Each holder keeps its own GridLayoutManager, so a rebind changes only the title and the nested
 * adapter.
 */
package com.melvalin.client.adapter;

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
import com.melvalin.client.model.MealContentGroup;

import java.util.List;

import app.ui.NoOpClickListener3;
import app.ui.helpers.ViewHelper;

/**
 * Lists a deal meal's content groups. Each row holds a title and a nested one-column list of that
 * group's contents.
 */
public class MealContentGroupAdapter extends RecyclerView.Adapter {
    /**
     * Starts true but the constructor always overwrites it. It is read on every bind, so a change
     * affects only rows bound afterwards.
     */
    public boolean partialPricing = true;
    public Activity activity;
    public List<MealContentGroup> groups;

    /**
     * compareKeyOnly is not kept. partialPricing is handed to every nested MealContentAdapter.
     */
    public MealContentGroupAdapter(Activity activity, List<MealContentGroup> groups, boolean compareKeyOnly, boolean partialPricing) {
        this.groups = groups;
        this.activity = activity;
        this.partialPricing = partialPricing;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before the groups arrive.
        // onBindViewHolder still reads groups directly, so the list must be non-null whenever the
        // count is above zero.
        if (groups != null) {
            return groups.size();
        }

        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder only ever makes GroupViewHolder.
        GroupViewHolder holder = (GroupViewHolder) holder1;
        MealContentGroup group = groups.get(position);

        // The title is hidden when it is null, empty or the literal text "null". Recycled holders
        // are cleared so an old title cannot linger.
        if (group.title != null && !group.title.isEmpty() && !group.title.equalsIgnoreCase("null")) {
            holder.titleText.setText(group.title);
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setText("");
            holder.titleText.setVisibility(View.GONE);
        }
        // A new nested adapter is built on every bind and carries the group's limits and title.
        holder.contentsList.setAdapter(new MealContentAdapter(activity, group.contents, false, partialPricing, group.minSelect, group.maxSelect, group.title));
        // A no-op listener makes the row clickable without any action.
        holder.rowLayout.setOnClickListener(NoOpClickListener3.INSTANCE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = ViewHelper.inflateLayout(parent, R.layout.row_deal_meal_food_addon_title, null);
        return new GroupViewHolder(convertView);
    }

    /**
     * Inner rather than static because the constructor needs the adapter's activity to build the
     * layout manager.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public RecyclerView contentsList;
        public LinearLayout rowLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_food_addons_group_title);
            contentsList = itemView.findViewById(R.id.recycle_food_addons);
            // The layout manager is set once per holder, so a rebind only swaps the adapter.
            contentsList.setLayoutManager(new GridLayoutManager(activity, 1));
            rowLayout = itemView.findViewById(R.id.llRow);
        }
    }
}
