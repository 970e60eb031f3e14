/*
 * Wraps the restriction panel's views, already found by the caller, as final fields so the panel
 * can be driven without repeated lookups. The constructor assigns its twenty-two arguments in the
 * order given, checking none of them, and getRoot returns restrictionView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The home screen's restriction panel (viewRestriction): its root and the views RestaurantHomeBinding
 * looks up inside it, in the order it passes them.
 */
public final class RestrictionBinding implements ViewBinding {
  /**
   * Returned by getRoot; a separate field from llViewRestriction, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout restrictionView;

  /**
   * The six ImageFilterView fields, from imgArrowShowWorkingHours to imgRestrictionIcon, share one
   * type, so each accepts ImageFilterView calls such as setRound or setCrossfade.
   */
  @NonNull
  public final ImageFilterView imgArrowShowWorkingHours;

  @NonNull
  public final ImageFilterView imgBtnArrowUp;

  @NonNull
  public final ImageFilterView imgBtnCall;

  @NonNull
  public final ImageFilterView imgBtnCloseChatOption;

  @NonNull
  public final ImageFilterView imgRestrictionClose;

  @NonNull
  public final ImageFilterView imgRestrictionIcon;

  @NonNull
  public final LinearLayout llViewRestriction;

  @NonNull
  public final LinearLayout llViewRestrictionSubDetails;

  @NonNull
  public final LinearLayout llViewWorkingHourDetails;

  @NonNull
  public final LinearLayout llViewWorkingHoursClick;

  @NonNull
  public final LinearLayout llViewWorkingHoursDelivery;

  @NonNull
  public final LinearLayout llViewWorkingHoursPickup;

  /**
   * Two separate RecyclerViews for the delivery and pickup hours; each needs its own adapter and
   * layout manager to show rows, and neither is set here.
   */
  @NonNull
  public final RecyclerView recycleViewWorkingHoursDelivery;

  @NonNull
  public final RecyclerView recycleViewWorkingHoursPickup;

  @NonNull
  public final RelativeLayout rlViewCallChatOptions;

  /**
   * txtBtnCallHaat and txtBtnChat are plain TextViews; any click handling on them is attached by
   * the caller.
   */
  @NonNull
  public final TextView txtBtnCallHaat;

  @NonNull
  public final TextView txtBtnChat;

  @NonNull
  public final TextView txtRestrictionSub;

  @NonNull
  public final TextView txtRestrictionTitle;

  /**
   * txtShowWorkingHours and imgArrowShowWorkingHours are separate fields, so the text and the
   * arrow are updated independently.
   */
  @NonNull
  public final TextView txtShowWorkingHours;

  /**
   * Typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View viewBlankSpaceHome;

  /**
   * Parameter order matches field order; six ImageFilterViews, six LinearLayouts and five
   * TextViews come in runs, so a swapped pair compiles and binds the wrong view.
   */
  public RestrictionBinding(@NonNull LinearLayout restrictionView,
      @NonNull ImageFilterView imgArrowShowWorkingHours,
      @NonNull ImageFilterView imgBtnArrowUp,
      @NonNull ImageFilterView imgBtnCall,
      @NonNull ImageFilterView imgBtnCloseChatOption,
      @NonNull ImageFilterView imgRestrictionClose,
      @NonNull ImageFilterView imgRestrictionIcon,
      @NonNull LinearLayout llViewRestriction,
      @NonNull LinearLayout llViewRestrictionSubDetails,
      @NonNull LinearLayout llViewWorkingHourDetails,
      @NonNull LinearLayout llViewWorkingHoursClick,
      @NonNull LinearLayout llViewWorkingHoursDelivery,
      @NonNull LinearLayout llViewWorkingHoursPickup,
      @NonNull RecyclerView recycleViewWorkingHoursDelivery,
      @NonNull RecyclerView recycleViewWorkingHoursPickup,
      @NonNull RelativeLayout rlViewCallChatOptions,
      @NonNull TextView txtBtnCallHaat,
      @NonNull TextView txtBtnChat,
      @NonNull TextView txtRestrictionSub,
      @NonNull TextView txtRestrictionTitle,
      @NonNull TextView txtShowWorkingHours,
      @NonNull View viewBlankSpaceHome) {
    this.restrictionView = restrictionView;
    this.imgArrowShowWorkingHours = imgArrowShowWorkingHours;
    this.imgBtnArrowUp = imgBtnArrowUp;
    this.imgBtnCall = imgBtnCall;
    this.imgBtnCloseChatOption = imgBtnCloseChatOption;
    this.imgRestrictionClose = imgRestrictionClose;
    this.imgRestrictionIcon = imgRestrictionIcon;
    this.llViewRestriction = llViewRestriction;
    this.llViewRestrictionSubDetails = llViewRestrictionSubDetails;
    this.llViewWorkingHourDetails = llViewWorkingHourDetails;
    this.llViewWorkingHoursClick = llViewWorkingHoursClick;
    this.llViewWorkingHoursDelivery = llViewWorkingHoursDelivery;
    this.llViewWorkingHoursPickup = llViewWorkingHoursPickup;
    this.recycleViewWorkingHoursDelivery = recycleViewWorkingHoursDelivery;
    this.recycleViewWorkingHoursPickup = recycleViewWorkingHoursPickup;
    this.rlViewCallChatOptions = rlViewCallChatOptions;
    this.txtBtnCallHaat = txtBtnCallHaat;
    this.txtBtnChat = txtBtnChat;
    this.txtRestrictionSub = txtRestrictionSub;
    this.txtRestrictionTitle = txtRestrictionTitle;
    this.txtShowWorkingHours = txtShowWorkingHours;
    this.viewBlankSpaceHome = viewBlankSpaceHome;
  }

  /**
   * Covariant override: ViewBinding declares View, this returns LinearLayout, so callers get
   * restrictionView without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return restrictionView;
  }
}
