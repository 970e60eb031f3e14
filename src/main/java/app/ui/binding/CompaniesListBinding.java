/*
 * Bundles the views of a company listing screen whose root is a ConstraintLayout: a search field,
 * filter and sort controls, a chip strip, several RecyclerViews, empty and loading states, and a
 * footer. No lookup happens inside. Whoever calls the constructor must already have resolved every
 * view, and the class only keeps the references in final fields and returns the root from getRoot.
 * Lists, empty text and loading shimmer are separate views, so showing one state and hiding the
 * others is left to the code that holds this binding.
 */
package app.ui.binding;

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

public final class CompaniesListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout chipsContainer;

    @NonNull
    public final RecyclerView chipsList;

    @NonNull
    public final TextView chipsText;

    @NonNull
    public final RelativeLayout sortContainer;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final CardView firstCard;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView loadingText;

    /**
     * The main RecyclerView. firstList, secondList, thirdList and chipsList are separate fields,
     * so each list needs its own adapter and layout manager set by the caller; nothing here sets
     * them.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * Loading placeholder from the shimmer library, which animates a shimmer over its children.
     * Starting and stopping that animation is done through the library's own calls, not by this
     * binding.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final CardView shimmerCard;

    @NonNull
    public final RecyclerView secondList;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * those views are shown or hidden together through this one field. Which views they are is set
     * in the layout, not here.
     */
    @NonNull
    public final Group secondGroup;

    @NonNull
    public final TextView resultsText;

    /**
     * Another Group; its visibility likewise applies to all views the layout lists for it.
     */
    @NonNull
    public final Group resultsGroup;

    @NonNull
    public final RecyclerView thirdList;

    @NonNull
    public final ImageView sortIcon;

    /**
     * Takes the views in a fixed order and copies each one that a field keeps. Field order differs
     * from parameter order, and many neighbours share a type, so arguments must follow this
     * signature and not the field list. Every argument is marked non-null, and none is checked
     * here.
     */
    public CompaniesListBinding(@NonNull final ConstraintLayout rootView,
                                @NonNull final RecyclerView list,
                                @NonNull final AppCompatEditText searchInput,
                                @NonNull final FrameLayout frame,
                                @NonNull final LinearLayout emptyContainer,
                                @NonNull final TextView emptyText,
                                @NonNull final CardView cardView,
                                @NonNull final CardView cardView2,
                                @NonNull final CardView cardView3,
                                @NonNull final LinearLayout filterContainer,
                                @NonNull final ImageView filterIcon,
                                @NonNull final ImageView sortIcon,
                                @NonNull final RelativeLayout sortContainer,
                                @NonNull final ImageView imageView3,
                                @NonNull final LinearLayout chipsContainer,
                                @NonNull final TextView chipsText,
                                @NonNull final RecyclerView chipsList,
                                @NonNull final TextView resultsText,
                                @NonNull final Group resultsGroup,
                                @NonNull final RecyclerView firstList,
                                @NonNull final CardView firstCard,
                                @NonNull final RecyclerView secondList,
                                @NonNull final Group secondGroup,
                                @NonNull final RecyclerView thirdList,
                                @NonNull final TextView loadingText,
                                @NonNull final ShimmerFrameLayout shimmer,
                                @NonNull final CardView shimmerCard,
                                @NonNull final TextView footerText,
                                @NonNull final Barrier barrier,
                                @NonNull final Barrier barrier2,
                                @NonNull final TextView sort) {
        this.root = rootView;
        this.list = list;
        this.searchInput = searchInput;
        this.frame = frame;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
        this.filterContainer = filterContainer;
        this.filterIcon = filterIcon;
        this.sortIcon = sortIcon;
        this.sortContainer = sortContainer;
        this.chipsContainer = chipsContainer;
        this.chipsText = chipsText;
        this.chipsList = chipsList;
        this.resultsText = resultsText;
        this.resultsGroup = resultsGroup;
        this.firstList = firstList;
        this.firstCard = firstCard;
        this.secondList = secondList;
        this.secondGroup = secondGroup;
        this.thirdList = thirdList;
        this.loadingText = loadingText;
        this.shimmer = shimmer;
        this.shimmerCard = shimmerCard;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
