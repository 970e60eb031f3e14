/*
 * Exposes a header under a ConstraintLayout root, made of a state icon, a title icon and a title
 * text, all set once through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintImagesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView instructionsTitleStatesIcon;

    @NonNull
    public final ImageView instructionsTitleIcon;

    @NonNull
    public final TextView instructionsTitle;

    /**
     * The fourth argument is a second ConstraintLayout, and getRoot returns the first one,
     * rootView, so callers must pass the outermost layout first; the shared type means the
     * compiler will not flag a swap.
     */
    public ConstraintImagesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView instructionsTitleStatesIcon,
            @NonNull ImageView instructionsTitleIcon,
            @NonNull ConstraintLayout currentOrderRoot,
            @NonNull TextView instructionsTitle) {
        this.rootView = rootView;
        this.instructionsTitleStatesIcon = instructionsTitleStatesIcon;
        this.instructionsTitleIcon = instructionsTitleIcon;
        this.instructionsTitle = instructionsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
