/*
 * Binds a FrameLayout root that holds a shimmer container next to list content: two RecyclerViews
 * and a text view, with a NestedScrollableHost and other containers among the constructor
 * arguments. Every field is final and assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvalin.client.ui.views.NestedScrollableHost;

import androidx.viewbinding.ViewBinding;

public final class ShimmerPairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final RecyclerView contentContainer;

    @NonNull
    public final RecyclerView instructionsList;

    @NonNull
    public final TextView instructionsText;

    public ShimmerPairBinding(FrameLayout rootView,
                               @NonNull ShimmerFrameLayout shimmer,
                               @NonNull LinearLayout linearLayout,
                               @NonNull NestedScrollableHost rootView1,
                               @NonNull RecyclerView contentContainer,
                               @NonNull RelativeLayout instructionsTitleRoot,
                               @NonNull RecyclerView instructionsList,
                               @NonNull TextView instructionsText) {
        this.rootView = rootView;
        this.shimmer = shimmer;
        this.contentContainer = contentContainer;
        this.instructionsList = instructionsList;
        this.instructionsText = instructionsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
