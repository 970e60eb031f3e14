/*
 * Holds the views of a list layout: a ShimmerFrameLayout, a RecyclerView of items, an image and an
 * empty-state text, all under one LinearLayoutCompat root. Callers reach each view directly
 * through a final field instead of looking it up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * The itemsRecycler field is filled from the argument named categoriesRecyclerForVertical; the
   * other arguments go to fields with their own names.
   */
  public ShimmerListBinding2(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView categoriesRecyclerForVertical, @NonNull ImageView image,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.itemsRecycler = categoriesRecyclerForVertical;
    this.image = image;
    this.shimmerLayout = shimmerLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
