/*
 * Holds the views of one store row as final fields. The constructor assigns its nineteen arguments
 * in order without checks, and getRoot narrows its return to ShadowLinearLayout so callers reach
 * shadow-specific methods without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.shadow.ShadowLinearLayout;

/**
 * Binding of row_view_all_store (one store row of the tag and section lists), built by
 * StoreListAdapter. The root is the card itself, so it is also the rootLayout field.
 */
public final class RowViewAllStoreBinding implements ViewBinding {
  @NonNull
  public final ShadowLinearLayout rootView;

  @NonNull
  public final ImageView imgCategoryTitleIcon;

  /**
   * imgRestMarket is an ImageFilterView while imgCategoryTitleIcon is a plain ImageView, so only
   * the former offers ImageFilterView calls such as setRound.
   */
  @NonNull
  public final ImageFilterView imgRestMarket;

  /**
   * Being the same object as rootView, a change made through either field shows on the one card.
   */
  @NonNull
  public final ShadowLinearLayout rootLayout;

  @NonNull
  public final LinearLayout llDetailView;

  /**
   * A RelativeLayout, so children it holds take RelativeLayout.LayoutParams when sized in code.
   */
  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final LinearLayout llViewRating;

  @NonNull
  public final LinearLayout llViewTxtWithHighlight;

  /**
   * The TextView fields are set only here; their text and visibility are left to the caller.
   */
  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAppliedDiscount;

  @NonNull
  public final TextView txtFreeDelivery;

  @NonNull
  public final TextView txtHighlightCategoryTitle;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtStarTotalReview;

  @NonNull
  public final TextView txtStarValue;

  @NonNull
  public final TextView txtStoreStatus;

  @NonNull
  public final TextView txtStoreTime;

  /**
   * Typed as plain View; only View methods apply without a cast.
   */
  @NonNull
  public final View viewOpacityBg;

  /**
   * Parameter order is the field order; ten TextViews run back to back from txtAddress to
   * txtStoreTime, so a swapped argument among them still compiles.
   */
  public RowViewAllStoreBinding(@NonNull ShadowLinearLayout rootView,
      @NonNull ImageView imgCategoryTitleIcon,
      @NonNull ImageFilterView imgRestMarket,
      @NonNull ShadowLinearLayout rootLayout,
      @NonNull LinearLayout llDetailView,
      @NonNull RelativeLayout llItem,
      @NonNull LinearLayout llViewRating,
      @NonNull LinearLayout llViewTxtWithHighlight,
      @NonNull TextView txtAddress,
      @NonNull TextView txtAppliedDiscount,
      @NonNull TextView txtFreeDelivery,
      @NonNull TextView txtHighlightCategoryTitle,
      @NonNull TextView txtName,
      @NonNull TextView txtNew,
      @NonNull TextView txtStarTotalReview,
      @NonNull TextView txtStarValue,
      @NonNull TextView txtStoreStatus,
      @NonNull TextView txtStoreTime,
      @NonNull View viewOpacityBg) {
    this.rootView = rootView;
    this.imgCategoryTitleIcon = imgCategoryTitleIcon;
    this.imgRestMarket = imgRestMarket;
    this.rootLayout = rootLayout;
    this.llDetailView = llDetailView;
    this.llItem = llItem;
    this.llViewRating = llViewRating;
    this.llViewTxtWithHighlight = llViewTxtWithHighlight;
    this.txtAddress = txtAddress;
    this.txtAppliedDiscount = txtAppliedDiscount;
    this.txtFreeDelivery = txtFreeDelivery;
    this.txtHighlightCategoryTitle = txtHighlightCategoryTitle;
    this.txtName = txtName;
    this.txtNew = txtNew;
    this.txtStarTotalReview = txtStarTotalReview;
    this.txtStarValue = txtStarValue;
    this.txtStoreStatus = txtStoreStatus;
    this.txtStoreTime = txtStoreTime;
    this.viewOpacityBg = viewOpacityBg;
  }

  /**
   * Covariant override of ViewBinding.getRoot returning rootView.
   */
  @Override
  @NonNull
  public ShadowLinearLayout getRoot() {
    return rootView;
  }
}
