/*
 * Holds a list section under a RelativeLayout root: an icon, a RecyclerView, a ShimmerFrameLayout
 * and two text views. Screen code drives the shimmer container and the list through these fields,
 * while the binding itself only stores references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView instructionsIcon;

    @NonNull
    public final RecyclerView instructionsList;

    @NonNull
    public final ShimmerFrameLayout instructionsShimmer;

    @NonNull
    public final TextView instructionsText;

    @NonNull
    public final TextView instructionsText1;

    /**
     * The four TextView arguments come in a row; the first two become instructionsText and
     * instructionsText1, and the last two must still be supplied to match the signature. The
     * fourth argument, instructionsRoot, is a RelativeLayout like rootView, so the outer layout
     * must come first for getRoot to return it.
     */
    public ShimmerListBinding(@NonNull RelativeLayout rootView,
                               @NonNull ImageView instructionsIcon,
                               @NonNull RecyclerView instructionsList,
                               @NonNull RelativeLayout instructionsRoot,
                               @NonNull ShimmerFrameLayout instructionsShimmer,
                               @NonNull TextView instructionsText,
                               @NonNull TextView instructionsText1,
                               @NonNull TextView instructionsText2,
                               @NonNull TextView instructionsText3) {
        this.rootView = rootView;
        this.instructionsIcon = instructionsIcon;
        this.instructionsList = instructionsList;
        this.instructionsShimmer = instructionsShimmer;
        this.instructionsText = instructionsText;
        this.instructionsText1 = instructionsText1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
