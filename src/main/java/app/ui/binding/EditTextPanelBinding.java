/*
 * Bundles an input panel under a LinearLayoutCompat root: a custom edit text, two header icons, a
 * profile image, and title, subtitle and body text views. Code that owns the panel reads input
 * from instructionsEditText and fills in the texts and images through these fields. Every
 * reference is fixed at construction, so a re-inflated layout needs a new binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.melvalin.client.ui.views.AlwaysOnEditText;

import androidx.viewbinding.ViewBinding;

public final class EditTextPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AlwaysOnEditText instructionsEditText;

    @NonNull
    public final ImageView instructionsTitleStatesIcon;

    @NonNull
    public final ImageView instructionsTitleIcon;

    @NonNull
    public final ImageFilterView profileImage;

    @NonNull
    public final TextView instructionsTitle;

    @NonNull
    public final TextView instructionsSubTitle;

    @NonNull
    public final TextView instructionsText;

    /**
     * The four TextView arguments come in a row and map by position: the first three become title,
     * subtitle and body in that order. The trailing textView5 must still be supplied, which keeps
     * the argument count at nine.
     */
    public EditTextPanelBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull AlwaysOnEditText instructionsEditText,
                                @NonNull ImageView instructionsTitleStatesIcon,
                                @NonNull ImageView instructionsTitleIcon,
                                @NonNull ImageFilterView profileImage,
                                @NonNull TextView instructionsTitle,
                                @NonNull TextView instructionsSubTitle,
                                @NonNull TextView instructionsText, @NonNull TextView textView5) {
        this.rootView = rootView;
        this.instructionsEditText = instructionsEditText;
        this.instructionsTitleStatesIcon = instructionsTitleStatesIcon;
        this.instructionsTitleIcon = instructionsTitleIcon;
        this.profileImage = profileImage;
        this.instructionsTitle = instructionsTitle;
        this.instructionsSubTitle = instructionsSubTitle;
        this.instructionsText = instructionsText;
    }

    /**
     * Returns the LinearLayoutCompat root unchanged, typed as View for the ViewBinding interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
