/*
 * Exposes a title row under a RelativeLayout root: a RelativeLayout title container, a
 * LinearLayout for state indicators and two title texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout instructionsTitleRoot;

    @NonNull
    public final LinearLayout instructionsTitleStatesContainer;

    @NonNull
    public final TextView instructionsTitle;

    @NonNull
    public final TextView instructionsTitle2;

    /**
     * Takes the states container before the title root, the reverse of the field order; their
     * different types let the compiler enforce that. rootView and instructionsTitleRoot are both
     * RelativeLayouts, though, so a swap compiles, and getRoot returns whichever was passed first.
     */
    public TwoTextBinding(@NonNull RelativeLayout rootView,
                                 @NonNull LinearLayout instructionsTitleStatesContainer,
                                 @NonNull RelativeLayout instructionsTitleRoot,
                                 @NonNull TextView instructionsTitle,
                                 @NonNull TextView instructionsTitle2) {
        this.rootView = rootView;
        this.instructionsTitleRoot = instructionsTitleRoot;
        this.instructionsTitleStatesContainer = instructionsTitleStatesContainer;
        this.instructionsTitle = instructionsTitle;
        this.instructionsTitle2 = instructionsTitle2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
