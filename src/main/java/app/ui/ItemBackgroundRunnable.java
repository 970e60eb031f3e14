/*
 * Paints the captured row with the light primary color, then posts ItemBackgroundRunnable2 with
 * the same adapter and holder to run 200 ms later.
 */
package app.ui;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

public final class ItemBackgroundRunnable implements Runnable {


    public final CartManager.SubFoodAdapter owner;
    public final RecyclerView.ViewHolder viewHolder;

    public ItemBackgroundRunnable(final CartManager.SubFoodAdapter owner, final RecyclerView.ViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        CartManager.SubFoodAdapter owner = this.owner;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // Highlight the row, then schedule the reset after 200 ms
        viewHolder.itemView.setBackgroundColor(owner.activity.getResources().getColor(R.color.colorPrimary_light));
        // A Handler built with no arguments uses the calling thread's Looper, so this must run on
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(new ItemBackgroundRunnable2(owner, viewHolder), 200L);
    }

}
