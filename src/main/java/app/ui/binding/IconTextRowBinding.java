/*
 * Keeps the views of a row under a ConstraintLayout root: two images, imgIcon and imgIconMore, and
 * two texts, txtTitle and txtValue. The constructor stores each argument in the field of the same
 * name, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconTextRowBinding
        implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgIconMore;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    /**
     * Arguments bind by position. The two ImageViews and the two TextViews can each be swapped
     * without a compile error, so callers must keep the declared order.
     */
    public IconTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
            @NonNull ImageView imgIconMore, @NonNull TextView txtTitle, @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.imgIconMore = imgIconMore;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
