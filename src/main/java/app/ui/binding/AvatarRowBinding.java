/*
 * Gives callers typed references to a row layout under a LinearLayoutCompat root, holding a status
 * image, a profile image, three nested linear layouts and three text views. Every reference is
 * final and set once in the constructor. getRoot returns the outer layout, so the ViewBinding
 * contract can attach the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import androidx.viewbinding.ViewBinding;

public final class AvatarRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView instructionStateImageView;

    @NonNull
    public final ImageFilterView profileImage;

    @NonNull
    public final LinearLayoutCompat infoLayout1;

    @NonNull
    public final LinearLayoutCompat infoLayout2;

    @NonNull
    public final LinearLayoutCompat infoLayout3;

    @NonNull
    public final TextView instructionsTitle;

    @NonNull
    public final TextView instructionsSubTitle;

    @NonNull
    public final TextView instructionsText;

    /**
     * Arguments bind by position, not by name: the eighth argument, named instructionsText,
     * becomes instructionsSubTitle, and the ninth, instructionsText1, becomes instructionsText.
     * The three TextView arguments share a type, so the compiler cannot catch a swap, and callers
     * must pass title, subtitle and body in that order.
     */
    public AvatarRowBinding(@NonNull LinearLayoutCompat rootView,
                            @NonNull ImageView instructionStateImageView,
                            @NonNull ImageFilterView profileImage,
                            @NonNull LinearLayoutCompat infoLayout1,
                            @NonNull LinearLayoutCompat infoLayout2,
                            @NonNull LinearLayoutCompat infoLayout3,
                            @NonNull TextView instructionsTitle,
                            @NonNull TextView instructionsText,
                            @NonNull TextView instructionsText1) {
        this.rootView = rootView;
        this.instructionStateImageView = instructionStateImageView;
        this.profileImage = profileImage;
        this.infoLayout1 = infoLayout1;
        this.infoLayout2 = infoLayout2;
        this.infoLayout3 = infoLayout3;
        this.instructionsTitle = instructionsTitle;
        this.instructionsSubTitle = instructionsText;
        this.instructionsText = instructionsText1;
    }

    /**
     * Returns the same LinearLayoutCompat passed as rootView, typed as the plain View that
     * ViewBinding requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
