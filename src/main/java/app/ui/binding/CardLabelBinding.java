/*
 * Exposes a card layout's root CardView and its title text view as final fields for code that
 * fills in the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardLabelBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView instructionsTitle;

    /**
     * The title reference comes from the third argument. Both TextView arguments share a type, so
     * a call site that swaps them still compiles and binds the wrong view.
     */
    public CardLabelBinding(@NonNull CardView rootView,
                             @NonNull ImageView instructionStateImageView,
                             @NonNull TextView instructionsTitle,
                             @NonNull TextView instructionsText) {
        this.rootView = rootView;
        this.instructionsTitle = instructionsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
