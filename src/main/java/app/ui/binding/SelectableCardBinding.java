/*
 * Holds the views of a card with an image on each side and title and value texts. The root and
 * cardRoot are both BorderCardView and are passed separately to the constructor; getRoot returns
 * rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.BorderCardView;

public final class SelectableCardBinding
        implements ViewBinding {

    @NonNull
    public final BorderCardView rootView;

    @NonNull
    public final BorderCardView cardRoot;

    @NonNull
    public final ImageFilterView leftImage;

    @NonNull
    public final ImageFilterView rightImage;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    /**
     * Both images are ImageFilterView and both texts are TextView, so callers must keep the order
     * leftImage, rightImage, txtTitle, txtValue; a swap compiles and exchanges the fields. The
     * constructor does not compare rootView with cardRoot.
     */
    public SelectableCardBinding(@NonNull BorderCardView rootView,
            @NonNull BorderCardView cardRoot, @NonNull ImageFilterView leftImage,
            @NonNull ImageFilterView rightImage, @NonNull TextView txtTitle,
            @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
