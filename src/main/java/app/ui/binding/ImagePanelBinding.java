/*
 * Pairs a LinearLayoutCompat root and an ImageView with a nested NoCardsBinding. The included
 * sub-layout's views are reached through content rather than as fields of this class, and getRoot
 * returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ImagePanelBinding implements ViewBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final NoCardsBinding content;

    public ImagePanelBinding(@NonNull final LinearLayoutCompat rootView,
                             @NonNull final NoCardsBinding content,
                             @NonNull final ImageView image) {
        this.root = rootView;
        this.content = content;
        this.image = image;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
