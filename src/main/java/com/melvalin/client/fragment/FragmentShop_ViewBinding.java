/*
 * Connects FragmentShop to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor walks a root View, finds each required child by resource id, casts it to the
 * declared widget type and stores it in a field of the fragment. For clickable children it also
 * installs a debouncing click listener that forwards to the fragment's single onViewClicked
 * handler, and keeps its own reference to each such view. unbind reverses this: it clears the
 * fragment's view fields, detaches every listener it installed and drops its references, and it
 * may run only once per binding, after construction.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melvalin.client.R;
import com.melvalin.client.utils.sidepanel.SlidingUpPanelLayout;

/**
 * Holds the fragment it writes into plus one View reference per clickable child, so unbind can
 * remove listeners even from views that were never assigned to any fragment field.
 */
public class FragmentShop_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the looked-up views; non-null from construction until unbind,
   * which sets it to null and uses that null to reject a second call.
   */
  public FragmentShop target;

  /**
   * Each View field in this run keeps the exact object that got a click listener, the same
   * instance that was cast into the matching fragment field; unbind reads these, not the fragment
   * fields, to detach listeners.
   */
  public View llNameToolBarView;

  public View llBgBtnSearchView;

  public View imgCancelSlidingPanelView;

  public View llViewSwipeMoreView;

  public View txtProfileNameView;

  public View llViewAreaOpeningHoursView;

  public View llBtnLogoutView;

  public View cardViewEnView;

  public View cardViewArView;

  public View cardViewHeView;

  public View cardViewFrView;

  public View llBtnSelectLanguageView;

  public View imgBtnCallView;

  public View cardSelectAccessibilityStatementView;

  /**
   * From here on the stored views are bound only for clicks: no fragment field receives them, so
   * these references are the sole handle unbind has for clearing their listeners.
   */
  public View imgMenuView;

  public View imgMenuMapView;

  public View imgMenuSearchView;

  public View imgBtnCancelSearchView;

  public View imgBtnCloseSliderMenuView;

  public View llBtnSliderAreaView;

  public View imgBtnBackAreasSliderView;

  public View imgBtnBackLanguageSelectionSliderView;

  public View rlBtnProfileView;

  public View llBtnContactHaatView;

  public View llBtnShareHaatView;

  public View imgBtnCurrentLocationView;

  public View llBtnFavouriteView;

  /**
   * Binds every required id under source in a fixed order; an id missing from the hierarchy, or a
   * view of a different class than requested, makes ButterKnife's Utils throw an
   * IllegalStateException whose text includes the quoted description. Because work is done step by
   * step, a failure partway leaves the earlier fragment fields assigned and their listeners
   * attached, with no binding object returned to undo them.
   */
  public FragmentShop_ViewBinding(final FragmentShop target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, so a single object serves the cast into the
    // fragment field, the stored reference and the listener registration.
    View view;
    // Plain lookups like this one use findRequiredViewAsType, which finds and casts in one call;
    // they get no listener, and only the fragment field is set.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    target.tvNameToolBar = Utils.findRequiredViewAsType(source, R.id.tv_name_tool_bar, "field 'tvNameToolBar'", TextView.class);
    // Clickable views that also have a fragment field are fetched untyped first; the description
    // names both the field and the method, so a lookup error points at both uses.
    view = Utils.findRequiredView(source, R.id.ll_name_tool_bar, "field 'llNameToolBar' and method 'onViewClicked'");
    // castView checks the same view against LinearLayout; the id is passed again only so an error
    // message can name it.
    target.llNameToolBar = Utils.castView(view, R.id.ll_name_tool_bar, "field 'llNameToolBar'", LinearLayout.class);
    // Kept so unbind can call setOnClickListener(null) on this very view later.
    llNameToolBarView = view;
    // DebouncingOnClickListener routes clicks to doClick and drops taps that arrive in quick
    // succession, so a fast double tap yields one onViewClicked call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same fragment method and passes only the
        // clicked view, so anything that tells the buttons apart has to come from v itself.
        target.onViewClicked(v);
      }
    });
    // imgLogo and llBgBtnMenu are bound for display only, unlike the neighbouring llBgBtnSearch,
    // which also forwards clicks.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.llBgBtnMenu = Utils.findRequiredViewAsType(source, R.id.ll_bg_btn_menu, "field 'llBgBtnMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bg_btn_search, "field 'llBgBtnSearch' and method 'onViewClicked'");
    target.llBgBtnSearch = Utils.castView(view, R.id.ll_bg_btn_search, "field 'llBgBtnSearch'", LinearLayout.class);
    llBgBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The drawer container and its DrawerLayout parent are looked up separately by id, so the
    // fragment holds both widgets directly rather than reaching one through the other.
    target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // RecyclerView and its SwipeRefreshLayout are fetched independently, giving the fragment the
    // list and its refresh wrapper as two fields.
    target.recycleViewMarket = Utils.findRequiredViewAsType(source, R.id.recycleViewMarket, "field 'recycleViewMarket'", RecyclerView.class);
    target.swipeRefreshMarket = Utils.findRequiredViewAsType(source, R.id.swipeRefreshMarket, "field 'swipeRefreshMarket'", SwipeRefreshLayout.class);
    target.rlViewMap = Utils.findRequiredViewAsType(source, R.id.rlViewMap, "field 'rlViewMap'", RelativeLayout.class);
    target.rlViewShimmer = Utils.findRequiredViewAsType(source, R.id.rlViewShimmer, "field 'rlViewShimmer'", RelativeLayout.class);
    target.llShowMap = Utils.findRequiredViewAsType(source, R.id.llShowMap, "field 'llShowMap'", LinearLayout.class);
    target.llShowComingSoon = Utils.findRequiredViewAsType(source, R.id.llShowComingSoon, "field 'llShowComingSoon'", LinearLayout.class);
    target.imgComingSoon = Utils.findRequiredViewAsType(source, R.id.imgComingSoon, "field 'imgComingSoon'", ImageView.class);
    target.txtWithMapTitle = Utils.findRequiredViewAsType(source, R.id.txtWithMapTitle, "field 'txtWithMapTitle'", TextView.class);
    // SlidingUpPanelLayout is the app's own class from utils.sidepanel, so the view at this id
    // must be that class or the cast throws.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    // The description text uses imgCancelSlidingUpPanelLayout while the stored reference below is
    // imgCancelSlidingPanelView; both hold this same ImageView, and unbind clears its listener
    // through the latter name.
    view = Utils.findRequiredView(source, R.id.imgCancelSlidingUpPanelLayout, "field 'imgCancelSlidingUpPanelLayout' and method 'onViewClicked'");
    target.imgCancelSlidingUpPanelLayout = Utils.castView(view, R.id.imgCancelSlidingUpPanelLayout, "field 'imgCancelSlidingUpPanelLayout'", ImageView.class);
    imgCancelSlidingPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llViewSwipeMore, "field 'llViewSwipeMore' and method 'onViewClicked'");
    target.llViewSwipeMore = Utils.castView(view, R.id.llViewSwipeMore, "field 'llViewSwipeMore'", LinearLayout.class);
    llViewSwipeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleViewAreasMap = Utils.findRequiredViewAsType(source, R.id.recycleViewAreasMap, "field 'recycleViewAreasMap'", RecyclerView.class);
    // A TextView acts as a click target here too; it is cast to TextView for the fragment field
    // and still gets the shared listener.
    view = Utils.findRequiredView(source, R.id.txtProfileName, "field 'txtProfileName' and method 'onViewClicked'");
    target.txtProfileName = Utils.castView(view, R.id.txtProfileName, "field 'txtProfileName'", TextView.class);
    txtProfileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // txtAreaOpeningHours is display-only, while the llViewAreaOpeningHours container bound next
    // receives the clicks.
    target.txtAreaOpeningHours = Utils.findRequiredViewAsType(source, R.id.txtAreaOpeningHours, "field 'txtAreaOpeningHours'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llViewAreaOpeningHours, "field 'llViewAreaOpeningHours' and method 'onViewClicked'");
    target.llViewAreaOpeningHours = Utils.castView(view, R.id.llViewAreaOpeningHours, "field 'llViewAreaOpeningHours'", LinearLayout.class);
    llViewAreaOpeningHoursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.progressProfile = Utils.findRequiredViewAsType(source, R.id.progressProfile, "field 'progressProfile'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.llBtnLogout, "field 'llBtnLogout' and method 'onViewClicked'");
    target.llBtnLogout = Utils.castView(view, R.id.llBtnLogout, "field 'llBtnLogout'", LinearLayout.class);
    llBtnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llViewAreasSlider = Utils.findRequiredViewAsType(source, R.id.llViewAreasSlider, "field 'llViewAreasSlider'", LinearLayout.class);
    target.llViewLanguageSelectionSlider = Utils.findRequiredViewAsType(source, R.id.llViewLanguageSelectionSlider, "field 'llViewLanguageSelectionSlider'", LinearLayout.class);
    // Four language cards follow in the order En, Ar, He, Fr; each card is clickable, and each is
    // followed by two display-only children bound without listeners.
    view = Utils.findRequiredView(source, R.id.cardViewEn, "field 'cardViewEn' and method 'onViewClicked'");
    target.cardViewEn = Utils.castView(view, R.id.cardViewEn, "field 'cardViewEn'", CardView.class);
    cardViewEnView = view;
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
    cardViewArView = view;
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
    cardViewHeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLangHe = Utils.findRequiredViewAsType(source, R.id.txtLangHe, "field 'txtLangHe'", TextView.class);
    target.imgLangHe = Utils.findRequiredViewAsType(source, R.id.imgLangHe, "field 'imgLangHe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardViewFr, "field 'cardViewFr' and method 'onViewClicked'");
    target.cardViewFr = Utils.castView(view, R.id.cardViewFr, "field 'cardViewFr'", CardView.class);
    cardViewFrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // For Fr the second child is looked up as a TextView, txtImgLangFr, where En, Ar and He use an
    // ImageView, so the layout at that id must hold a TextView or the cast throws.
    target.txtLangFr = Utils.findRequiredViewAsType(source, R.id.txtLangFr, "field 'txtLangFr'", TextView.class);
    target.txtImgLangFr = Utils.findRequiredViewAsType(source, R.id.txtImgLangFr, "field 'txtImgLangFr'", TextView.class);
    // progressBarLanguage has no listener; it sits between the language cards and
    // llBtnSelectLanguage, the clickable view bound next.
    target.progressBarLanguage = Utils.findRequiredViewAsType(source, R.id.progressBarLanguage, "field 'progressBarLanguage'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.llBtnSelectLanguage, "field 'llBtnSelectLanguage' and method 'onViewClicked'");
    target.llBtnSelectLanguage = Utils.castView(view, R.id.llBtnSelectLanguage, "field 'llBtnSelectLanguage'", LinearLayout.class);
    llBtnSelectLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llViewMainSlider, llViewAreasSlider and llViewLanguageSelectionSlider are all display-only
    // containers; the buttons whose names refer to these sliders are bound further down as
    // click-only views.
    target.llViewMainSlider = Utils.findRequiredViewAsType(source, R.id.llViewMainSlider, "field 'llViewMainSlider'", LinearLayout.class);
    target.txtVersionNo = Utils.findRequiredViewAsType(source, R.id.txtVersionNo, "field 'txtVersionNo'", TextView.class);
    target.txtSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.txtSelectedLanguage, "field 'txtSelectedLanguage'", TextView.class);
    target.txtSliderArea = Utils.findRequiredViewAsType(source, R.id.txtSliderArea, "field 'txtSliderArea'", TextView.class);
    target.recycleViewAreasSlider = Utils.findRequiredViewAsType(source, R.id.recycleViewAreasSlider, "field 'recycleViewAreasSlider'", RecyclerView.class);
    // txtCountChat and llCountChat are fetched separately, giving the fragment both the text and
    // its container.
    target.txtCountChat = Utils.findRequiredViewAsType(source, R.id.txtCountChat, "field 'txtCountChat'", TextView.class);
    target.llCountChat = Utils.findRequiredViewAsType(source, R.id.llCountChat, "field 'llCountChat'", LinearLayout.class);
    // img_btn_call is the last clickable view bound before the search section and gets the same
    // shared listener.
    view = Utils.findRequiredView(source, R.id.img_btn_call, "field 'imgBtnCall' and method 'onViewClicked'");
    target.imgBtnCall = Utils.castView(view, R.id.img_btn_call, "field 'imgBtnCall'", ImageView.class);
    imgBtnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Search section: edit box, result list, empty-result text and their containers are all
    // display-only, and none receives a listener here.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.recycleViewSearch = Utils.findRequiredViewAsType(source, R.id.recycleViewSearch, "field 'recycleViewSearch'", RecyclerView.class);
    target.txtNoDataSearch = Utils.findRequiredViewAsType(source, R.id.txt_no_data_search, "field 'txtNoDataSearch'", TextView.class);
    target.llViewRecycleViewSearch = Utils.findRequiredViewAsType(source, R.id.llViewRecycleViewSearch, "field 'llViewRecycleViewSearch'", LinearLayout.class);
    target.collapsingToolbarSearch = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbarSearch, "field 'collapsingToolbarSearch'", CollapsingToolbarLayout.class);
    target.appBarLayoutSearch = Utils.findRequiredViewAsType(source, R.id.appBarLayoutSearch, "field 'appBarLayoutSearch'", AppBarLayout.class);
    target.coordinatorLayoutSearch = Utils.findRequiredViewAsType(source, R.id.coordinatorLayoutSearch, "field 'coordinatorLayoutSearch'", CoordinatorLayout.class);
    target.recycleViewSearchToolBar = Utils.findRequiredViewAsType(source, R.id.recycleViewSearchToolBar, "field 'recycleViewSearchToolBar'", RecyclerView.class);
    // toolbarSearch is cast to the androidx Toolbar imported above, so a platform
    // android.widget.Toolbar at this id would fail the cast.
    target.toolbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'toolbarSearch'", Toolbar.class);
    // ChipCloud comes from the com.adroitandroid.chipcloud library and is looked up like any other
    // widget.
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud, "field 'chipCloud'", ChipCloud.class);
    target.llViewSearchProgress = Utils.findRequiredViewAsType(source, R.id.llViewSearchProgress, "field 'llViewSearchProgress'", LinearLayout.class);
    // cardSelectAccessibilityStatement closes the group of clickable views that also land in
    // fragment fields.
    view = Utils.findRequiredView(source, R.id.cardSelectAccessibilityStatement, "field 'cardSelectAccessibilityStatement' and method 'onViewClicked'");
    target.cardSelectAccessibilityStatement = Utils.castView(view, R.id.cardSelectAccessibilityStatement, "field 'cardSelectAccessibilityStatement'", CardView.class);
    cardSelectAccessibilityStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: the description mentions just onViewClicked, the view is neither cast
    // nor assigned to the fragment, and the only reference kept is imgMenuView.
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'onViewClicked'");
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu_map, "method 'onViewClicked'");
    imgMenuMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu_search, "method 'onViewClicked'");
    imgMenuSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgBtnCancelSearch follows the same click-only pattern; no field of the fragment is set for
    // it here.
    view = Utils.findRequiredView(source, R.id.imgBtnCancelSearch, "method 'onViewClicked'");
    imgBtnCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCloseSliderMenu, "method 'onViewClicked'");
    imgBtnCloseSliderMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnSliderArea, "method 'onViewClicked'");
    llBtnSliderAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBackAreasSlider, "method 'onViewClicked'");
    imgBtnBackAreasSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBackLanguageSelectionSlider, "method 'onViewClicked'");
    imgBtnBackLanguageSelectionSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBtnProfile, "method 'onViewClicked'");
    rlBtnProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnContactHaat, "method 'onViewClicked'");
    llBtnContactHaatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnShareHaat, "method 'onViewClicked'");
    llBtnShareHaatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCurrentLocation, "method 'onViewClicked'");
    imgBtnCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llBtnFavourite is the final lookup; reaching its listener means all 27 clickable views have
    // listeners installed and stored.
    view = Utils.findRequiredView(source, R.id.llBtnFavourite, "method 'onViewClicked'");
    llBtnFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor's work exactly once; a second call throws IllegalStateException with
   * the message Bindings already cleared.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of the method still has the
    // fragment to null out.
    FragmentShop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other step means a later call fails the guard above even if
    // something below throws.
    this.target = null;

    // Sets each view field the constructor assigned back to null, so the fragment holds no views
    // after unbind; a field added to the constructor needs a matching line here.
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.coordinatorLayout = null;
    target.pager = null;
    target.tabDots = null;
    target.tvNameToolBar = null;
    target.llNameToolBar = null;
    target.imgLogo = null;
    target.llBgBtnMenu = null;
    target.llBgBtnSearch = null;
    target.leftDrawer = null;
    target.drawerLayout = null;
    target.recycleViewMarket = null;
    target.swipeRefreshMarket = null;
    target.rlViewMap = null;
    target.rlViewShimmer = null;
    target.llShowMap = null;
    target.llShowComingSoon = null;
    target.imgComingSoon = null;
    target.txtWithMapTitle = null;
    target.slidingUpPanelLayout = null;
    target.imgCancelSlidingUpPanelLayout = null;
    target.llViewSwipeMore = null;
    target.recycleViewAreasMap = null;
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
    target.progressBarLanguage = null;
    target.llBtnSelectLanguage = null;
    target.llViewMainSlider = null;
    target.txtVersionNo = null;
    target.txtSelectedLanguage = null;
    target.txtSliderArea = null;
    target.recycleViewAreasSlider = null;
    target.txtCountChat = null;
    target.llCountChat = null;
    target.imgBtnCall = null;
    target.edtSearch = null;
    target.recycleViewSearch = null;
    target.txtNoDataSearch = null;
    target.llViewRecycleViewSearch = null;
    target.collapsingToolbarSearch = null;
    target.appBarLayoutSearch = null;
    target.coordinatorLayoutSearch = null;
    target.recycleViewSearchToolBar = null;
    target.toolbarSearch = null;
    target.chipCloud = null;
    target.llViewSearchProgress = null;
    target.cardSelectAccessibilityStatement = null;

    // Listeners are removed through the stored references, which also covers the click-only views
    // that never had fragment fields; each view is detached before its reference is dropped,
    // because the reverse order would call setOnClickListener on null.
    llNameToolBarView.setOnClickListener(null);
    llNameToolBarView = null;
    llBgBtnSearchView.setOnClickListener(null);
    llBgBtnSearchView = null;
    imgCancelSlidingPanelView.setOnClickListener(null);
    imgCancelSlidingPanelView = null;
    llViewSwipeMoreView.setOnClickListener(null);
    llViewSwipeMoreView = null;
    txtProfileNameView.setOnClickListener(null);
    txtProfileNameView = null;
    llViewAreaOpeningHoursView.setOnClickListener(null);
    llViewAreaOpeningHoursView = null;
    llBtnLogoutView.setOnClickListener(null);
    llBtnLogoutView = null;
    cardViewEnView.setOnClickListener(null);
    cardViewEnView = null;
    cardViewArView.setOnClickListener(null);
    cardViewArView = null;
    cardViewHeView.setOnClickListener(null);
    cardViewHeView = null;
    cardViewFrView.setOnClickListener(null);
    cardViewFrView = null;
    llBtnSelectLanguageView.setOnClickListener(null);
    llBtnSelectLanguageView = null;
    imgBtnCallView.setOnClickListener(null);
    imgBtnCallView = null;
    cardSelectAccessibilityStatementView.setOnClickListener(null);
    cardSelectAccessibilityStatementView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgMenuMapView.setOnClickListener(null);
    imgMenuMapView = null;
    imgMenuSearchView.setOnClickListener(null);
    imgMenuSearchView = null;
    imgBtnCancelSearchView.setOnClickListener(null);
    imgBtnCancelSearchView = null;
    imgBtnCloseSliderMenuView.setOnClickListener(null);
    imgBtnCloseSliderMenuView = null;
    llBtnSliderAreaView.setOnClickListener(null);
    llBtnSliderAreaView = null;
    imgBtnBackAreasSliderView.setOnClickListener(null);
    imgBtnBackAreasSliderView = null;
    imgBtnBackLanguageSelectionSliderView.setOnClickListener(null);
    imgBtnBackLanguageSelectionSliderView = null;
    rlBtnProfileView.setOnClickListener(null);
    rlBtnProfileView = null;
    llBtnContactHaatView.setOnClickListener(null);
    llBtnContactHaatView = null;
    llBtnShareHaatView.setOnClickListener(null);
    llBtnShareHaatView = null;
    imgBtnCurrentLocationView.setOnClickListener(null);
    imgBtnCurrentLocationView = null;
    // Last of 27 detach-and-drop pairs, one per listener installed in the constructor; a new
    // clickable view needs its own pair, or its listener keeps calling onViewClicked on a fragment
    // whose view fields are now null.
    llBtnFavouriteView.setOnClickListener(null);
    llBtnFavouriteView = null;
  }
}
