/*
 * Stores final references to the views of a card-options sheet, all passed in ready-made to the
 * constructor, and exposes the LinearLayoutCompat root through getRoot. It does no inflation or
 * lookup of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of bottom_sheet_card_edit_options, built by CardEditSheet.createBinding: rowOne sets the
 * default card, rowTwo deletes it, rowThree renames it; subtitleText is the card's name,
 * titleText its masked number and captionText the default-card label.
 */
public final class BottomSheetCardEditOptionsBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView icon;

    /**
     * ImageFilterView is a ConstraintLayout utility ImageView that can also round its corners and
     * adjust colours; it is kept apart from the plain icon ImageView.
     */
    @NonNull
    public final ImageFilterView avatar;

    @NonNull
    public final LinearLayoutCompat rowOne;

    @NonNull
    public final LinearLayoutCompat rowTwo;

    @NonNull
    public final LinearLayoutCompat rowThree;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView captionText;

    public BottomSheetCardEditOptionsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
                                             @NonNull ImageFilterView avatar, @NonNull LinearLayoutCompat rowOne,
                                             @NonNull LinearLayoutCompat rowTwo, @NonNull LinearLayoutCompat rowThree,
                                             @NonNull TextView subtitleText, @NonNull TextView titleText,
                                             @NonNull TextView captionText) {
        this.rootView = rootView;
        this.icon = icon;
        this.avatar = avatar;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.captionText = captionText;
    }

    /**
     * Returned as a plain View, so a caller that needs the LinearLayoutCompat reads rootView
     * directly.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
