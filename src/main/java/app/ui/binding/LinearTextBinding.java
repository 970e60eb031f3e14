/*
 * Holds a LinearLayout root and one TextView. The root field is declared after the constructor but
 * is still a final field assigned there, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {

    @NonNull
    public final TextView text;

    public LinearTextBinding(@NonNull final LinearLayout root,
                             @NonNull final TextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    public final LinearLayout root;
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
