/*
 * Holds final references to views of the search screen's layout, plus its ConstraintLayout root,
 * so callers reach those views through fields instead of repeated lookups. Nothing here inflates
 * or finds views. Whoever builds the binding finds each view and passes it to the constructor, and
 * the binding only stores them. getRoot hands back the root, which a caller sets as content. It
 * implements ViewBinding, so it can go wherever that library interface is expected.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of activity_search_new, built by hand in GlobalSearchActivity.onCreate.
 */
public final class ActivitySearchNewBinding implements ViewBinding {

    /**
     * The layout's top view; getRoot returns exactly this object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * One of five separate RecyclerViews in this binding. Each shows nothing until the screen
     * gives it its own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView categoriesRecyclerView;

    @NonNull
    public final AppCompatEditText edtSearch;

    @NonNull
    public final FrameLayout emptyScreenLayout;

    @NonNull
    public final LinearLayout groupContainer;

    @NonNull
    public final TextView groupTitle;

    @NonNull
    public final CardView header1;

    @NonNull
    public final CardView header2;

    @NonNull
    public final CardView header3;

    @NonNull
    public final LinearLayout headerShimmer;

    @NonNull
    public final ImageView imgBtnBack;

    @NonNull
    public final ImageView imgProgress;

    @NonNull
    public final RelativeLayout itemLoader;

    @NonNull
    public final ImageView ivSortIcon;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView recentResearchTitle;

    @NonNull
    public final RecyclerView recentSearchCategoriesRecyclerView;

    @NonNull
    public final TextView recentSearchCategoriesTitle;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
     * call shows or hides them all together.
     */
    @NonNull
    public final Group recentSearchGroup;

    @NonNull
    public final RecyclerView recentSearchRecyclerView;

    @NonNull
    public final CardView rlSearchView;

    @NonNull
    public final RecyclerView searchDetailsRecycleView;

    /**
     * Behaves like recentSearchGroup: a visibility change here reaches all of its referenced views
     * at once.
     */
    @NonNull
    public final Group searchDetailsTitleGroup;

    @NonNull
    public final RecyclerView searchResultRecycleView;

    @NonNull
    public final TextView seeLess;

    /**
     * Comes from the Shimmer library; it draws a moving highlight over its children while its
     * shimmer runs.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLoader;

    @NonNull
    public final CardView spinner;

    @NonNull
    public final TextView spinnerValue;

    /**
     * Barriers have no size of their own. Each sits at the outer edge of the views it references
     * and moves as they resize, so other views can be constrained against whichever of them
     * reaches furthest.
     */
    @NonNull
    public final Barrier subtitleBottomBarrier;

    @NonNull
    public final Barrier toolbarBottomBarrier;

    @NonNull
    public final TextView toolbarTitle;

    public ActivitySearchNewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView categoriesRecyclerView,
            @NonNull AppCompatEditText edtSearch,
            @NonNull FrameLayout emptyScreenLayout,
            @NonNull LinearLayout groupContainer,
            @NonNull TextView groupTitle,
            @NonNull CardView header1,
            @NonNull CardView header2,
            @NonNull CardView header3,
            @NonNull LinearLayout headerShimmer,
            @NonNull ImageView imgBtnBack,
            @NonNull ImageView imgProgress,
            @NonNull RelativeLayout itemLoader,
            @NonNull ImageView ivSortIcon,
            @NonNull LinearLayout progressLayout,
            @NonNull TextView recentResearchTitle,
            @NonNull RecyclerView recentSearchCategoriesRecyclerView,
            @NonNull TextView recentSearchCategoriesTitle,
            @NonNull Group recentSearchGroup,
            @NonNull RecyclerView recentSearchRecyclerView,
            @NonNull CardView rlSearchView,
            @NonNull RecyclerView searchDetailsRecycleView,
            @NonNull Group searchDetailsTitleGroup,
            @NonNull RecyclerView searchResultRecycleView,
            @NonNull TextView seeLess,
            @NonNull ShimmerFrameLayout shimmerLoader,
            @NonNull CardView spinner,
            @NonNull TextView spinnerValue,
            @NonNull Barrier subtitleBottomBarrier,
            @NonNull Barrier toolbarBottomBarrier,
            @NonNull TextView toolbarTitle) {
        this.rootLayout = rootLayout;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.edtSearch = edtSearch;
        this.emptyScreenLayout = emptyScreenLayout;
        this.groupContainer = groupContainer;
        this.groupTitle = groupTitle;
        this.header1 = header1;
        this.header2 = header2;
        this.header3 = header3;
        this.headerShimmer = headerShimmer;
        this.imgBtnBack = imgBtnBack;
        this.imgProgress = imgProgress;
        this.itemLoader = itemLoader;
        this.ivSortIcon = ivSortIcon;
        this.progressLayout = progressLayout;
        this.recentResearchTitle = recentResearchTitle;
        this.recentSearchCategoriesRecyclerView = recentSearchCategoriesRecyclerView;
        this.recentSearchCategoriesTitle = recentSearchCategoriesTitle;
        this.recentSearchGroup = recentSearchGroup;
        this.recentSearchRecyclerView = recentSearchRecyclerView;
        this.rlSearchView = rlSearchView;
        this.searchDetailsRecycleView = searchDetailsRecycleView;
        this.searchDetailsTitleGroup = searchDetailsTitleGroup;
        this.searchResultRecycleView = searchResultRecycleView;
        this.seeLess = seeLess;
        this.shimmerLoader = shimmerLoader;
        this.spinner = spinner;
        this.spinnerValue = spinnerValue;
        this.subtitleBottomBarrier = subtitleBottomBarrier;
        this.toolbarBottomBarrier = toolbarBottomBarrier;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * A covariant override that narrows ViewBinding's View return type to ConstraintLayout, so
     * callers get the root's real type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
