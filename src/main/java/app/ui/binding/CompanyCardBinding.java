/*
 * Holds the views of a company card whose root is a ConstraintLayout: title, subtitle, rounded
 * logo, price, image, badge and status texts. The constructor is the only entry point and stores
 * the views each field exposes. getRoot returns the layout root for adding the card to a parent or
 * list row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CompanyCardBinding implements ViewBinding {

    @NonNull
    public final TextView badge;

    @NonNull
    public final ImageView image;

    /**
     * RoundedImageView from the rounded image library, so corner rounding is handled by the view
     * itself.
     */
    @NonNull
    public final RoundedImageView logo;

    @NonNull
    public final TextView price;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Takes fifteen views. title, subtitle, logo, price and image come first, and badge and status
     * sit at later positions. Several parameters share a type, so swapping two would still compile
     * but bind the wrong view to a field.
     */
    public CompanyCardBinding(@NonNull final ConstraintLayout rootView,
                              @NonNull final TextView title,
                              @NonNull final TextView subtitle,
                              @NonNull final RoundedImageView logo,
                              @NonNull final TextView price,
                              @NonNull final ImageView image,
                              @NonNull final ImageView image2,
                              @NonNull final CardView cardView,
                              @NonNull final LinearLayoutCompat linearLayoutCompat,
                              @NonNull final Barrier barrier,
                              @NonNull final TextView badge,
                              @NonNull final TextView price2,
                              @NonNull final TextView status,
                              @NonNull final TextView extraText,
                              @NonNull final TextView status2) {
        this.root = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.logo = logo;
        this.price = price;
        this.image = image;
        this.badge = badge;
        this.status = status;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
