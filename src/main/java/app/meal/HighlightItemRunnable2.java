/*
 * Paints the given list row's background with the light primary colour, then posts a
 * HighlightItemRunnable for the same activity and row to run 200 milliseconds later.
 */
package app.meal;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

/**
 * Runnable untuk highlight item
 */
public final class HighlightItemRunnable2 implements Runnable {
    public final WorkingHoursActivity host;
    public final RecyclerView.ViewHolder holder;

    public HighlightItemRunnable2(WorkingHoursActivity host, RecyclerView.ViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void run() {
        holder.itemView.setBackgroundColor(host.getResources().getColor(R.color.colorPrimary_light));
        // A Handler built with no arguments binds to the looper of the thread running run(), so
        // the follow-up runs on that same thread after the delay.
        new Handler().postDelayed(new HighlightItemRunnable(host, holder), 200);
    }
}
