/*
 * Holds a FrameLayout root with two text views, lblTextField and txtAction, assigned once by the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding
        implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView lblTextField;

    @NonNull
    public final TextView txtAction;

    /**
     * Both text parameters have the same type, so swapping the arguments compiles and silently
     * exchanges the two fields.
     */
    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView lblTextField,
            @NonNull TextView txtAction) {
        this.rootView = rootView;
        this.lblTextField = lblTextField;
        this.txtAction = txtAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
