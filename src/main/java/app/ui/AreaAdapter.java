/*
 * Shows a list of StoreLocation entries as rows of one layout, each row switching between a plain
 * look and a highlighted look based on the entry's open flag. onBindViewHolder reads the entry at
 * the row position, sets view visibility and text, and attaches a LocationClickListener built with
 * this adapter and that position. The adapter keeps the list it was given rather than a copy of
 * it, so the caller must notify the adapter after changing that list.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import java.util.ArrayList;

import app.model.StoreLocation;
import app.ui.helpers.ViewHelper;

public class AreaAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    /**
     * Read on every bind and count; getItemCount treats a null list as empty.
     */
    public final ArrayList<StoreLocation> areas;
    public final boolean showCheck;
    public final boolean showBullet;
    public final boolean showSelected;
    public final boolean showSeeMore;

    public AreaAdapter(Activity activity, ArrayList<StoreLocation> areas, boolean showCheck,
                       boolean showBullet, boolean showSelected, boolean showSeeMore) {
        this.areas = areas;
        this.activity = activity;
        this.showCheck = showCheck;
        this.showBullet = showBullet;
        this.showSelected = showSelected;
        this.showSeeMore = showSeeMore;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewHelper.inflateLayout(parent, R.layout.row_area_home, null);
        return new AreaViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AreaViewHolder viewHolder = (AreaViewHolder) holder;

        // The see-more button is hidden on every row.
        viewHolder.seeMoreButton.setVisibility(View.GONE);

        // Exactly one of the two layouts is visible. Both branches set both views because a
        // recycled holder keeps the visibility from its previous row.
        if (areas.get(position).open) {
            viewHolder.areaLayout.setVisibility(View.GONE);
            viewHolder.selectedAreaLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.areaLayout.setVisibility(View.VISIBLE);
            viewHolder.selectedAreaLayout.setVisibility(View.GONE);
        }

        // The first row has no bottom divider and every later row has one, e.g. rows 1 and 2 show
        // it while row 0 does not.
        if (position!=0) {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        // Both name views get the location's phone field, so whichever layout is visible shows the
        // same text.
        viewHolder.areaName.setText(areas.get(position).phone);
        viewHolder.selectedAreaName.setText(areas.get(position).phone);
        // The listener keeps the position from bind time. If items move without a rebind, it still
        // points to the old index.
        viewHolder.rowLayout.setOnClickListener(new LocationClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return areas != null ? areas.size() : 0;
    }

    public static class AreaViewHolder extends RecyclerView.ViewHolder {
        public final TextView areaName, selectedAreaName;
        public final LinearLayout areaLayout, selectedAreaLayout, seeMoreButton, rowLayout;
        public final View bottomLine;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            seeMoreButton = itemView.findViewById(R.id.llBtnSeeMore);
            areaLayout = itemView.findViewById(R.id.llViewArea);
            areaName = itemView.findViewById(R.id.txtAreaName);
            selectedAreaLayout = itemView.findViewById(R.id.llViewAreaSelected);
            selectedAreaName = itemView.findViewById(R.id.txtAreaNameSelected);
            bottomLine = itemView.findViewById(R.id.viewLineBottom);
            rowLayout = itemView.findViewById(R.id.llRow);
        }
    }
}
