/*
 * Connects a FragmentMarketHome instance to its inflated layout. The constructor walks a fixed
 * list of resource ids in source: plain lookups are cast to the declared widget type and stored in
 * the fragment's fields. Clickable views also get a debounced listener that forwards to the
 * fragment's single onViewClicked method, and each clickable view is kept in a field of this
 * binding. Some clickable views are bound only for their click and never reach the fragment.
 * unbind clears the fragment's fields and detaches every listener, and can run only once per
 * binding.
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

public class FragmentMarketHome_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The anonymous listeners capture the constructor
     * parameter rather than this field, so clearing this field alone does not stop them reaching
     * the fragment.
     */
    public FragmentMarketHome target;

    /**
     * Each field here holds a view that received a click listener, including views the fragment
     * has no field for; unbind uses them to detach listeners, so every listener set in the
     * constructor needs a matching field here and a matching reset in unbind.
     */
    public View viewImgBtnArrowUp;
    public View viewLlBtnArea;
    public View viewLlBtnAreaComingSoon;
    public View viewImgBtnMenu;
    public View viewImgBtnMenuWithMap;
    public View viewImgBtnMenuWithComingSoon;
    public View viewImgProfileSlider;
    public View viewLlBtnWorkingHoursSlider;
    public View viewLlBtnAreaSlider;
    public View viewLlBtnLanguageSlider;
    public View viewLlBtnFavSlider;
    public View viewLlBtnContactSlider;
    public View viewLlBtnShareSlider;
    public View viewLlViewSwipeMore;
    public View viewTxtFailureDesc;
    public View viewLlBtnAccessibilityStatementSlider;
    public View viewLlViewWorkingHoursClick;
    public View viewImgRestrictionClose;
    public View viewViewBlankSpaceHome;
    public View viewImgBtnCloseSlider;
    public View viewLlBtnTxtForProfile;
    public View viewImgBtnSearch;
    public View viewImgBtnCurrentLocation;
    public View viewTxtBtnFailureTryAgain;
    public View viewImgBtnCall;
    public View viewTxtBtnChat;
    public View viewTxtBtnCallHaat;
    public View viewRlViewCallChatOptions;

    /**
     * Every lookup is required: a missing id or a view of another class throws from the helper,
     * leaving the fields assigned so far set on target, with no binding object returned that could
     * clear them.
     */
    public FragmentMarketHome_ViewBinding(final FragmentMarketHome target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines lookup and cast for views that need no listener, so this
        // binding keeps no reference of its own to them.
        target.recycleViewCategories = Utils.findRequiredViewAsType(source, R.id.recycleViewCategories, "field 'recycleViewCategories'", RecyclerView.class);
        // Clickable views are fetched untyped first because the same View is used both for the
        // cast into the fragment field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.imgBtnArrowUp, "field 'imgBtnArrowUp' and method 'onViewClicked'");
        // The cast checks against the constraintlayout ImageFilterView, so the layout must declare
        // this id with that class or a subclass, or the constructor throws.
        target.imgBtnArrowUp = Utils.castView(view, R.id.imgBtnArrowUp, "field 'imgBtnArrowUp'", ImageFilterView.class);
        viewImgBtnArrowUp = view;
        // The clicked View itself is passed to onViewClicked; the debouncing base ignores a click
        // that arrives before it has re-enabled after the previous one, so a fast double tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // llBtnArea and llBtnAreaComingSoon differ only by id and share the handler, so which one
        // was tapped reaches the fragment only through the View argument.
        view = Utils.findRequiredView(source, R.id.llBtnArea, "field 'llBtnArea' and method 'onViewClicked'");
        target.llBtnArea = Utils.castView(view, R.id.llBtnArea, "field 'llBtnArea'", LinearLayout.class);
        viewLlBtnArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnAreaComingSoon, "field 'llBtnAreaComingSoon' and method 'onViewClicked'");
        target.llBtnAreaComingSoon = Utils.castView(view, R.id.llBtnAreaComingSoon, "field 'llBtnAreaComingSoon'", LinearLayout.class);
        viewLlBtnAreaComingSoon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These four lookups take no listener; leftDrawer is bound as a plain LinearLayout, while
        // drawerLayout must be the androidx DrawerLayout for the cast to pass.
        target.llViewAreaName = Utils.findRequiredViewAsType(source, R.id.llViewAreaName, "field 'llViewAreaName'", LinearLayout.class);
        target.txtAreaNameToolBar = Utils.findRequiredViewAsType(source, R.id.txtAreaNameToolBar, "field 'txtAreaNameToolBar'", TextView.class);
        target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        // The three menu image buttons are separate ids, each found, cast, remembered and wired
        // the same way, and all of them forward to the same handler.
        view = Utils.findRequiredView(source, R.id.imgBtnMenu, "field 'imgBtnMenu' and method 'onViewClicked'");
        target.imgBtnMenu = Utils.castView(view, R.id.imgBtnMenu, "field 'imgBtnMenu'", ImageView.class);
        viewImgBtnMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBtnMenuWithMap, "field 'imgBtnMenuWithMap' and method 'onViewClicked'");
        target.imgBtnMenuWithMap = Utils.castView(view, R.id.imgBtnMenuWithMap, "field 'imgBtnMenuWithMap'", ImageView.class);
        viewImgBtnMenuWithMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBtnMenuWithComingSoon, "field 'imgBtnMenuWithComingSoon' and method 'onViewClicked'");
        target.imgBtnMenuWithComingSoon = Utils.castView(view, R.id.imgBtnMenuWithComingSoon, "field 'imgBtnMenuWithComingSoon'", ImageView.class);
        viewImgBtnMenuWithComingSoon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // imgProfileSlider must be a RoundedImageView in the layout; a plain ImageView under this
        // id would fail the cast even though the listener part would work.
        view = Utils.findRequiredView(source, R.id.imgProfileSlider, "field 'imgProfileSlider' and method 'onViewClicked'");
        target.imgProfileSlider = Utils.castView(view, R.id.imgProfileSlider, "field 'imgProfileSlider'", RoundedImageView.class);
        viewImgProfileSlider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The slider rows from here down to llBtnShareSlider follow one template: find, cast to
        // LinearLayout, remember the view, attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.llBtnWorkingHoursSlider, "field 'llBtnWorkingHoursSlider' and method 'onViewClicked'");
        target.llBtnWorkingHoursSlider = Utils.castView(view, R.id.llBtnWorkingHoursSlider, "field 'llBtnWorkingHoursSlider'", LinearLayout.class);
        viewLlBtnWorkingHoursSlider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnAreaSlider, "field 'llBtnAreaSlider' and method 'onViewClicked'");
        target.llBtnAreaSlider = Utils.castView(view, R.id.llBtnAreaSlider, "field 'llBtnAreaSlider'", LinearLayout.class);
        viewLlBtnAreaSlider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnLanguageSlider, "field 'llBtnLanguageSlider' and method 'onViewClicked'");
        target.llBtnLanguageSlider = Utils.castView(view, R.id.llBtnLanguageSlider, "field 'llBtnLanguageSlider'", LinearLayout.class);
        viewLlBtnLanguageSlider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnFavSlider, "field 'llBtnFavSlider' and method 'onViewClicked'");
        target.llBtnFavSlider = Utils.castView(view, R.id.llBtnFavSlider, "field 'llBtnFavSlider'", LinearLayout.class);
        viewLlBtnFavSlider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnContactSlider, "field 'llBtnContactSlider' and method 'onViewClicked'");
        target.llBtnContactSlider = Utils.castView(view, R.id.llBtnContactSlider, "field 'llBtnContactSlider'", LinearLayout.class);
        viewLlBtnContactSlider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnShareSlider, "field 'llBtnShareSlider' and method 'onViewClicked'");
        target.llBtnShareSlider = Utils.castView(view, R.id.llBtnShareSlider, "field 'llBtnShareSlider'", LinearLayout.class);
        viewLlBtnShareSlider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This run of lookups has no listeners; its place between click bindings does not matter,
        // since each lookup only reads from source and writes one fragment field.
        target.rlViewWithListData = Utils.findRequiredViewAsType(source, R.id.rlViewWithListData, "field 'rlViewWithListData'", RelativeLayout.class);
        target.rlHomeMapWithAreaView = Utils.findRequiredViewAsType(source, R.id.rlHomeMapWithAreaView, "field 'rlHomeMapWithAreaView'", RelativeLayout.class);
        target.txtWithMapTitle = Utils.findRequiredViewAsType(source, R.id.txtWithMapTitle, "field 'txtWithMapTitle'", TextView.class);
        // SlidingUpPanelLayout here and OnlyVerticalSwipeRefreshLayout further down are classes
        // from the project's utils package, so the layout must use them or subclasses for these
        // casts to succeed.
        target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
        target.imgCancelSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.imgCancelSlidingUpPanelLayout, "field 'imgCancelSlidingUpPanelLayout'", ImageView.class);
        // llViewSwipeMore is both a fragment field and a click source, so unbind clears it in two
        // places: the fragment field and the stored view's listener.
        view = Utils.findRequiredView(source, R.id.llViewSwipeMore, "field 'llViewSwipeMore' and method 'onViewClicked'");
        target.llViewSwipeMore = Utils.castView(view, R.id.llViewSwipeMore, "field 'llViewSwipeMore'", LinearLayout.class);
        viewLlViewSwipeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The eleven lookups from here to txtFailureTitle all use the cast-only path; a type
        // mismatch in the layout surfaces as an exception naming the quoted field.
        target.recycleViewAreasMap = Utils.findRequiredViewAsType(source, R.id.recycleViewAreasMap, "field 'recycleViewAreasMap'", RecyclerView.class);
        target.txtProfileName = Utils.findRequiredViewAsType(source, R.id.txtProfileName, "field 'txtProfileName'", TextView.class);
        target.txtProfileEmail = Utils.findRequiredViewAsType(source, R.id.txtProfileEmail, "field 'txtProfileEmail'", TextView.class);
        target.txtProfilePhone = Utils.findRequiredViewAsType(source, R.id.txtProfilePhone, "field 'txtProfilePhone'", TextView.class);
        target.txtWorkingHours = Utils.findRequiredViewAsType(source, R.id.txtWorkingHours, "field 'txtWorkingHours'", TextView.class);
        target.txtSelectedAreaName = Utils.findRequiredViewAsType(source, R.id.txtSelectedAreaName, "field 'txtSelectedAreaName'", TextView.class);
        target.txtSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.txtSelectedLanguage, "field 'txtSelectedLanguage'", TextView.class);
        target.progressBarLanguage = Utils.findRequiredViewAsType(source, R.id.progressBarLanguage, "field 'progressBarLanguage'", ProgressBar.class);
        target.llViewShimmer = Utils.findRequiredViewAsType(source, R.id.llViewShimmer, "field 'llViewShimmer'", LinearLayout.class);
        target.llViewTryAgain = Utils.findRequiredViewAsType(source, R.id.llViewTryAgain, "field 'llViewTryAgain'", LinearLayout.class);
        target.txtFailureTitle = Utils.findRequiredViewAsType(source, R.id.txtFailureTitle, "field 'txtFailureTitle'", TextView.class);
        // txtFailureDesc is a TextView that is also clickable, so it takes the two-step
        // find-then-cast path rather than findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.txtFailureDesc, "field 'txtFailureDesc' and method 'onViewClicked'");
        target.txtFailureDesc = Utils.castView(view, R.id.txtFailureDesc, "field 'txtFailureDesc'", TextView.class);
        viewTxtFailureDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.swipeRefreshHome = Utils.findRequiredViewAsType(source, R.id.swipeRefreshHome, "field 'swipeRefreshHome'", OnlyVerticalSwipeRefreshLayout.class);
        target.llShowComingSoon = Utils.findRequiredViewAsType(source, R.id.llShowComingSoon, "field 'llShowComingSoon'", LinearLayout.class);
        target.imgComingSoon = Utils.findRequiredViewAsType(source, R.id.imgComingSoon, "field 'imgComingSoon'", ImageView.class);
        target.txtAreaNameToolBarComingSoon = Utils.findRequiredViewAsType(source, R.id.txtAreaNameToolBarComingSoon, "field 'txtAreaNameToolBarComingSoon'", TextView.class);
        // txtVersionNo is the last field-only lookup; every view bound after it gets a click
        // listener.
        target.txtVersionNo = Utils.findRequiredViewAsType(source, R.id.txtVersionNo, "field 'txtVersionNo'", TextView.class);
        // This is the last view bound both as a fragment field and as a click source.
        view = Utils.findRequiredView(source, R.id.llBtnAccessibilityStatementSlider, "field 'llBtnAccessibilityStatementSlider' and method 'onViewClicked'");
        target.llBtnAccessibilityStatementSlider = Utils.castView(view, R.id.llBtnAccessibilityStatementSlider, "field 'llBtnAccessibilityStatementSlider'", LinearLayout.class);
        viewLlBtnAccessibilityStatementSlider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on the description names only the method: these views are never stored on the
        // fragment, so the field kept in this binding is the only reference to them and the only
        // way unbind can remove their listener.
        view = Utils.findRequiredView(source, R.id.llViewWorkingHoursClick, "method 'onViewClicked'");
        viewLlViewWorkingHoursClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRestrictionClose, "method 'onViewClicked'");
        viewImgRestrictionClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // viewBlankSpaceHome is wired like a button, so a tap on it reaches onViewClicked exactly
        // as a tap on any named control does.
        view = Utils.findRequiredView(source, R.id.viewBlankSpaceHome, "method 'onViewClicked'");
        viewViewBlankSpaceHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBtnCloseSlider, "method 'onViewClicked'");
        viewImgBtnCloseSlider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnTxtForProfile, "method 'onViewClicked'");
        viewLlBtnTxtForProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Search and current-location buttons are click-only as well; the fragment cannot reach
        // these views through a field, only through the View passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.imgBtnSearch, "method 'onViewClicked'");
        viewImgBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBtnCurrentLocation, "method 'onViewClicked'");
        viewImgBtnCurrentLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtBtnFailureTryAgain, "method 'onViewClicked'");
        viewTxtBtnFailureTryAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The last four click-only views are wired identically; adding another needs a new field
        // in this class, a listener block here and a matching reset in unbind.
        view = Utils.findRequiredView(source, R.id.imgBtnCall, "method 'onViewClicked'");
        viewImgBtnCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtBtnChat, "method 'onViewClicked'");
        viewTxtBtnChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtBtnCallHaat, "method 'onViewClicked'");
        viewTxtBtnCallHaat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rlViewCallChatOptions is a container yet still gets a listener, so taps on it that no
        // clickable child consumes also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.rlViewCallChatOptions, "method 'onViewClicked'");
        viewRlViewCallChatOptions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the field into a local lets the method null this.target before clearing fields,
        // so a second call fails at the check instead of writing to a fragment that is no longer
        // bound.
        FragmentMarketHome target = this.target;
        // Example: the first unbind passes and sets target to null; a second call on the same
        // binding reaches this check and throws with the message shown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's bound fields are reset here, 42 in all; the twelve click-only views
        // were never assigned to the fragment, so they appear only in the listener section below.
        target.recycleViewCategories = null;
        target.imgBtnArrowUp = null;
        target.llBtnArea = null;
        target.llBtnAreaComingSoon = null;
        target.llViewAreaName = null;
        target.txtAreaNameToolBar = null;
        target.leftDrawer = null;
        target.drawerLayout = null;
        target.imgBtnMenu = null;
        target.imgBtnMenuWithMap = null;
        target.imgBtnMenuWithComingSoon = null;
        target.imgProfileSlider = null;
        target.llBtnWorkingHoursSlider = null;
        target.llBtnAreaSlider = null;
        target.llBtnLanguageSlider = null;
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
        target.txtProfileName = null;
        target.txtProfileEmail = null;
        target.txtProfilePhone = null;
        target.txtWorkingHours = null;
        target.txtSelectedAreaName = null;
        target.txtSelectedLanguage = null;
        target.progressBarLanguage = null;
        target.llViewShimmer = null;
        target.llViewTryAgain = null;
        target.txtFailureTitle = null;
        target.txtFailureDesc = null;
        target.swipeRefreshHome = null;
        target.llShowComingSoon = null;
        target.imgComingSoon = null;
        target.txtAreaNameToolBarComingSoon = null;
        target.txtVersionNo = null;
        target.llBtnAccessibilityStatementSlider = null;

        // Passing null to setOnClickListener removes the debounced listener, which holds the
        // target captured in the constructor; without this the view tree could keep the fragment
        // reachable after unbind.
        viewImgBtnArrowUp.setOnClickListener(null);
        viewImgBtnArrowUp = null;
        viewLlBtnArea.setOnClickListener(null);
        viewLlBtnArea = null;
        viewLlBtnAreaComingSoon.setOnClickListener(null);
        viewLlBtnAreaComingSoon = null;
        viewImgBtnMenu.setOnClickListener(null);
        viewImgBtnMenu = null;
        viewImgBtnMenuWithMap.setOnClickListener(null);
        viewImgBtnMenuWithMap = null;
        viewImgBtnMenuWithComingSoon.setOnClickListener(null);
        viewImgBtnMenuWithComingSoon = null;
        viewImgProfileSlider.setOnClickListener(null);
        viewImgProfileSlider = null;
        viewLlBtnWorkingHoursSlider.setOnClickListener(null);
        viewLlBtnWorkingHoursSlider = null;
        viewLlBtnAreaSlider.setOnClickListener(null);
        viewLlBtnAreaSlider = null;
        viewLlBtnLanguageSlider.setOnClickListener(null);
        viewLlBtnLanguageSlider = null;
        viewLlBtnFavSlider.setOnClickListener(null);
        viewLlBtnFavSlider = null;
        viewLlBtnContactSlider.setOnClickListener(null);
        viewLlBtnContactSlider = null;
        viewLlBtnShareSlider.setOnClickListener(null);
        viewLlBtnShareSlider = null;
        viewLlViewSwipeMore.setOnClickListener(null);
        viewLlViewSwipeMore = null;
        viewTxtFailureDesc.setOnClickListener(null);
        viewTxtFailureDesc = null;
        viewLlBtnAccessibilityStatementSlider.setOnClickListener(null);
        viewLlBtnAccessibilityStatementSlider = null;
        // The click-only views are released the same way; skipping one would leave its listener
        // attached, and a later tap would call onViewClicked on a fragment whose bound fields are
        // already null.
        viewLlViewWorkingHoursClick.setOnClickListener(null);
        viewLlViewWorkingHoursClick = null;
        viewImgRestrictionClose.setOnClickListener(null);
        viewImgRestrictionClose = null;
        viewViewBlankSpaceHome.setOnClickListener(null);
        viewViewBlankSpaceHome = null;
        viewImgBtnCloseSlider.setOnClickListener(null);
        viewImgBtnCloseSlider = null;
        viewLlBtnTxtForProfile.setOnClickListener(null);
        viewLlBtnTxtForProfile = null;
        viewImgBtnSearch.setOnClickListener(null);
        viewImgBtnSearch = null;
        viewImgBtnCurrentLocation.setOnClickListener(null);
        viewImgBtnCurrentLocation = null;
        viewTxtBtnFailureTryAgain.setOnClickListener(null);
        viewTxtBtnFailureTryAgain = null;
        viewImgBtnCall.setOnClickListener(null);
        viewImgBtnCall = null;
        viewTxtBtnChat.setOnClickListener(null);
        viewTxtBtnChat = null;
        viewTxtBtnCallHaat.setOnClickListener(null);
        viewTxtBtnCallHaat = null;
        // After this the binding holds no views and no target, so it can only be discarded;
        // calling unbind on it again throws.
        viewRlViewCallChatOptions.setOnClickListener(null);
        viewRlViewCallChatOptions = null;
    }
}
