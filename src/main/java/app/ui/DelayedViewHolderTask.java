/*
 * Runnable that, when run, looks up the view holder at the stored adapter position and schedules a
 * highlight task on a new Handler 100 ms later. The task is built from the bound holder if one
 * exists, otherwise from the stored container.
 */
package app.ui;

import android.os.Handler;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class DelayedViewHolderTask implements Runnable {
  public final RestaurantSearchAdapter presenter;
  public final RecyclerView recyclerView;
  public final int position;
  public final LinearLayout container;

  public DelayedViewHolderTask(RestaurantSearchAdapter presenter1, RecyclerView recyclerView1, int position1,
      LinearLayout container1) {
    this.presenter = presenter1;
    this.recyclerView = recyclerView1;
    this.position = position1;
    this.container = container1;
  }

  @Override
  public final void run() {
    RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
    if (holder != null) {
      new Handler().postDelayed(new HighlightRowRunnable(this.presenter, holder), 100L);
    } else {
      // findViewHolderForAdapterPosition returns null when no holder is laid out for that
      // position, for example when the row is scrolled off screen, so the container is highlighted
      // instead.
      new Handler().postDelayed(new RowHighlightRunnable(this.presenter, this.container), 100L);
    }
  }
}
