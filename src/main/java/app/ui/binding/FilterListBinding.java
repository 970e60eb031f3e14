/*
 * Holds a section under a RelativeLayout root with a title row, made of an icon, a title text and
 * a container for state indicators, and two RecyclerViews, one named for a list and one for a
 * grid. Screen code fills these through the fields; the binding itself only stores references set
 * at construction.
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

public final class FilterListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageFilterView instructionsTitleIcon;

    @NonNull
    public final LinearLayout instructionsTitleStatesContainer;

    @NonNull
    public final RecyclerView instructionsList;

    @NonNull
    public final RecyclerView instructionsGridList;

    @NonNull
    public final TextView instructionsTitle;

    /**
     * Arguments bind by position. Of the two RecyclerView arguments, the first becomes
     * instructionsList and the second instructionsGridList, so swapping them at a call site
     * compiles and exchanges which field holds which view. The same holds for the two
     * RelativeLayout arguments, where rootView must come first for getRoot to return it.
     */
    public FilterListBinding(@NonNull RelativeLayout rootView,
                             @NonNull RelativeLayout instructionsTitleRoot,
                             @NonNull ImageFilterView instructionsTitleIcon,
                             @NonNull LinearLayout instructionsTitleStatesContainer,
                             @NonNull LinearLayout mainSeparator1,
                             @NonNull RecyclerView instructionsList,
                             @NonNull RecyclerView instructionsGridList,
                             @NonNull TextView instructionsTitle) {
        this.rootView = rootView;
        this.instructionsTitleIcon = instructionsTitleIcon;
        this.instructionsTitleStatesContainer = instructionsTitleStatesContainer;
        this.instructionsList = instructionsList;
        this.instructionsGridList = instructionsGridList;
        this.instructionsTitle = instructionsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
