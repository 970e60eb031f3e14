/*
 * Looks up the views of one inflated layout and assigns them into the fields of a
 * FragmentDeliveriesCurrentOrders, so that fragment can read and change them without lookups of
 * its own. The constructor does all of this in one pass over the source view. It also attaches
 * debounced click listeners to four buttons, and every one of them forwards to the same
 * onViewClicked method on the fragment. unbind reverses the work: it nulls every assigned field
 * and removes the four listeners, and it may run only once per binding.
 */
package com.melvalin.client.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvalin.client.R;

/**
 * Holds the fragment it filled in, plus the four clickable views, because unbind needs them later
 * to undo the constructor's work.
 */
public class FragmentDeliveriesCurrentOrders_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  public FragmentDeliveriesCurrentOrders target;

  /**
   * Kept only so unbind can detach the chat button's listener; the fragment also gets this view
   * through its own imgBtnChat field.
   */
  public View chatButtonView;

  /**
   * Kept only for unbind; the fragment is given no field for this button, only its click callback.
   */
  public View wazeButtonView;

  /**
   * Kept only for unbind, like the other button views; this button is wired to the click callback
   * and nothing else.
   */
  public View callRestaurantButtonView;

  /**
   * Kept only for unbind, like the other button views; this button is wired to the click callback
   * and nothing else.
   */
  public View currentLocationButtonView;

  /**
   * Requires that source contain every listed id with a compatible view type; any missing or
   * wrongly typed view throws and aborts construction. Fields assigned before the failing lookup
   * stay set on the fragment, while the remaining fields keep whatever values they had.
   */
  public FragmentDeliveriesCurrentOrders_ViewBinding(
      final FragmentDeliveriesCurrentOrders target, View source) {
    this.target = target;

    // Reused scratch variable for the four views that need a click listener as well as, or instead
    // of, a typed field.
    View view;
    // Each lookup gets the view by id and checks its class; the quoted description only feeds the
    // error message if the view is missing or of the wrong type.
    target.txtNoOrderFound = Utils.findRequiredViewAsType(source, R.id.txt_no_order_found, "field 'txtNoOrderFound'", TextView.class);
    target.recycleViewDeliveries = Utils.findRequiredViewAsType(source, R.id.recycle_view_deliveries, "field 'recycleViewDeliveries'", RecyclerView.class);
    target.swipeRefreshDeliveries = Utils.findRequiredViewAsType(source, R.id.swipeRefreshDeliveries, "field 'swipeRefreshDeliveries'", SwipeRefreshLayout.class);
    target.swipeRefreshDeliveriesNoData = Utils.findRequiredViewAsType(source, R.id.swipeRefreshDeliveriesNoData, "field 'swipeRefreshDeliveriesNoData'", SwipeRefreshLayout.class);
    // The lookup and the cast are split here because this one view needs both a typed field on the
    // fragment and a click listener; the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.imgBtnChat, "field 'imgBtnChat' and method 'onViewClicked'");
    target.imgBtnChat = Utils.castView(view, R.id.imgBtnChat, "field 'imgBtnChat'", FloatingActionButton.class);
    // Stored before the listener is attached so unbind can always reach the view whose listener it
    // must clear.
    chatButtonView = view;
    // The debouncing listener drops a click that arrives before its posted reset runs; so a fast
    // double tap reaches the fragment once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the final target parameter rather than the field, so it keeps
        // calling the fragment even after unbind nulls the field; removing the listeners in unbind
        // is what breaks that link.
        target.onViewClicked(clicked);
      }
    });
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    // Two alternative order headers are bound here, one with driver name and photo and one
    // without; the binding assigns both, leaving the fragment to choose which to show.
    target.rlViewWithDriverOrder = Utils.findRequiredViewAsType(source, R.id.rlViewWithDriverOrder, "field 'rlViewWithDriverOrder'", RelativeLayout.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", TextView.class);
    target.imgDriver = Utils.findRequiredViewAsType(source, R.id.imgDriver, "field 'imgDriver'", ImageView.class);
    target.rlViewWithOutDriverOrder = Utils.findRequiredViewAsType(source, R.id.rlViewWithOutDriverOrder, "field 'rlViewWithOutDriverOrder'", RelativeLayout.class);
    // Order summary views follow: date, reference, card, restaurant image, totals, and the toggle
    // for the item list.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.referenceNameLinearLayout = Utils.findRequiredViewAsType(source, R.id.referenceNameLinearLayout, "field 'referenceNameLinearLayout'", LinearLayout.class);
    target.referenceNumberTextView = Utils.findRequiredViewAsType(source, R.id.referenceNumber, "field 'referenceNumberTextView'", TextView.class);
    target.txtCardNo = Utils.findRequiredViewAsType(source, R.id.txtCardNo, "field 'txtCardNo'", TextView.class);
    target.imgRestaurant = Utils.findRequiredViewAsType(source, R.id.imgRestaurant, "field 'imgRestaurant'", ImageView.class);
    // The price text views from here on are bound as plain TextViews; the binding sets no text and
    // formats no amounts.
    target.txtPriceTotal = Utils.findRequiredViewAsType(source, R.id.txt_price_total, "field 'txtPriceTotal'", TextView.class);
    target.imgArrowToShowItems = Utils.findRequiredViewAsType(source, R.id.imgArrowToShowItems, "field 'imgArrowToShowItems'", ImageView.class);
    target.llBtnToShowItems = Utils.findRequiredViewAsType(source, R.id.llBtnToShowItems, "field 'llBtnToShowItems'", LinearLayout.class);
    target.txtPriceSubTotal = Utils.findRequiredViewAsType(source, R.id.txt_price_sub_total, "field 'txtPriceSubTotal'", TextView.class);
    target.recycleViewRestaurant = Utils.findRequiredViewAsType(source, R.id.recycle_view_restaurant, "field 'recycleViewRestaurant'", RecyclerView.class);
    // A second RecyclerView for extra delivery fees, separate from the restaurant items list bound
    // just above it.
    target.recycleViewDeliveryExtraFee = Utils.findRequiredViewAsType(source, R.id.recycleViewDeliveryExtraFee, "field 'recycleViewDeliveryExtraFee'", RecyclerView.class);
    target.txtPriceDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_price_delivery_fee, "field 'txtPriceDeliveryFee'", TextView.class);
    target.llViewServiceFee = Utils.findRequiredViewAsType(source, R.id.llViewServiceFee, "field 'llViewServiceFee'", LinearLayout.class);
    target.txtPriceServiceFee = Utils.findRequiredViewAsType(source, R.id.txtPriceServiceFee, "field 'txtPriceServiceFee'", TextView.class);
    // Estimated time, its label, and the time tracker container come next, followed by a running
    // timer view.
    target.txtOrderEstimatedTime = Utils.findRequiredViewAsType(source, R.id.txt_order_estimated_time, "field 'txtOrderEstimatedTime'", TextView.class);
    target.txtOrderLabelEstimatedTime = Utils.findRequiredViewAsType(source, R.id.txtOrderLabelEstimatedTime, "field 'txtOrderLabelEstimatedTime'", TextView.class);
    target.llViewTimeTracker = Utils.findRequiredViewAsType(source, R.id.llViewTimeTracker, "field 'llViewTimeTracker'", LinearLayout.class);
    // Bound as a Chronometer, not a TextView, so the layout element with this id must be a
    // Chronometer or a subclass, or the cast check throws.
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", Chronometer.class);
    // Rejection and review views; the reject container and the review button are both bound as
    // RelativeLayout, so the layout must use that type for both ids.
    target.llViewRejectOrder = Utils.findRequiredViewAsType(source, R.id.llViewRejectOrder, "field 'llViewRejectOrder'", RelativeLayout.class);
    target.txtLabelRejectReason = Utils.findRequiredViewAsType(source, R.id.txtLabelRejectReason, "field 'txtLabelRejectReason'", TextView.class);
    target.llBtnReview = Utils.findRequiredViewAsType(source, R.id.llBtnReview, "field 'llBtnReview'", RelativeLayout.class);
    target.imgPickupUserSelf = Utils.findRequiredViewAsType(source, R.id.imgPickupUserSelf, "field 'imgPickupUserSelf'", ImageView.class);
    target.txtPickupUserSelf = Utils.findRequiredViewAsType(source, R.id.txtPickupUserSelf, "field 'txtPickupUserSelf'", TextView.class);
    // Fee, discount and credit containers with their amount texts; each price row has its own
    // container, so the fragment can show or hide the rows one by one.
    target.llViewDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.llViewDeliveryCharge, "field 'llViewDeliveryCharge'", LinearLayout.class);
    target.llViewDiscountCredit = Utils.findRequiredViewAsType(source, R.id.llViewDiscountCredit, "field 'llViewDiscountCredit'", LinearLayout.class);
    target.rlViewDiscount = Utils.findRequiredViewAsType(source, R.id.rlViewDiscount, "field 'rlViewDiscount'", RelativeLayout.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txtDiscountPrice, "field 'txtDiscountPrice'", TextView.class);
    target.rlViewCredit = Utils.findRequiredViewAsType(source, R.id.rlViewCredit, "field 'rlViewCredit'", RelativeLayout.class);
    target.txtCreditPrice = Utils.findRequiredViewAsType(source, R.id.txtCreditPrice, "field 'txtCreditPrice'", TextView.class);
    // Tracking panel views start here, including the expand and collapse controls for the bottom
    // area.
    target.llViewTrack = Utils.findRequiredViewAsType(source, R.id.ll_view_track, "field 'llViewTrack'", RelativeLayout.class);
    target.llBottomBtnDown = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_down, "field 'llBottomBtnDown'", RelativeLayout.class);
    target.imgBottomBtnDown = Utils.findRequiredViewAsType(source, R.id.img_bottom_btn_down, "field 'imgBottomBtnDown'", ImageView.class);
    // Despite the field name, both of these ids are checked as ImageView; a layout change to
    // another view class would make the constructor throw.
    target.llBottomBtnUp = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_up, "field 'llBottomBtnUp'", ImageView.class);
    target.llBottomBtnUp1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_up1, "field 'llBottomBtnUp1'", ImageView.class);
    // Each tracking step is bound as a group of five views with the same pattern: background
    // container, track icon, time text, label text and check icon. The order-date step is first.
    target.llBgOrderDate = Utils.findRequiredViewAsType(source, R.id.ll_bg_order_date, "field 'llBgOrderDate'", LinearLayout.class);
    target.imgTrackOrderDate = Utils.findRequiredViewAsType(source, R.id.img_track_order_date, "field 'imgTrackOrderDate'", ImageView.class);
    target.txtTimeOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_time_order_date, "field 'txtTimeOrderDate'", TextView.class);
    target.txtLabelOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_label_order_date, "field 'txtLabelOrderDate'", TextView.class);
    target.imgCheckOrderDate = Utils.findRequiredViewAsType(source, R.id.img_check_order_date, "field 'imgCheckOrderDate'", ImageView.class);
    // The preparing step follows the same five-view pattern; the field names say OrderPrepareDate
    // while the ids say prepare_order, so a search by one name will not find the other.
    target.llBgOrderPrepareDate = Utils.findRequiredViewAsType(source, R.id.ll_bg_prepare_order, "field 'llBgOrderPrepareDate'", LinearLayout.class);
    target.imgTrackOrderPrepareDate = Utils.findRequiredViewAsType(source, R.id.img_track_prepare_order, "field 'imgTrackOrderPrepareDate'", ImageView.class);
    target.txtTimeOrderPrepareDate = Utils.findRequiredViewAsType(source, R.id.txt_time_prepare_order, "field 'txtTimeOrderPrepareDate'", TextView.class);
    target.txtLabelOrderPrepareDate = Utils.findRequiredViewAsType(source, R.id.txt_label_prepare_order, "field 'txtLabelOrderPrepareDate'", TextView.class);
    target.imgCheckOrderPrepareDate = Utils.findRequiredViewAsType(source, R.id.img_check_prepare_order, "field 'imgCheckOrderPrepareDate'", ImageView.class);
    // The ready step uses the same five-view pattern, with its field and id named apart in the
    // same way as the preparing step.
    target.llBgOrderReadyDate = Utils.findRequiredViewAsType(source, R.id.ll_bg_ready_order, "field 'llBgOrderReadyDate'", LinearLayout.class);
    target.imgTrackOrderReadyDate = Utils.findRequiredViewAsType(source, R.id.img_track_ready_order, "field 'imgTrackOrderReadyDate'", ImageView.class);
    target.txtTimeOrderReadyDate = Utils.findRequiredViewAsType(source, R.id.txt_time_ready_order, "field 'txtTimeOrderReadyDate'", TextView.class);
    target.txtLabelOrderReadyDate = Utils.findRequiredViewAsType(source, R.id.txt_label_ready_order, "field 'txtLabelOrderReadyDate'", TextView.class);
    target.imgCheckOrderReadyDate = Utils.findRequiredViewAsType(source, R.id.img_check_ready_order, "field 'imgCheckOrderReadyDate'", ImageView.class);
    // The accepted step has the usual five views plus an extra data label and a divider line bound
    // just after them.
    target.llBgAcceptedOrder = Utils.findRequiredViewAsType(source, R.id.ll_bg_accepted_order, "field 'llBgAcceptedOrder'", LinearLayout.class);
    target.imgTrackAcceptedOrder = Utils.findRequiredViewAsType(source, R.id.img_track_accepted_order, "field 'imgTrackAcceptedOrder'", ImageView.class);
    target.txtTimeAcceptedOrder = Utils.findRequiredViewAsType(source, R.id.txt_time_accepted_order, "field 'txtTimeAcceptedOrder'", TextView.class);
    target.txtLabelAcceptedOrder = Utils.findRequiredViewAsType(source, R.id.txt_label_accepted_order, "field 'txtLabelAcceptedOrder'", TextView.class);
    target.imgCheckAcceptedOrder = Utils.findRequiredViewAsType(source, R.id.img_check_accepted_order, "field 'imgCheckAcceptedOrder'", ImageView.class);
    target.txtLabelDataAcceptedOrder = Utils.findRequiredViewAsType(source, R.id.txt_label_data_accepted_order, "field 'txtLabelDataAcceptedOrder'", TextView.class);
    // Looked up without a type check, so any View subclass satisfies it; only a missing id makes
    // this throw.
    target.viewLineDataAcceptedOrder = Utils.findRequiredView(source, R.id.view_line_data_accepted_order, "field 'viewLineDataAcceptedOrder'");
    // Picked-up step, same five-view pattern as the earlier steps.
    target.llBgPickedOrder = Utils.findRequiredViewAsType(source, R.id.ll_bg_picked_order, "field 'llBgPickedOrder'", LinearLayout.class);
    target.imgTrackPickedOrder = Utils.findRequiredViewAsType(source, R.id.img_track_picked_order, "field 'imgTrackPickedOrder'", ImageView.class);
    target.txtTimePickedOrder = Utils.findRequiredViewAsType(source, R.id.txt_time_picked_order, "field 'txtTimePickedOrder'", TextView.class);
    target.txtLabelPickedOrder = Utils.findRequiredViewAsType(source, R.id.txt_label_picked_order, "field 'txtLabelPickedOrder'", TextView.class);
    target.imgCheckPickedOrder = Utils.findRequiredViewAsType(source, R.id.img_check_picked_order, "field 'imgCheckPickedOrder'", ImageView.class);
    // Arrival step, same five-view pattern.
    target.llBgArriveOrder = Utils.findRequiredViewAsType(source, R.id.ll_bg_arrive_order, "field 'llBgArriveOrder'", LinearLayout.class);
    target.imgTrackArriveOrder = Utils.findRequiredViewAsType(source, R.id.img_track_arrive_order, "field 'imgTrackArriveOrder'", ImageView.class);
    target.txtTimeArriveOrder = Utils.findRequiredViewAsType(source, R.id.txt_time_arrive_order, "field 'txtTimeArriveOrder'", TextView.class);
    target.txtLabelArriveOrder = Utils.findRequiredViewAsType(source, R.id.txt_label_arrive_order, "field 'txtLabelArriveOrder'", TextView.class);
    target.imgCheckArriveOrder = Utils.findRequiredViewAsType(source, R.id.img_check_arrive_order, "field 'imgCheckArriveOrder'", ImageView.class);
    // The current-status group has two track icons instead of one, an ordinary one and an arrived
    // one, making six views in total.
    target.llBgCurrentStatus = Utils.findRequiredViewAsType(source, R.id.ll_bg_current_status, "field 'llBgCurrentStatus'", LinearLayout.class);
    target.imgTrackCurrentStatus = Utils.findRequiredViewAsType(source, R.id.img_track_current_status, "field 'imgTrackCurrentStatus'", ImageView.class);
    target.imgTrackCurrentStatusArrived = Utils.findRequiredViewAsType(source, R.id.img_track_current_status_arrived, "field 'imgTrackCurrentStatusArrived'", ImageView.class);
    target.txtTimeCurrentStatus = Utils.findRequiredViewAsType(source, R.id.txt_time_current_status, "field 'txtTimeCurrentStatus'", TextView.class);
    target.txtLabelCurrentStatus = Utils.findRequiredViewAsType(source, R.id.txt_label_current_status, "field 'txtLabelCurrentStatus'", TextView.class);
    target.imgCheckCurrentStatus = Utils.findRequiredViewAsType(source, R.id.img_check_current_status, "field 'imgCheckCurrentStatus'", ImageView.class);
    // Three numbered track containers and a ready-step container, bound with no click handling.
    target.llViewTrack3 = Utils.findRequiredViewAsType(source, R.id.llViewTrack3, "field 'llViewTrack3'", LinearLayout.class);
    target.llViewTrack4 = Utils.findRequiredViewAsType(source, R.id.llViewTrack4, "field 'llViewTrack4'", LinearLayout.class);
    target.llViewTrack5 = Utils.findRequiredViewAsType(source, R.id.llViewTrack5, "field 'llViewTrack5'", LinearLayout.class);
    target.llTrackOrderReady = Utils.findRequiredViewAsType(source, R.id.llTrackOrderReady, "field 'llTrackOrderReady'", LinearLayout.class);
    // App bar views: toolbar, collapsing toolbar and app bar layout; each is checked against its
    // library class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlViewToolBar = Utils.findRequiredViewAsType(source, R.id.rlViewToolBar, "field 'rlViewToolBar'", RelativeLayout.class);
    // A third deliveries RecyclerView, this one placed in the toolbar area and distinct from
    // recycleViewDeliveries bound at the top.
    target.recycleViewDeliveriesToolbar = Utils.findRequiredViewAsType(source, R.id.recycle_view_deliveries_toolbar, "field 'recycleViewDeliveriesToolbar'", RecyclerView.class);
    // Scroll container and item count text, then the extra fees toggle and the main content
    // containers.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.txtCountTotalItems = Utils.findRequiredViewAsType(source, R.id.txtCountTotalItems, "field 'txtCountTotalItems'", TextView.class);
    target.imgArrowToShowExtraFees = Utils.findRequiredViewAsType(source, R.id.imgArrowToShowExtraFees, "field 'imgArrowToShowExtraFees'", ImageView.class);
    target.rlBtnToShowExtraFees = Utils.findRequiredViewAsType(source, R.id.rlBtnToShowExtraFees, "field 'rlBtnToShowExtraFees'", RelativeLayout.class);
    target.rlViewData = Utils.findRequiredViewAsType(source, R.id.rlViewData, "field 'rlViewData'", RelativeLayout.class);
    target.rlViewOrderStepsTracker = Utils.findRequiredViewAsType(source, R.id.rlViewOrderStepsTracker, "field 'rlViewOrderStepsTracker'", RelativeLayout.class);
    target.llViewMealItems = Utils.findRequiredViewAsType(source, R.id.llViewMealItems, "field 'llViewMealItems'", LinearLayout.class);
    // The description names only the method, because this view gets a listener but no field on the
    // fragment; the lookup still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.imgBtnWaze, "method 'onViewClicked'");
    // Stored for unbind before the listener is set, in the same order as the chat button.
    wazeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Same callback as the other three buttons; the handler receives the clicked view as its
        // argument.
        target.onViewClicked(clicked);
      }
    });
    // Call-restaurant button, wired the same way: required lookup, stored for unbind, debounced
    // listener into onViewClicked.
    view = Utils.findRequiredView(source, R.id.imgBtnCallRestaurant, "method 'onViewClicked'");
    callRestaurantButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Current-location button, the last of the four click bindings; it too has no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.imgBtnCurrentLocation, "method 'onViewClicked'");
    currentLocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once per binding, and only after the constructor has completed.
   * Afterwards the fragment's bound fields are null, so the fragment must not touch them until a
   * new binding is made.
   */
  @Override
  public void unbind() {
    // A local copy lets the field be cleared right away while the method still reaches the
    // fragment's fields through the local.
    FragmentDeliveriesCurrentOrders target = this.target;
    // A second call finds the field already null and throws here before touching anything, so a
    // repeated call changes no state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that the binding no longer refers to the fragment, and
    // so that any later call fails at the check above.
    this.target = null;

    // Every field the constructor assigned is reset to null, in the same order; a field added to
    // the constructor needs a matching line here, or the fragment keeps that view after unbinding.
    target.txtNoOrderFound = null;
    target.recycleViewDeliveries = null;
    target.swipeRefreshDeliveries = null;
    target.swipeRefreshDeliveriesNoData = null;
    target.imgBtnChat = null;
    target.mShimmerViewContainer = null;
    target.rlViewWithDriverOrder = null;
    target.txtDriverName = null;
    target.imgDriver = null;
    target.rlViewWithOutDriverOrder = null;
    target.txtDate = null;
    target.referenceNameLinearLayout = null;
    target.referenceNumberTextView = null;
    target.txtCardNo = null;
    target.imgRestaurant = null;
    target.txtPriceTotal = null;
    target.imgArrowToShowItems = null;
    target.llBtnToShowItems = null;
    target.txtPriceSubTotal = null;
    target.recycleViewRestaurant = null;
    target.recycleViewDeliveryExtraFee = null;
    target.txtPriceDeliveryFee = null;
    target.llViewServiceFee = null;
    target.txtPriceServiceFee = null;
    target.txtOrderEstimatedTime = null;
    target.txtOrderLabelEstimatedTime = null;
    target.llViewTimeTracker = null;
    target.txtOrderTime = null;
    target.llViewRejectOrder = null;
    target.txtLabelRejectReason = null;
    target.llBtnReview = null;
    target.imgPickupUserSelf = null;
    target.txtPickupUserSelf = null;
    target.llViewDeliveryCharge = null;
    target.llViewDiscountCredit = null;
    target.rlViewDiscount = null;
    target.txtDiscountPrice = null;
    target.rlViewCredit = null;
    target.txtCreditPrice = null;
    target.llViewTrack = null;
    target.llBottomBtnDown = null;
    target.imgBottomBtnDown = null;
    target.llBottomBtnUp = null;
    target.llBottomBtnUp1 = null;
    target.llBgOrderDate = null;
    target.imgTrackOrderDate = null;
    target.txtTimeOrderDate = null;
    target.txtLabelOrderDate = null;
    target.imgCheckOrderDate = null;
    target.llBgOrderPrepareDate = null;
    target.imgTrackOrderPrepareDate = null;
    target.txtTimeOrderPrepareDate = null;
    target.txtLabelOrderPrepareDate = null;
    target.imgCheckOrderPrepareDate = null;
    target.llBgOrderReadyDate = null;
    target.imgTrackOrderReadyDate = null;
    target.txtTimeOrderReadyDate = null;
    target.txtLabelOrderReadyDate = null;
    target.imgCheckOrderReadyDate = null;
    target.llBgAcceptedOrder = null;
    target.imgTrackAcceptedOrder = null;
    target.txtTimeAcceptedOrder = null;
    target.txtLabelAcceptedOrder = null;
    target.imgCheckAcceptedOrder = null;
    target.txtLabelDataAcceptedOrder = null;
    // Reset like the typed fields, even though its lookup had no type check.
    target.viewLineDataAcceptedOrder = null;
    target.llBgPickedOrder = null;
    target.imgTrackPickedOrder = null;
    target.txtTimePickedOrder = null;
    target.txtLabelPickedOrder = null;
    target.imgCheckPickedOrder = null;
    target.llBgArriveOrder = null;
    target.imgTrackArriveOrder = null;
    target.txtTimeArriveOrder = null;
    target.txtLabelArriveOrder = null;
    target.imgCheckArriveOrder = null;
    target.llBgCurrentStatus = null;
    target.imgTrackCurrentStatus = null;
    target.imgTrackCurrentStatusArrived = null;
    target.txtTimeCurrentStatus = null;
    target.txtLabelCurrentStatus = null;
    target.imgCheckCurrentStatus = null;
    target.llViewTrack3 = null;
    target.llViewTrack4 = null;
    target.llViewTrack5 = null;
    target.llTrackOrderReady = null;
    // The app bar views are released along with the rest, so nothing in the fragment keeps the old
    // layout reachable through them.
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.rlViewToolBar = null;
    target.recycleViewDeliveriesToolbar = null;
    target.nestedScrollView = null;
    target.txtCountTotalItems = null;
    target.imgArrowToShowExtraFees = null;
    target.rlBtnToShowExtraFees = null;
    target.rlViewData = null;
    target.rlViewOrderStepsTracker = null;
    target.llViewMealItems = null;

    // Listeners are removed after the fields are cleared. The constructor sets all four button
    // views before it returns, so they are non-null on this first and only allowed call, and no
    // null check is needed.
    chatButtonView.setOnClickListener(null);
    chatButtonView = null;
    // Each button gets the same pair of steps: detach the listener that holds the fragment, then
    // drop the binding's own reference to the view.
    wazeButtonView.setOnClickListener(null);
    wazeButtonView = null;
    callRestaurantButtonView.setOnClickListener(null);
    callRestaurantButtonView = null;
    // The last of the four pairs; after it the binding keeps no reference to the fragment or to
    // any of its views.
    currentLocationButtonView.setOnClickListener(null);
    currentLocationButtonView = null;
  }
}
