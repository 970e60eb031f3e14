/*
 * Runnable that, when run, sets the given view holder's item view background to the white color
 * resource, read through the activity's resources.
 */
package app.meal;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

public final class HighlightItemRunnable implements Runnable {
    public final WorkingHoursActivity activity;
    public final RecyclerView.ViewHolder holder;

    public HighlightItemRunnable(WorkingHoursActivity activity, RecyclerView.ViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The single-argument getColor(int) resolves the color without applying a theme.
        holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.white));
    }
}
