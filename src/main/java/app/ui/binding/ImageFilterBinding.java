/*
 * Keeps the views of an image tile rooted in a FrameLayout: an ImageFilterView image, a badge
 * container, and name and subtitle texts. The constructor stores all of them, and they are exposed
 * as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

public final class ImageFilterBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat badge;

    @NonNull
    public final FrameLayout root;

    /**
     * ImageFilterView from ConstraintLayout's utils, which can apply rounding, saturation and
     * similar adjustments to its drawable through its own properties.
     */
    @NonNull
    public final ImageFilterView image;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView subtitle;

    public ImageFilterBinding(@NonNull final FrameLayout root,
                              @NonNull final ImageFilterView image,
                              @NonNull final LinearLayoutCompat badge,
                              @NonNull final TextView name,
                              @NonNull final TextView subtitle) {
        this.root = root;
        this.badge = badge;
        this.image = image;
        this.name = name;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
