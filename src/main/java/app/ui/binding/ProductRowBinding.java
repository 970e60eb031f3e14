/*
 * Holds one product row under a ConstraintLayout root: an ImageFilterView, a nested
 * QuantityBinding, and title and price texts. getRoot returns the row root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView productImage;

  /**
   * productSection is a binding object, not a view, so it must be built before this one, and its
   * views are reached through its own fields.
   */
  @NonNull
  public final QuantityBinding productSection;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  /**
   * The trailing TextView arguments are matched by position, so their order decides which view
   * titleText and priceText refer to.
   */
  public ProductRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView productImage, @NonNull QuantityBinding productSection,
      @NonNull TextView titleText, @NonNull TextView txtQuantity, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productSection = productSection;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
