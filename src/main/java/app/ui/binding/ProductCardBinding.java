/*
 * Holds the views of a product card under a ConstraintLayout root as final fields that callers
 * fill directly. These are two ImageFilterViews plus title, subtitle, price and old price texts,
 * and getRoot returns the card root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView firstImage;

  @NonNull
  public final ImageFilterView secondImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  /**
   * firstImage and secondImage share a type, and so do the TextViews, so the positional order of
   * the arguments alone decides which view each field names.
   */
  public ProductCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView firstImage, @NonNull ImageFilterView secondImage,
      @NonNull TextView txtTwoHoursLabel, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView txtDeliveryLabel,
      @NonNull TextView priceText, @NonNull TextView oldPriceText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
