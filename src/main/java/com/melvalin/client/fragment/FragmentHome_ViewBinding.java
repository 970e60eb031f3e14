/*
 * Connects the home fragment's widget fields to views in an inflated layout, and sends taps on
 * many of those views to the fragment's single onViewClicked handler. The constructor finds each
 * id under the given root view, casts it to the type the fragment field expects, and stores it on
 * the fragment. For clickable views it also keeps the untyped view in a field of this class and
 * attaches a debouncing click listener. unbind undoes this: it clears the target, nulls each bound
 * fragment field, then detaches every listener and drops the kept views. Build one instance per
 * inflated view and call unbind at most once.
 */
package com.melvalin.client.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melvalin.client.R;
import com.melvalin.client.utils.sidepanel.SlidingUpPanelLayout;

/**
 * Implements Unbinder so the owning fragment can release its view references when its view goes
 * away. One instance serves one fragment and one view hierarchy, and after unbind it can do
 * nothing further.
 */
public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It becomes null in unbind, and a second unbind uses
   * that null to detect that it has already run.
   */
  public FragmentHome target;

  /**
   * Each view field below holds a view that got a click listener. Where the fragment also has a
   * typed field, both refer to the same object. The copy here lets unbind detach the listener
   * after it has already nulled the fragment's field.
   */
  public View viewLlNameToolBar;

  public View viewImgBtnCall;

  public View viewImgBtnFawazir;

  public View viewLlBgBtnSearch;

  public View viewLlBtnSliderArea;

  public View viewTxtProfileName;

  public View viewLlViewAreaOpeningHours;

  public View viewLlBtnLogout;

  public View viewCardViewEn;

  public View viewCardViewAr;

  public View viewCardViewHe;

  public View viewCardViewFr;

  public View viewImgCancelSlidingUpPanelLayout;

  public View viewLlViewSwipeMore;

  public View viewLlBtnSelectLanguage;

  public View viewCardSelectAccessibilityStatement;

  /**
   * From here down, the fields hold views that have only a click binding and no field on the
   * fragment. This class holds the only reference that lets unbind reach them.
   */
  public View viewImgMenu;

  public View viewImgMenu1;

  public View viewImgMenu2;

  public View viewImgBtnCloseSliderMenu;

  public View viewImgBtnCancelSearch;

  public View viewImgBtnBackAreasSlider;

  public View viewLlBtnFavouriteRestaurants;

  public View viewImgBtnBackLanguageSelectionSlider;

  public View viewLlBtnShareHaat;

  public View viewLlBtnContactHaat;

  public View viewRlBtnProfile;

  public View viewImgBtnCurrentLocation;

  public View viewLlViewBtnRefreshWithRefreshButton;

  /**
   * source must be the root that contains every id used below. Utils throws IllegalStateException
   * if a required id is absent or has the wrong type. The quoted description string only names the
   * field or method in that exception's message, so a missing view fails here at bind time rather
   * than later.
   */
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    // Reused for each clickable lookup. Only the per-view fields keep the reference after the
    // constructor returns.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for fields that
    // need no listener.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.llViewShimmerResCatViews = Utils.findRequiredViewAsType(source, R.id.llViewShimmerResCatViews, "field 'llViewShimmerResCatViews'", LinearLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    target.tvNameToolBar = Utils.findRequiredViewAsType(source, R.id.tv_name_tool_bar, "field 'tvNameToolBar'", TextView.class);
    // For fields that also take a click, the lookup and the cast are split. That way the same
    // untyped view can be stored in a view field and given a listener, and the description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_name_tool_bar, "field 'llNameToolBar' and method 'onViewClicked'");
    target.llNameToolBar = Utils.castView(view, R.id.ll_name_tool_bar, "field 'llNameToolBar'", LinearLayout.class);
    viewLlNameToolBar = view;
    // The library's DebouncingOnClickListener turns off clicks after one fires and turns them back
    // on in a posted callback. A rapid second tap in the same main-loop pass is dropped, and
    // because the flag is shared by these listeners, a tap on another bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the final constructor parameter target, not this.target, so it keeps
        // calling the fragment until it is removed. Every bound view reaches this one method,
        // which gets the clicked view. For example, a tap on img_btn_call passes a view whose
        // getId() is R.id.img_btn_call, so the handler must branch on the id.
        target.onViewClicked(v);
      }
    });
    // The main toolbar views are bound as plain fields. Their cast types must match the layout, or
    // castView throws during construction.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llBgBtnMenu = Utils.findRequiredViewAsType(source, R.id.ll_bg_btn_menu, "field 'llBgBtnMenu'", LinearLayout.class);
    // The call and fawazir image buttons follow the same split pattern: typed field, kept view,
    // then listener.
    view = Utils.findRequiredView(source, R.id.img_btn_call, "field 'imgBtnCall' and method 'onViewClicked'");
    target.imgBtnCall = Utils.castView(view, R.id.img_btn_call, "field 'imgBtnCall'", ImageView.class);
    viewImgBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_fawazir, "field 'imgBtnFawazir' and method 'onViewClicked'");
    target.imgBtnFawazir = Utils.castView(view, R.id.img_btn_fawazir, "field 'imgBtnFawazir'", ImageView.class);
    viewImgBtnFawazir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The drawer and its left panel are looked up only. Any opening or closing happens in the
    // fragment's click handler, not here.
    target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.swipeRefreshHome = Utils.findRequiredViewAsType(source, R.id.swipeRefreshHome, "field 'swipeRefreshHome'", SwipeRefreshLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    // The search background container is clickable, while img_search and edtSearch inside the same
    // area are bound with no listener.
    view = Utils.findRequiredView(source, R.id.ll_bg_btn_search, "field 'llBgBtnSearch' and method 'onViewClicked'");
    target.llBgBtnSearch = Utils.castView(view, R.id.ll_bg_btn_search, "field 'llBgBtnSearch'", LinearLayout.class);
    viewLlBgBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.recycleViewSearch = Utils.findRequiredViewAsType(source, R.id.recycleViewSearch, "field 'recycleViewSearch'", RecyclerView.class);
    target.txtNoDataSearch = Utils.findRequiredViewAsType(source, R.id.txt_no_data_search, "field 'txtNoDataSearch'", TextView.class);
    target.llViewRecycleViewSearch = Utils.findRequiredViewAsType(source, R.id.llViewRecycleViewSearch, "field 'llViewRecycleViewSearch'", LinearLayout.class);
    // ChipCloud comes from a third-party library, so the layout must declare that exact class, or
    // a subclass, at chip_cloud.
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud, "field 'chipCloud'", ChipCloud.class);
    target.rlViewSearchProgress = Utils.findRequiredViewAsType(source, R.id.rlViewSearchProgress, "field 'rlViewSearchProgress'", RelativeLayout.class);
    target.llViewSearchProgress = Utils.findRequiredViewAsType(source, R.id.llViewSearchProgress, "field 'llViewSearchProgress'", LinearLayout.class);
    // Despite the ll prefix, llViewNo and llViewNoSub are cast to RelativeLayout. The layout must
    // declare RelativeLayout, or a subclass, for these ids, and the fragment fields must be typed
    // to match.
    target.llViewNo = Utils.findRequiredViewAsType(source, R.id.llViewNo, "field 'llViewNo'", RelativeLayout.class);
    target.llViewNoSub = Utils.findRequiredViewAsType(source, R.id.llViewNoSub, "field 'llViewNoSub'", RelativeLayout.class);
    // Three separate RecyclerViews show areas: a plain list, one inside the map view, and one
    // inside the slider. Each needs its own adapter on the fragment side.
    target.recycleViewAreas = Utils.findRequiredViewAsType(source, R.id.recycleViewAreas, "field 'recycleViewAreas'", RecyclerView.class);
    target.recycleViewAreasMap = Utils.findRequiredViewAsType(source, R.id.recycleViewAreasMap, "field 'recycleViewAreasMap'", RecyclerView.class);
    target.recycleViewAreasSlider = Utils.findRequiredViewAsType(source, R.id.recycleViewAreasSlider, "field 'recycleViewAreasSlider'", RecyclerView.class);
    target.txtSliderArea = Utils.findRequiredViewAsType(source, R.id.txtSliderArea, "field 'txtSliderArea'", TextView.class);
    // The slider area button is clickable, while its label txtSliderArea just above it is not.
    view = Utils.findRequiredView(source, R.id.llBtnSliderArea, "field 'llBtnSliderArea' and method 'onViewClicked'");
    target.llBtnSliderArea = Utils.castView(view, R.id.llBtnSliderArea, "field 'llBtnSliderArea'", LinearLayout.class);
    viewLlBtnSliderArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.txtSelectedLanguage, "field 'txtSelectedLanguage'", TextView.class);
    // Three radius-restriction variants each pair a container with a label. Only the refresh
    // variant gets a click binding, through llViewBtnRefreshWithRefreshButton further down.
    target.rlViewIsRadiusRestricted = Utils.findRequiredViewAsType(source, R.id.rlViewIsRadiusRestricted, "field 'rlViewIsRadiusRestricted'", RelativeLayout.class);
    target.txtRadiusRestrictionLabel = Utils.findRequiredViewAsType(source, R.id.txtRadiusRestrictionLabel, "field 'txtRadiusRestrictionLabel'", TextView.class);
    target.rlViewIsRadiusRestrictedWithTime = Utils.findRequiredViewAsType(source, R.id.rlViewIsRadiusRestrictedWithTime, "field 'rlViewIsRadiusRestrictedWithTime'", RelativeLayout.class);
    target.txtRadiusRestrictionLabelWithTime = Utils.findRequiredViewAsType(source, R.id.txtRadiusRestrictionLabelWithTime, "field 'txtRadiusRestrictionLabelWithTime'", TextView.class);
    target.rlViewIsRadiusRestrictedWithRefreshButton = Utils.findRequiredViewAsType(source, R.id.rlViewIsRadiusRestrictedWithRefreshButton, "field 'rlViewIsRadiusRestrictedWithRefreshButton'", RelativeLayout.class);
    target.txtRadiusRestrictionLabelWithRefreshButton = Utils.findRequiredViewAsType(source, R.id.txtRadiusRestrictionLabelWithRefreshButton, "field 'txtRadiusRestrictionLabelWithRefreshButton'", TextView.class);
    // A TextView can take a listener like any view. On Android, setOnClickListener also marks the
    // view clickable, so the profile name responds to taps even if the layout does not say so.
    view = Utils.findRequiredView(source, R.id.txtProfileName, "field 'txtProfileName' and method 'onViewClicked'");
    target.txtProfileName = Utils.castView(view, R.id.txtProfileName, "field 'txtProfileName'", TextView.class);
    viewTxtProfileName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtAreaOpeningHours = Utils.findRequiredViewAsType(source, R.id.txtAreaOpeningHours, "field 'txtAreaOpeningHours'", TextView.class);
    // The opening-hours container is clickable, while its text txtAreaOpeningHours is bound
    // without a listener, so a tap on the text reaches the handler through its parent's id.
    view = Utils.findRequiredView(source, R.id.llViewAreaOpeningHours, "field 'llViewAreaOpeningHours' and method 'onViewClicked'");
    target.llViewAreaOpeningHours = Utils.castView(view, R.id.llViewAreaOpeningHours, "field 'llViewAreaOpeningHours'", LinearLayout.class);
    viewLlViewAreaOpeningHours = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.progressProfile = Utils.findRequiredViewAsType(source, R.id.progressProfile, "field 'progressProfile'", ProgressBar.class);
    // The logout container is wired like the other buttons. Whatever logout does lives in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.llBtnLogout, "field 'llBtnLogout' and method 'onViewClicked'");
    target.llBtnLogout = Utils.castView(view, R.id.llBtnLogout, "field 'llBtnLogout'", LinearLayout.class);
    viewLlBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The areas slider and the language slider panels are plain containers. The fragment shows or
    // hides them, and their back buttons are bound as click-only views further down.
    target.llViewAreasSlider = Utils.findRequiredViewAsType(source, R.id.llViewAreasSlider, "field 'llViewAreasSlider'", LinearLayout.class);
    target.llViewLanguageSelectionSlider = Utils.findRequiredViewAsType(source, R.id.llViewLanguageSelectionSlider, "field 'llViewLanguageSelectionSlider'", LinearLayout.class);
    // Four language cards follow. Each card is clickable and paired with a non-clickable label and
    // an indicator view.
    view = Utils.findRequiredView(source, R.id.cardViewEn, "field 'cardViewEn' and method 'onViewClicked'");
    target.cardViewEn = Utils.castView(view, R.id.cardViewEn, "field 'cardViewEn'", CardView.class);
    viewCardViewEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLangEn = Utils.findRequiredViewAsType(source, R.id.txtLangEn, "field 'txtLangEn'", TextView.class);
    target.imgLangEn = Utils.findRequiredViewAsType(source, R.id.imgLangEn, "field 'imgLangEn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardViewAr, "field 'cardViewAr' and method 'onViewClicked'");
    target.cardViewAr = Utils.castView(view, R.id.cardViewAr, "field 'cardViewAr'", CardView.class);
    viewCardViewAr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLangAr = Utils.findRequiredViewAsType(source, R.id.txtLangAr, "field 'txtLangAr'", TextView.class);
    target.imgLangAr = Utils.findRequiredViewAsType(source, R.id.imgLangAr, "field 'imgLangAr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardViewHe, "field 'cardViewHe' and method 'onViewClicked'");
    target.cardViewHe = Utils.castView(view, R.id.cardViewHe, "field 'cardViewHe'", CardView.class);
    viewCardViewHe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLangHe = Utils.findRequiredViewAsType(source, R.id.txtLangHe, "field 'txtLangHe'", TextView.class);
    target.imgLangHe = Utils.findRequiredViewAsType(source, R.id.imgLangHe, "field 'imgLangHe'", ImageView.class);
    // The French card pairs its label with txtImgLangFr, a second TextView, rather than an
    // ImageView as for the other three, so the fragment must treat that indicator as text.
    view = Utils.findRequiredView(source, R.id.cardViewFr, "field 'cardViewFr' and method 'onViewClicked'");
    target.cardViewFr = Utils.castView(view, R.id.cardViewFr, "field 'cardViewFr'", CardView.class);
    viewCardViewFr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLangFr = Utils.findRequiredViewAsType(source, R.id.txtLangFr, "field 'txtLangFr'", TextView.class);
    target.txtImgLangFr = Utils.findRequiredViewAsType(source, R.id.txtImgLangFr, "field 'txtImgLangFr'", TextView.class);
    target.llViewMainSlider = Utils.findRequiredViewAsType(source, R.id.llViewMainSlider, "field 'llViewMainSlider'", LinearLayout.class);
    target.txtVersionNo = Utils.findRequiredViewAsType(source, R.id.txtVersionNo, "field 'txtVersionNo'", TextView.class);
    // The shimmer container is bound here so the fragment can start and stop its effect. This file
    // does neither.
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.llViewAreaWithMap = Utils.findRequiredViewAsType(source, R.id.llViewAreaWithMap, "field 'llViewAreaWithMap'", LinearLayout.class);
    target.llViewAreaWithoutMap = Utils.findRequiredViewAsType(source, R.id.llViewAreaWithoutMap, "field 'llViewAreaWithoutMap'", LinearLayout.class);
    target.txtWithMapTitle = Utils.findRequiredViewAsType(source, R.id.txtWithMapTitle, "field 'txtWithMapTitle'", TextView.class);
    // SlidingUpPanelLayout is the app's own class from its utils package, and its cancel image and
    // swipe-more area are wired next.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCancelSlidingUpPanelLayout, "field 'imgCancelSlidingUpPanelLayout' and method 'onViewClicked'");
    target.imgCancelSlidingUpPanelLayout = Utils.castView(view, R.id.imgCancelSlidingUpPanelLayout, "field 'imgCancelSlidingUpPanelLayout'", ImageView.class);
    viewImgCancelSlidingUpPanelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llViewSwipeMore, "field 'llViewSwipeMore' and method 'onViewClicked'");
    target.llViewSwipeMore = Utils.castView(view, R.id.llViewSwipeMore, "field 'llViewSwipeMore'", LinearLayout.class);
    viewLlViewSwipeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chat counter has a text and a container, both without listeners.
    target.txtCountChat = Utils.findRequiredViewAsType(source, R.id.txtCountChat, "field 'txtCountChat'", TextView.class);
    target.llCountChat = Utils.findRequiredViewAsType(source, R.id.llCountChat, "field 'llCountChat'", LinearLayout.class);
    // A second set of collapsing toolbar, app bar, coordinator and toolbar views serves the search
    // screen, separate from the main set bound earlier.
    target.collapsingToolbarSearch = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbarSearch, "field 'collapsingToolbarSearch'", CollapsingToolbarLayout.class);
    target.appBarLayoutSearch = Utils.findRequiredViewAsType(source, R.id.appBarLayoutSearch, "field 'appBarLayoutSearch'", AppBarLayout.class);
    target.coordinatorLayoutSearch = Utils.findRequiredViewAsType(source, R.id.coordinatorLayoutSearch, "field 'coordinatorLayoutSearch'", CoordinatorLayout.class);
    target.recycleViewSearchToolBar = Utils.findRequiredViewAsType(source, R.id.recycleViewSearchToolBar, "field 'recycleViewSearchToolBar'", RecyclerView.class);
    target.toolbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'toolbarSearch'", Toolbar.class);
    target.progressBarLanguage = Utils.findRequiredViewAsType(source, R.id.progressBarLanguage, "field 'progressBarLanguage'", ProgressBar.class);
    // The language selector button and the accessibility statement card are the last views that
    // have both a field and a click.
    view = Utils.findRequiredView(source, R.id.llBtnSelectLanguage, "field 'llBtnSelectLanguage' and method 'onViewClicked'");
    target.llBtnSelectLanguage = Utils.castView(view, R.id.llBtnSelectLanguage, "field 'llBtnSelectLanguage'", LinearLayout.class);
    viewLlBtnSelectLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardSelectAccessibilityStatement, "field 'cardSelectAccessibilityStatement' and method 'onViewClicked'");
    target.cardSelectAccessibilityStatement = Utils.castView(view, R.id.cardSelectAccessibilityStatement, "field 'cardSelectAccessibilityStatement'", CardView.class);
    viewCardSelectAccessibilityStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the description mentions only the method. The fragment has no field for these
    // views, so no castView call is made and any view type passes.
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'onViewClicked'");
    viewImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three menu images share the handler. Telling them apart needs their distinct ids,
    // img_menu, img_menu1 and img_menu2.
    view = Utils.findRequiredView(source, R.id.img_menu1, "method 'onViewClicked'");
    viewImgMenu1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu2, "method 'onViewClicked'");
    viewImgMenu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close, cancel and back buttons for the slider, search and language panels are each bound
    // only for clicks.
    view = Utils.findRequiredView(source, R.id.imgBtnCloseSliderMenu, "method 'onViewClicked'");
    viewImgBtnCloseSliderMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCancelSearch, "method 'onViewClicked'");
    viewImgBtnCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBackAreasSlider, "method 'onViewClicked'");
    viewImgBtnBackAreasSlider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnFavouriteRestaurants, "method 'onViewClicked'");
    viewLlBtnFavouriteRestaurants = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBackLanguageSelectionSlider, "method 'onViewClicked'");
    viewImgBtnBackLanguageSelectionSlider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share and contact entries are click-only, so the fragment cannot reach these views
    // except through the v passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.llBtnShareHaat, "method 'onViewClicked'");
    viewLlBtnShareHaat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnContactHaat, "method 'onViewClicked'");
    viewLlBtnContactHaat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The profile container is bound for clicks separately from txtProfileName, which also has its
    // own listener, so either one can trigger the handler.
    view = Utils.findRequiredView(source, R.id.rlBtnProfile, "method 'onViewClicked'");
    viewRlBtnProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCurrentLocation, "method 'onViewClicked'");
    viewImgBtnCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This refresh area is the only click target inside the three radius-restriction variants.
    view = Utils.findRequiredView(source, R.id.llViewBtnRefreshWithRefreshButton, "method 'onViewClicked'");
    viewLlViewBtnRefreshWithRefreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call this once the fragment's view is destroyed, so the fragment stops holding views that
   * belong to a dead hierarchy.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is cleared on the next lines, while the fragment's
    // fields still have to be nulled through it.
    FragmentHome target = this.target;
    // A second call finds target null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked finished before any field is touched.
    this.target = null;

    // Only the fields assigned in the constructor are nulled. Click-only views never had a
    // fragment field, so they appear only in the listener section below.
    target.recycleView = null;
    target.llViewShimmerResCatViews = null;
    target.txtNoData = null;
    target.pager = null;
    target.tabDots = null;
    target.tvNameToolBar = null;
    target.llNameToolBar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.coordinatorLayout = null;
    target.imgLogo = null;
    target.toolbar = null;
    target.llBgBtnMenu = null;
    target.imgBtnCall = null;
    target.imgBtnFawazir = null;
    target.leftDrawer = null;
    target.drawerLayout = null;
    target.swipeRefreshHome = null;
    target.imgSearch = null;
    target.llBgBtnSearch = null;
    target.edtSearch = null;
    target.recycleViewSearch = null;
    target.txtNoDataSearch = null;
    target.llViewRecycleViewSearch = null;
    target.chipCloud = null;
    target.rlViewSearchProgress = null;
    target.llViewSearchProgress = null;
    target.llViewNo = null;
    target.llViewNoSub = null;
    target.recycleViewAreas = null;
    target.recycleViewAreasMap = null;
    target.recycleViewAreasSlider = null;
    target.txtSliderArea = null;
    target.llBtnSliderArea = null;
    target.txtSelectedLanguage = null;
    target.rlViewIsRadiusRestricted = null;
    target.txtRadiusRestrictionLabel = null;
    target.rlViewIsRadiusRestrictedWithTime = null;
    target.txtRadiusRestrictionLabelWithTime = null;
    target.rlViewIsRadiusRestrictedWithRefreshButton = null;
    target.txtRadiusRestrictionLabelWithRefreshButton = null;
    target.txtProfileName = null;
    target.txtAreaOpeningHours = null;
    target.llViewAreaOpeningHours = null;
    target.imgProfile = null;
    target.progressProfile = null;
    target.llBtnLogout = null;
    target.llViewAreasSlider = null;
    target.llViewLanguageSelectionSlider = null;
    target.cardViewEn = null;
    target.txtLangEn = null;
    target.imgLangEn = null;
    target.cardViewAr = null;
    target.txtLangAr = null;
    target.imgLangAr = null;
    target.cardViewHe = null;
    target.txtLangHe = null;
    target.imgLangHe = null;
    target.cardViewFr = null;
    target.txtLangFr = null;
    target.txtImgLangFr = null;
    target.llViewMainSlider = null;
    target.txtVersionNo = null;
    target.shimmerViewContainer = null;
    target.llViewAreaWithMap = null;
    target.llViewAreaWithoutMap = null;
    target.txtWithMapTitle = null;
    target.slidingUpPanelLayout = null;
    target.imgCancelSlidingUpPanelLayout = null;
    target.llViewSwipeMore = null;
    target.txtCountChat = null;
    target.llCountChat = null;
    target.collapsingToolbarSearch = null;
    target.appBarLayoutSearch = null;
    target.coordinatorLayoutSearch = null;
    target.recycleViewSearchToolBar = null;
    target.toolbarSearch = null;
    target.progressBarLanguage = null;
    target.llBtnSelectLanguage = null;
    target.cardSelectAccessibilityStatement = null;

    // Removing each listener drops the anonymous object that holds the fragment, and it stops taps
    // from reaching onViewClicked after unbind. Nulling this.target alone would not do that,
    // because the listeners hold the constructor's target parameter.
    viewLlNameToolBar.setOnClickListener(null);
    viewLlNameToolBar = null;
    viewImgBtnCall.setOnClickListener(null);
    viewImgBtnCall = null;
    viewImgBtnFawazir.setOnClickListener(null);
    viewImgBtnFawazir = null;
    viewLlBgBtnSearch.setOnClickListener(null);
    viewLlBgBtnSearch = null;
    viewLlBtnSliderArea.setOnClickListener(null);
    viewLlBtnSliderArea = null;
    viewTxtProfileName.setOnClickListener(null);
    viewTxtProfileName = null;
    viewLlViewAreaOpeningHours.setOnClickListener(null);
    viewLlViewAreaOpeningHours = null;
    viewLlBtnLogout.setOnClickListener(null);
    viewLlBtnLogout = null;
    viewCardViewEn.setOnClickListener(null);
    viewCardViewEn = null;
    viewCardViewAr.setOnClickListener(null);
    viewCardViewAr = null;
    viewCardViewHe.setOnClickListener(null);
    viewCardViewHe = null;
    viewCardViewFr.setOnClickListener(null);
    viewCardViewFr = null;
    viewImgCancelSlidingUpPanelLayout.setOnClickListener(null);
    viewImgCancelSlidingUpPanelLayout = null;
    viewLlViewSwipeMore.setOnClickListener(null);
    viewLlViewSwipeMore = null;
    viewLlBtnSelectLanguage.setOnClickListener(null);
    viewLlBtnSelectLanguage = null;
    viewCardSelectAccessibilityStatement.setOnClickListener(null);
    viewCardSelectAccessibilityStatement = null;
    // The click-only views are released the same way. These fields were their only references in
    // this class.
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
    viewImgMenu1.setOnClickListener(null);
    viewImgMenu1 = null;
    viewImgMenu2.setOnClickListener(null);
    viewImgMenu2 = null;
    viewImgBtnCloseSliderMenu.setOnClickListener(null);
    viewImgBtnCloseSliderMenu = null;
    viewImgBtnCancelSearch.setOnClickListener(null);
    viewImgBtnCancelSearch = null;
    viewImgBtnBackAreasSlider.setOnClickListener(null);
    viewImgBtnBackAreasSlider = null;
    viewLlBtnFavouriteRestaurants.setOnClickListener(null);
    viewLlBtnFavouriteRestaurants = null;
    viewImgBtnBackLanguageSelectionSlider.setOnClickListener(null);
    viewImgBtnBackLanguageSelectionSlider = null;
    viewLlBtnShareHaat.setOnClickListener(null);
    viewLlBtnShareHaat = null;
    viewLlBtnContactHaat.setOnClickListener(null);
    viewLlBtnContactHaat = null;
    viewRlBtnProfile.setOnClickListener(null);
    viewRlBtnProfile = null;
    viewImgBtnCurrentLocation.setOnClickListener(null);
    viewImgBtnCurrentLocation = null;
    // The last kept view is released. After this, the instance holds no views and no fragment.
    viewLlViewBtnRefreshWithRefreshButton.setOnClickListener(null);
    viewLlViewBtnRefreshWithRefreshButton = null;
  }
}
