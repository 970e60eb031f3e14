/*
 * When run, sets the background of the held view holder's item view to the white color resource,
 * resolved through the sub-adapter's activity.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import java.util.Objects;

public final class ItemBackgroundRunnable2 implements Runnable {
    public final CartManager.SubFoodAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemBackgroundRunnable2(CartManager.SubFoodAdapter subFoodAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = subFoodAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void run() {
        CartManager.SubFoodAdapter subFoodAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // Throws NullPointerException up front if the adapter is null, before its activity is
        // read.
        Objects.requireNonNull(subFoodAdapter);
        viewHolder.itemView.setBackgroundColor(subFoodAdapter.activity.getResources().getColor(R.color.white));
    }
}
