/*
 * Binds the views of one price row that already exists in a view tree. bind searches the given
 * root for each required ID and throws if any is absent. Otherwise it returns a binding exposing
 * the divider, the info icon, the extra fees list, and the final, label and strike price texts. It
 * inflates nothing, so callers pass a view obtained elsewhere; OrderSummaryBinding holds seven of
 * these, one per row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;
import com.melvalin.client.R;

public final class PriceSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView priceInfoIcon;

  @NonNull
  public final RecyclerView extraFeesList;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final TextView priceLabelText;

  @NonNull
  public final TextView strikePriceText;

  public PriceSectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialDivider divider, @NonNull ImageView priceInfoIcon,
      @NonNull LinearLayoutCompat priceSection, @NonNull RecyclerView extraFeesList,
      @NonNull TextView finalPriceText, @NonNull TextView priceLabelText,
      @NonNull TextView strikePriceText) {
    this.rootView = rootView;
    this.divider = divider;
    this.priceInfoIcon = priceInfoIcon;
    this.extraFeesList = extraFeesList;
    this.finalPriceText = finalPriceText;
    this.priceLabelText = priceLabelText;
    this.strikePriceText = strikePriceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each ID is looked up with findViewById, which matches the given view itself or any descendant.
   * A child nested several levels deep is therefore found as long as it sits under rootView.
   */
  @NonNull
  public static PriceSectionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID is still known when the error message is
    // built after a break.
    int id;
    // A null result from any lookup breaks out of this block, skipping the return and falling
    // through to the throw. The first absent ID in the order below is the one reported: if the
    // divider is absent, R.id.divider is named even when later views are absent too.
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = (MaterialDivider) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgPriceInfoIcon;
      ImageView priceInfoIcon = (ImageView) rootView.findViewById(id);
      if (priceInfoIcon == null) {
        break missingId;
      }

      // The priceSection view is required as well; bind fails if it cannot be found.
      id = R.id.priceSection;
      LinearLayoutCompat priceSection = (LinearLayoutCompat) rootView.findViewById(id);
      if (priceSection == null) {
        break missingId;
      }

      id = R.id.recyclerViewExtraFees;
      // The RecyclerView found here has no adapter or layout manager yet; callers set those before
      // it shows any fees.
      RecyclerView extraFeesList = (RecyclerView) rootView.findViewById(id);
      if (extraFeesList == null) {
        break missingId;
      }

      id = R.id.txtFinalPriceValue;
      TextView finalPriceText = (TextView) rootView.findViewById(id);
      if (finalPriceText == null) {
        break missingId;
      }

      id = R.id.txtPriceLabel;
      TextView priceLabelText = (TextView) rootView.findViewById(id);
      if (priceLabelText == null) {
        break missingId;
      }

      id = R.id.txtStrikePriceValue;
      TextView strikePriceText = (TextView) rootView.findViewById(id);
      if (strikePriceText == null) {
        break missingId;
      }

      // The argument is cast to LinearLayoutCompat, so bind works only when handed the row's own
      // root. Passing a parent of the row finds all the children but then throws
      // ClassCastException here.
      return new PriceSectionBinding((LinearLayoutCompat) rootView, divider, priceInfoIcon,
          priceSection, extraFeesList, finalPriceText, priceLabelText, strikePriceText);
    }
    // The numeric ID is converted to its resource name so the exception names the view. The method
    // then throws NullPointerException instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
