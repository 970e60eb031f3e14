/*
 * Groups an order summary layout under a LinearLayoutCompat root: a title, a BorderCardView, seven
 * price rows each held as its own PriceSectionBinding, and total and note texts. Each row binding
 * must be built before this one, for instance with PriceSectionBinding.bind on the row's view, and
 * is passed in whole. Callers then reach a row's labels, prices and fee list through priceRowOne
 * and its siblings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.BorderCardView;

public final class OrderSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BorderCardView borderCard;

  /**
   * priceRowOne to priceRowSeven are bindings, not views. Use a row's getRoot to show, hide or
   * move the whole row, and its fields for the texts, icon and fee list inside it.
   */
  @NonNull
  public final PriceSectionBinding priceRowOne;

  @NonNull
  public final PriceSectionBinding priceRowTwo;

  @NonNull
  public final PriceSectionBinding priceRowThree;

  @NonNull
  public final PriceSectionBinding priceRowFour;

  @NonNull
  public final PriceSectionBinding priceRowFive;

  @NonNull
  public final PriceSectionBinding priceRowSix;

  @NonNull
  public final PriceSectionBinding priceRowSeven;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView noteText;

  /**
   * The seven price rows are positional arguments of one type, so their order here alone decides
   * which row each field names; a swap compiles silently.
   */
  public OrderSummaryBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView titleText,
      @NonNull BorderCardView borderCard, @NonNull PriceSectionBinding priceRowOne,
      @NonNull PriceSectionBinding priceRowTwo, @NonNull ImageView imgInfoIcon,
      @NonNull PriceSectionBinding priceRowThree, @NonNull PriceSectionBinding priceRowFour,
      @NonNull PriceSectionBinding priceRowFive, @NonNull PriceSectionBinding priceRowSix,
      @NonNull PriceSectionBinding priceRowSeven, @NonNull TextView totalText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.borderCard = borderCard;
    this.priceRowOne = priceRowOne;
    this.priceRowTwo = priceRowTwo;
    this.priceRowThree = priceRowThree;
    this.priceRowFour = priceRowFour;
    this.priceRowFive = priceRowFive;
    this.priceRowSix = priceRowSix;
    this.priceRowSeven = priceRowSeven;
    this.totalText = totalText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
