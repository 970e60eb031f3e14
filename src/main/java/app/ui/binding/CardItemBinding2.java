/*
 * Holds direct references to the views of a card layout whose top view is itself a BorderCardView,
 * so callers reach each child without repeated lookups. The static bind method finds each child by
 * id under a given root and stops at the first one missing, reporting it by resource name.
 * Otherwise it passes every view to the constructor, which stores them in final fields. The root
 * is stored twice, as rootView and as card, and getRoot hands it back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;

public final class CardItemBinding2
        implements ViewBinding {

    @NonNull
    public final BorderCardView rootView;

    @NonNull
    public final BorderCardView card;

    @NonNull
    public final ImageView imgBtnMoreOptions;

    @NonNull
    public final ImageFilterView imgCheckMark;

    @NonNull
    public final ImageFilterView imgThumbnail;

    @NonNull
    public final TextView txtCardDescription;

    @NonNull
    public final TextView txtCardTitle;

    /**
     * The constructor performs no lookups or checks, only assignments; bind passes the same view
     * as both rootView and card.
     */
    public CardItemBinding2(@NonNull BorderCardView rootView, @NonNull BorderCardView card,
            @NonNull ImageView imgBtnMoreOptions, @NonNull ImageFilterView imgCheckMark,
            @NonNull ImageFilterView imgThumbnail, @NonNull TextView txtCardDescription,
            @NonNull TextView txtCardTitle) {
        this.rootView = rootView;
        this.card = card;
        this.imgBtnMoreOptions = imgBtnMoreOptions;
        this.imgCheckMark = imgCheckMark;
        this.imgThumbnail = imgThumbnail;
        this.txtCardDescription = txtCardDescription;
        this.txtCardTitle = txtCardTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a BorderCardView fails with
            // ClassCastException rather than with the missing-view message.
            BorderCardView card = (BorderCardView) rootView;

            // Lookups run in a fixed order and id is overwritten before each one, so after a break
            // it holds the id of the first view not found. For example, if imgCheckMark is absent,
            // the three later lookups never run and the message names imgCheckMark.
            id = R.id.imgBtnMoreOptions;
            ImageView imgBtnMoreOptions = rootView.findViewById(id);
            if (imgBtnMoreOptions == null) {
                break missingId;
            }

            id = R.id.imgCheckMark;
            ImageFilterView imgCheckMark = rootView.findViewById(id);
            if (imgCheckMark == null) {
                break missingId;
            }

            id = R.id.imgThumbnail;
            ImageFilterView imgThumbnail = rootView.findViewById(id);
            if (imgThumbnail == null) {
                break missingId;
            }

            id = R.id.txtCardDescription;
            TextView txtCardDescription = rootView.findViewById(id);
            if (txtCardDescription == null) {
                break missingId;
            }

            id = R.id.txtCardTitle;
            TextView txtCardTitle = rootView.findViewById(id);
            if (txtCardTitle == null) {
                break missingId;
            }

            return new CardItemBinding2((BorderCardView) rootView, card, imgBtnMoreOptions,
                    imgCheckMark, imgThumbnail, txtCardDescription, txtCardTitle);
        }
        // Reached only through a break, because a successful run returns inside the block.
        // getResourceName turns the numeric id into its full resource name for the message. The
        // local String can share the label's name because Java keeps labels and variables in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
