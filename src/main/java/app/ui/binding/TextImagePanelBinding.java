/*
 * Holds a LinearLayoutCompat panel with an icon, a title and a message text. The constructor
 * stores these as final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TextImagePanelBinding implements ViewBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView message;

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView title;

    /**
     * Takes seven views: title comes from the sixth argument and message from the seventh. Callers
     * must keep this exact order, since swapping same-typed neighbours would also compile.
     */
    public TextImagePanelBinding(@NonNull final LinearLayoutCompat root,
                                 @NonNull final ImageView icon,
                                 @NonNull final ImageView image,
                                 @NonNull final TextView title1,
                                 @NonNull final TextView title2,
                                 @NonNull final TextView title,
                                 @NonNull final TextView message) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.message = message;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
