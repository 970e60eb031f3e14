/*
 * Wraps a FrameLayout holding a custom CrossLineView, a ConstraintLayout container and a text
 * label. Each given view is stored in a final field, and the frame is returned from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.CrossLineView;

public final class CrossLineBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CrossLineView crossLine;

    @NonNull
    public final TextView label;

    @NonNull
    public final FrameLayout root;

    /**
     * Parameter order is frame, cross line, container, label, which differs from field order, so
     * callers must follow this signature.
     */
    public CrossLineBinding(@NonNull final FrameLayout root,
                            @NonNull final CrossLineView crossLine,
                            @NonNull final ConstraintLayout container,
                            final @NonNull TextView label) {
        this.root = root;
        this.container = container;
        this.crossLine = crossLine;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
