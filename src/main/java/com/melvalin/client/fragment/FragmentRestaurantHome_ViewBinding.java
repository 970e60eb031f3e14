/*
 * Connects a restaurant home screen fragment to the views in its inflated layout. The constructor
 * finds each required view by resource id, stores 41 of them in the fragment's fields, and routes
 * clicks on 27 views to the fragment's single onViewClicked method through debouncing listeners.
 * The binding keeps its own reference to each clickable view so unbind can detach those listeners
 * later. unbind must be called once, after construction and while the views still exist; it clears
 * the fragment's view fields and every listener set here, and a second call throws.
 */
package com.melvalin.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalin.client.R;
import com.melvalin.client.utils.OnlyVerticalSwipeRefreshLayout;
import com.melvalin.client.utils.sidepanel.SlidingUpPanelLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the links between one fragment instance and its view hierarchy so they can be cut in
 * unbind; one binding serves one target and cannot be reused once unbind has run.
 */
public class FragmentRestaurantHome_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value here is how unbind
   * detects that it has already run.
   */
  public FragmentRestaurantHome target;

  /**
   * Each field ending in View keeps a clickable view that got a listener below, including those
   * the fragment has no field for, so unbind can still reach it and remove its listener.
   */
  public View imgBtnArrowUpView;

  public View llBtnAreaView;

  public View llBtnAreaComingSoonView;

  public View imgBtnMenuView;

  public View imgBtnMenuWithMapView;

  public View imgBtnMenuWithComingSoonView;

  public View imgProfileSliderView;

  public View llBtnWorkingHoursSliderView;

  public View llBtnAreaSliderView;

  public View llBtnLanguageSliderView;

  public View llBtnFavSliderView;

  public View llBtnContactSliderView;

  public View llBtnShareSliderView;

  public View llViewSwipeMoreView;

  public View txtFailureDescView;

  public View llViewWorkingHoursClickView;

  public View imgRestrictionCloseView;

  public View viewBlankSpaceHomeView;

  public View imgBtnSearchView;

  public View imgBtnCloseSliderView;

  public View llBtnTxtForProfileView;

  public View imgBtnCurrentLocationView;

  public View txtBtnFailureTryAgainView;

  public View imgBtnCallView;

  public View txtBtnChatView;

  public View txtBtnCallHaatView;

  public View rlViewCallChatOptionsView;

  /**
   * Must run after the fragment's layout is inflated, with source as its root; every lookup is
   * required, so a layout missing any of these ids, or holding one with an unexpected class, makes
   * construction throw and leaves the earlier fields already assigned.
   */
  public FragmentRestaurantHome_ViewBinding(FragmentRestaurantHome target, View source) {
    this.target = target;

    // Views the fragment only reads or changes use findRequiredViewAsType, which looks up the view
    // and casts it in one step, with no listener attached.
    target.recycleViewCategories = Utils.findRequiredViewAsType(source, R.id.recycleViewCategories, "field 'recycleViewCategories'", RecyclerView.class);
    // One local is reused for every clickable view, so the lookup result can serve both the field
    // cast and the listener without finding the view twice.
    View view;
    // The description string only goes into the exception message when the id is missing, naming
    // the field and the handler that depended on it.
    view = Utils.findRequiredView(source, R.id.imgBtnArrowUp, "field 'imgBtnArrowUp' and method 'onViewClicked'");
    // castView checks that the found view is an ImageFilterView; a different class in the layout
    // fails here with the same kind of descriptive message.
    target.imgBtnArrowUp = Utils.castView(view, R.id.imgBtnArrowUp, "field 'imgBtnArrowUp'", ImageFilterView.class);
    // Keeping the raw view lets unbind clear its listener even after the fragment's own field has
    // been nulled.
    imgBtnArrowUpView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across its listeners: after
    // a click it ignores further clicks until a re-enable posted to the main thread runs, so two
    // quick taps on different buttons normally deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onViewClicked, so the fragment has to tell the buttons
        // apart from the passed view, for example by its id. The captured target is the
        // constructor argument, not the binding field, so it keeps calling the fragment until
        // unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnArea, "field 'llBtnArea' and method 'onViewClicked'");
    target.llBtnArea = Utils.castView(view, R.id.llBtnArea, "field 'llBtnArea'", LinearLayout.class);
    llBtnAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnAreaComingSoon, "field 'llBtnAreaComingSoon' and method 'onViewClicked'");
    target.llBtnAreaComingSoon = Utils.castView(view, R.id.llBtnAreaComingSoon, "field 'llBtnAreaComingSoon'", LinearLayout.class);
    llBtnAreaComingSoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnMenu, "field 'imgBtnMenu' and method 'onViewClicked'");
    target.imgBtnMenu = Utils.castView(view, R.id.imgBtnMenu, "field 'imgBtnMenu'", ImageView.class);
    imgBtnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnMenuWithMap, "field 'imgBtnMenuWithMap' and method 'onViewClicked'");
    target.imgBtnMenuWithMap = Utils.castView(view, R.id.imgBtnMenuWithMap, "field 'imgBtnMenuWithMap'", ImageView.class);
    imgBtnMenuWithMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnMenuWithComingSoon, "field 'imgBtnMenuWithComingSoon' and method 'onViewClicked'");
    target.imgBtnMenuWithComingSoon = Utils.castView(view, R.id.imgBtnMenuWithComingSoon, "field 'imgBtnMenuWithComingSoon'", ImageView.class);
    imgBtnMenuWithComingSoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The drawer views use resource ids with underscores while the fragment fields are camel case;
    // the mapping lives only in these lines, so renaming either side means editing it here.
    target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.llViewAreaName = Utils.findRequiredViewAsType(source, R.id.llViewAreaName, "field 'llViewAreaName'", LinearLayout.class);
    target.txtAreaNameToolBar = Utils.findRequiredViewAsType(source, R.id.txtAreaNameToolBar, "field 'txtAreaNameToolBar'", TextView.class);
    // The profile picture in the drawer is cast to RoundedImageView from the third-party rounded
    // image library, so the layout must declare that exact class or a subclass.
    view = Utils.findRequiredView(source, R.id.imgProfileSlider, "field 'imgProfileSlider' and method 'onViewClicked'");
    target.imgProfileSlider = Utils.castView(view, R.id.imgProfileSlider, "field 'imgProfileSlider'", RoundedImageView.class);
    imgProfileSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtProfileName = Utils.findRequiredViewAsType(source, R.id.txtProfileName, "field 'txtProfileName'", TextView.class);
    target.txtProfileEmail = Utils.findRequiredViewAsType(source, R.id.txtProfileEmail, "field 'txtProfileEmail'", TextView.class);
    target.txtProfilePhone = Utils.findRequiredViewAsType(source, R.id.txtProfilePhone, "field 'txtProfilePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBtnWorkingHoursSlider, "field 'llBtnWorkingHoursSlider' and method 'onViewClicked'");
    target.llBtnWorkingHoursSlider = Utils.castView(view, R.id.llBtnWorkingHoursSlider, "field 'llBtnWorkingHoursSlider'", LinearLayout.class);
    llBtnWorkingHoursSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtWorkingHours = Utils.findRequiredViewAsType(source, R.id.txtWorkingHours, "field 'txtWorkingHours'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBtnAreaSlider, "field 'llBtnAreaSlider' and method 'onViewClicked'");
    target.llBtnAreaSlider = Utils.castView(view, R.id.llBtnAreaSlider, "field 'llBtnAreaSlider'", LinearLayout.class);
    llBtnAreaSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtSelectedAreaName = Utils.findRequiredViewAsType(source, R.id.txtSelectedAreaName, "field 'txtSelectedAreaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBtnLanguageSlider, "field 'llBtnLanguageSlider' and method 'onViewClicked'");
    target.llBtnLanguageSlider = Utils.castView(view, R.id.llBtnLanguageSlider, "field 'llBtnLanguageSlider'", LinearLayout.class);
    llBtnLanguageSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.txtSelectedLanguage, "field 'txtSelectedLanguage'", TextView.class);
    // The language progress bar is bound next to the language text so the fragment can show and
    // hide it while a language change is handled.
    target.progressBarLanguage = Utils.findRequiredViewAsType(source, R.id.progressBarLanguage, "field 'progressBarLanguage'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.llBtnFavSlider, "field 'llBtnFavSlider' and method 'onViewClicked'");
    target.llBtnFavSlider = Utils.castView(view, R.id.llBtnFavSlider, "field 'llBtnFavSlider'", LinearLayout.class);
    llBtnFavSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnContactSlider, "field 'llBtnContactSlider' and method 'onViewClicked'");
    target.llBtnContactSlider = Utils.castView(view, R.id.llBtnContactSlider, "field 'llBtnContactSlider'", LinearLayout.class);
    llBtnContactSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnShareSlider, "field 'llBtnShareSlider' and method 'onViewClicked'");
    target.llBtnShareSlider = Utils.castView(view, R.id.llBtnShareSlider, "field 'llBtnShareSlider'", LinearLayout.class);
    llBtnShareSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlViewWithListData = Utils.findRequiredViewAsType(source, R.id.rlViewWithListData, "field 'rlViewWithListData'", RelativeLayout.class);
    target.rlHomeMapWithAreaView = Utils.findRequiredViewAsType(source, R.id.rlHomeMapWithAreaView, "field 'rlHomeMapWithAreaView'", RelativeLayout.class);
    target.txtWithMapTitle = Utils.findRequiredViewAsType(source, R.id.txtWithMapTitle, "field 'txtWithMapTitle'", TextView.class);
    // SlidingUpPanelLayout and the refresh layout below are the app's own classes, so changing
    // their package or name means updating these class literals as well.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.imgCancelSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.imgCancelSlidingUpPanelLayout, "field 'imgCancelSlidingUpPanelLayout'", ImageView.class);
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
    target.llViewShimmer = Utils.findRequiredViewAsType(source, R.id.llViewShimmer, "field 'llViewShimmer'", LinearLayout.class);
    target.llViewTryAgain = Utils.findRequiredViewAsType(source, R.id.llViewTryAgain, "field 'llViewTryAgain'", LinearLayout.class);
    target.txtFailureTitle = Utils.findRequiredViewAsType(source, R.id.txtFailureTitle, "field 'txtFailureTitle'", TextView.class);
    // The failure description text is clickable as well as bound, so taps on it go to
    // onViewClicked like the try-again button further down.
    view = Utils.findRequiredView(source, R.id.txtFailureDesc, "field 'txtFailureDesc' and method 'onViewClicked'");
    target.txtFailureDesc = Utils.castView(view, R.id.txtFailureDesc, "field 'txtFailureDesc'", TextView.class);
    txtFailureDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The swipe-to-refresh container is the app's OnlyVerticalSwipeRefreshLayout subclass; the
    // cast fails if the layout uses the plain framework class.
    target.swipeRefreshHome = Utils.findRequiredViewAsType(source, R.id.swipeRefreshHome, "field 'swipeRefreshHome'", OnlyVerticalSwipeRefreshLayout.class);
    target.imgComingSoon = Utils.findRequiredViewAsType(source, R.id.imgComingSoon, "field 'imgComingSoon'", ImageView.class);
    target.txtAreaNameToolBarComingSoon = Utils.findRequiredViewAsType(source, R.id.txtAreaNameToolBarComingSoon, "field 'txtAreaNameToolBarComingSoon'", TextView.class);
    target.txtVersionNo = Utils.findRequiredViewAsType(source, R.id.txtVersionNo, "field 'txtVersionNo'", TextView.class);
    // This is the last field-only binding; the accessibility statement row gets no listener in
    // this constructor.
    target.llBtnAccessibilityStatementSlider = Utils.findRequiredViewAsType(source, R.id.llBtnAccessibilityStatementSlider, "field 'llBtnAccessibilityStatementSlider'", LinearLayout.class);
    // From here on, views are bound only for clicks: the fragment has no field for them, so the
    // binding's saved view is the only handle unbind has to detach their listeners.
    view = Utils.findRequiredView(source, R.id.llViewWorkingHoursClick, "method 'onViewClicked'");
    llViewWorkingHoursClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRestrictionClose, "method 'onViewClicked'");
    imgRestrictionCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBlankSpaceHome, "method 'onViewClicked'");
    viewBlankSpaceHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnSearch, "method 'onViewClicked'");
    imgBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCloseSlider, "method 'onViewClicked'");
    imgBtnCloseSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnTxtForProfile, "method 'onViewClicked'");
    llBtnTxtForProfileView = view;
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
    view = Utils.findRequiredView(source, R.id.txtBtnFailureTryAgain, "method 'onViewClicked'");
    txtBtnFailureTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The call, chat and call option views are all wired the same way, so onViewClicked receives
    // each of them and decides what each one does.
    view = Utils.findRequiredView(source, R.id.imgBtnCall, "method 'onViewClicked'");
    imgBtnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBtnChat, "method 'onViewClicked'");
    txtBtnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBtnCallHaat, "method 'onViewClicked'");
    txtBtnCallHaatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlViewCallChatOptions, "method 'onViewClicked'");
    rlViewCallChatOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's references to its views and removes the click listeners, so neither
   * the fragment nor the listeners keep a discarded view hierarchy alive. Views are not looked up
   * again, so they must still be the ones set in the constructor.
   */
  @Override
  public void unbind() {
    FragmentRestaurantHome target = this.target;
    // A second call finds the target already null and throws instead of working on stale state;
    // for example, bind, unbind, unbind ends with IllegalStateException on the second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so an exception in the later steps
    // still leaves the binding marked as spent.
    this.target = null;

    // Each view field set in the constructor is set back to null, so fragment code that runs after
    // unbind must check these fields for null before using them.
    target.recycleViewCategories = null;
    target.imgBtnArrowUp = null;
    target.llBtnArea = null;
    target.llBtnAreaComingSoon = null;
    target.imgBtnMenu = null;
    target.imgBtnMenuWithMap = null;
    target.imgBtnMenuWithComingSoon = null;
    target.leftDrawer = null;
    target.drawerLayout = null;
    target.llViewAreaName = null;
    target.txtAreaNameToolBar = null;
    target.imgProfileSlider = null;
    target.txtProfileName = null;
    target.txtProfileEmail = null;
    target.txtProfilePhone = null;
    target.llBtnWorkingHoursSlider = null;
    target.txtWorkingHours = null;
    target.llBtnAreaSlider = null;
    target.txtSelectedAreaName = null;
    target.llBtnLanguageSlider = null;
    target.txtSelectedLanguage = null;
    target.progressBarLanguage = null;
    target.llBtnFavSlider = null;
    target.llBtnContactSlider = null;
    target.llBtnShareSlider = null;
    target.rlViewWithListData = null;
    target.rlHomeMapWithAreaView = null;
    target.txtWithMapTitle = null;
    target.slidingUpPanelLayout = null;
    target.imgCancelSlidingUpPanelLayout = null;
    target.llViewSwipeMore = null;
    target.recycleViewAreasMap = null;
    target.llViewShimmer = null;
    target.llViewTryAgain = null;
    target.txtFailureTitle = null;
    target.txtFailureDesc = null;
    target.swipeRefreshHome = null;
    target.imgComingSoon = null;
    target.txtAreaNameToolBarComingSoon = null;
    target.txtVersionNo = null;
    target.llBtnAccessibilityStatementSlider = null;

    // Listeners are removed before each saved view reference is dropped; without this, a view kept
    // somewhere else could still fire a click into a fragment whose view fields are null.
    imgBtnArrowUpView.setOnClickListener(null);
    imgBtnArrowUpView = null;
    llBtnAreaView.setOnClickListener(null);
    llBtnAreaView = null;
    llBtnAreaComingSoonView.setOnClickListener(null);
    llBtnAreaComingSoonView = null;
    imgBtnMenuView.setOnClickListener(null);
    imgBtnMenuView = null;
    imgBtnMenuWithMapView.setOnClickListener(null);
    imgBtnMenuWithMapView = null;
    imgBtnMenuWithComingSoonView.setOnClickListener(null);
    imgBtnMenuWithComingSoonView = null;
    imgProfileSliderView.setOnClickListener(null);
    imgProfileSliderView = null;
    llBtnWorkingHoursSliderView.setOnClickListener(null);
    llBtnWorkingHoursSliderView = null;
    llBtnAreaSliderView.setOnClickListener(null);
    llBtnAreaSliderView = null;
    llBtnLanguageSliderView.setOnClickListener(null);
    llBtnLanguageSliderView = null;
    llBtnFavSliderView.setOnClickListener(null);
    llBtnFavSliderView = null;
    llBtnContactSliderView.setOnClickListener(null);
    llBtnContactSliderView = null;
    llBtnShareSliderView.setOnClickListener(null);
    llBtnShareSliderView = null;
    llViewSwipeMoreView.setOnClickListener(null);
    llViewSwipeMoreView = null;
    txtFailureDescView.setOnClickListener(null);
    txtFailureDescView = null;
    llViewWorkingHoursClickView.setOnClickListener(null);
    llViewWorkingHoursClickView = null;
    imgRestrictionCloseView.setOnClickListener(null);
    imgRestrictionCloseView = null;
    viewBlankSpaceHomeView.setOnClickListener(null);
    viewBlankSpaceHomeView = null;
    imgBtnSearchView.setOnClickListener(null);
    imgBtnSearchView = null;
    imgBtnCloseSliderView.setOnClickListener(null);
    imgBtnCloseSliderView = null;
    llBtnTxtForProfileView.setOnClickListener(null);
    llBtnTxtForProfileView = null;
    imgBtnCurrentLocationView.setOnClickListener(null);
    imgBtnCurrentLocationView = null;
    txtBtnFailureTryAgainView.setOnClickListener(null);
    txtBtnFailureTryAgainView = null;
    imgBtnCallView.setOnClickListener(null);
    imgBtnCallView = null;
    txtBtnChatView.setOnClickListener(null);
    txtBtnChatView = null;
    txtBtnCallHaatView.setOnClickListener(null);
    txtBtnCallHaatView = null;
    // The 27 pairs here match the 27 clickable views wired in the constructor; a clickable view
    // added there needs a saved field and a matching pair here, or its listener is never removed.
    rlViewCallChatOptionsView.setOnClickListener(null);
    rlViewCallChatOptionsView = null;
  }
}
