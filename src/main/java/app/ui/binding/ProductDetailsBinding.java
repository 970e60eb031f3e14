/*
 * Exposes a product details layout rooted in a LinearLayout. It holds two section layouts, feature
 * and variant lists, and title, subtitle and price texts, all as final fields assigned once by the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProductDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  /**
   * featureList and variantList are RecyclerViews that stay empty until a caller supplies a layout
   * manager and an adapter for each.
   */
  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final RecyclerView variantList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  /**
   * The first four arguments are all LinearLayouts, so their order decides which views become
   * sectionOne and sectionTwo; a swap compiles without error.
   */
  public ProductDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionZero,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
      @NonNull RecyclerView featureList, @NonNull RecyclerView variantList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.featureList = featureList;
    this.variantList = variantList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
