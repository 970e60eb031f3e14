/*
 * Holds a LinearLayout root and two text views, textPoints and textRedeemYourPoints; getRoot
 * returns the view stored as rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding2
        implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textPoints;

    @NonNull
    public final TextView textRedeemYourPoints;

    /**
     * The rootView argument, not root, becomes the view that getRoot returns. The two text views
     * are stored in the order declared.
     */
    public LinearTextBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull TextView textPoints, @NonNull TextView textRedeemYourPoints) {
        this.rootView = rootView;
        this.textPoints = textPoints;
        this.textRedeemYourPoints = textRedeemYourPoints;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
