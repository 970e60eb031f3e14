/*
 * Holds a header row, which is a single TextView showing a section title.
 */
package app.cards.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

  /**
   * Kept different from the card row type 1 returned by getItemViewType.
   */
  public static final int VIEW_TYPE_HEADER = 0;

  public final TextView titleView;

  public HeaderViewHolder(TextView view) {
    super(view);
    this.titleView = view;
  }
}
