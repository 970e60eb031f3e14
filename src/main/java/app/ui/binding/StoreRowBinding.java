/*
 * Holds the views of one store card, so the row's holder reaches each child through a field
 * instead of looking it up by id. The constructor receives every view already found and stores
 * each one unchanged in the field of the same name. getRoot hands back the outer LinearLayout,
 * which is the view the list shows. All fields are final and marked non-null, so a binding is
 * filled once and every child must be present when it is built.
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
 * Binding of row_home_store (one store card of a home carousel), built by StoreRowViewHolder.
 */
public final class StoreRowBinding implements ViewBinding {
  /**
   * Kept private, because the ViewBinding interface exposes the outer layout only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCategoryTitleIcon;

  @NonNull
  public final ImageFilterView imgRestMarket;

  @NonNull
  public final ShadowLinearLayout itemRoundedShadowView;

  @NonNull
  public final LinearLayout llBtnGoToMarketOrStore;

  @NonNull
  public final LinearLayout llDetailView;

  /**
   * Its type is RelativeLayout despite the ll prefix, so layout params set on its children must be
   * RelativeLayout ones.
   */
  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final LinearLayout llViewRating;

  @NonNull
  public final LinearLayout llViewTxtWithHighlight;

  @NonNull
  public final RelativeLayout rlViewRatingAndNew;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAppliedDiscount;

  @NonNull
  public final TextView txtFreeDelivery;

  @NonNull
  public final TextView txtHighlightCategoryTitle;

  @NonNull
  public final TextView txtLabelGoToMarketOrStore;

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

  @NonNull
  public final View viewOpacityBg;

  @NonNull
  public final View viewSpace;

  public StoreRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCategoryTitleIcon,
      @NonNull ImageFilterView imgRestMarket,
      @NonNull ShadowLinearLayout itemRoundedShadowView,
      @NonNull LinearLayout llBtnGoToMarketOrStore,
      @NonNull LinearLayout llDetailView,
      @NonNull RelativeLayout llItem,
      @NonNull LinearLayout llViewRating,
      @NonNull LinearLayout llViewTxtWithHighlight,
      @NonNull RelativeLayout rlViewRatingAndNew,
      @NonNull TextView txtAddress,
      @NonNull TextView txtAppliedDiscount,
      @NonNull TextView txtFreeDelivery,
      @NonNull TextView txtHighlightCategoryTitle,
      @NonNull TextView txtLabelGoToMarketOrStore,
      @NonNull TextView txtName,
      @NonNull TextView txtNew,
      @NonNull TextView txtStarTotalReview,
      @NonNull TextView txtStarValue,
      @NonNull TextView txtStoreStatus,
      @NonNull TextView txtStoreTime,
      @NonNull View viewOpacityBg,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.imgCategoryTitleIcon = imgCategoryTitleIcon;
    this.imgRestMarket = imgRestMarket;
    this.itemRoundedShadowView = itemRoundedShadowView;
    this.llBtnGoToMarketOrStore = llBtnGoToMarketOrStore;
    this.llDetailView = llDetailView;
    this.llItem = llItem;
    this.llViewRating = llViewRating;
    this.llViewTxtWithHighlight = llViewTxtWithHighlight;
    this.rlViewRatingAndNew = rlViewRatingAndNew;
    this.txtAddress = txtAddress;
    this.txtAppliedDiscount = txtAppliedDiscount;
    this.txtFreeDelivery = txtFreeDelivery;
    this.txtHighlightCategoryTitle = txtHighlightCategoryTitle;
    this.txtLabelGoToMarketOrStore = txtLabelGoToMarketOrStore;
    this.txtName = txtName;
    this.txtNew = txtNew;
    this.txtStarTotalReview = txtStarTotalReview;
    this.txtStarValue = txtStarValue;
    this.txtStoreStatus = txtStoreStatus;
    this.txtStoreTime = txtStoreTime;
    this.viewOpacityBg = viewOpacityBg;
    this.viewSpace = viewSpace;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers can use the root as a LinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
