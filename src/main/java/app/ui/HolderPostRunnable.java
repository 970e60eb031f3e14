/*
 * Chooses how to highlight a row after a delay. It looks up the view holder for an adapter
 * position; 100 ms later it runs ItemBackgroundRunnable on that holder if one exists, or
 * HighlightRunnable on the container layout if not.
 */
package app.ui;

import android.os.Handler;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class HolderPostRunnable implements Runnable {
    public HolderPostRunnable(CartManager.SubFoodAdapter subFoodAdapter, RecyclerView recyclerView, int i, LinearLayout linearLayout) {
        this.viewHolder=subFoodAdapter;
        this.recyclerView=recyclerView;
        this.position=i;
        this.container=linearLayout;
    }

    public final void run() {
        CartManager.SubFoodAdapter subFoodAdapter=this.viewHolder;
        RecyclerView recyclerView=this.recyclerView;
        int i=this.position;
        LinearLayout linearLayout=this.container;
        Objects.requireNonNull(subFoodAdapter);
        // Returns null when the position is not currently laid out, for example when it is
        // scrolled off screen or waiting on an adapter update. A null result sends control to the
        // container fallback.
        RecyclerView.ViewHolder foundViewHolder=recyclerView.findViewHolderForAdapterPosition(i);
        if (foundViewHolder!=null) {
            // A Handler built with no arguments uses the calling thread's Looper, so run must
            // execute on a thread that has one, such as the main thread.
            new Handler().postDelayed(new ItemBackgroundRunnable(subFoodAdapter, foundViewHolder), 100);
        } else {
            new Handler().postDelayed(new HighlightRunnable(subFoodAdapter, linearLayout), 100);
        }
    }

    public final CartManager.SubFoodAdapter viewHolder;
    public final RecyclerView recyclerView;
    public final int position;
    public final LinearLayout container;
}
