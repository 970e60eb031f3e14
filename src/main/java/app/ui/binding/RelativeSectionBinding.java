/*
 * Stores the views of a section with a RelativeLayout root, a LinearLayout container, an inner
 * RelativeLayout, and title and subtitle texts. The constructor takes them in that order, and
 * getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeSectionBinding implements ViewBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout inner;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * root and inner share a type, so swapping those two arguments compiles but makes getRoot
     * return the inner layout.
     */
    public RelativeSectionBinding(@NonNull final RelativeLayout root,
                                  @NonNull final LinearLayout container,
                                  @NonNull final RelativeLayout inner,
                                  @NonNull final TextView title,
                                  @NonNull final TextView subtitle) {
        this.root = root;
        this.container = container;
        this.inner = inner;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
