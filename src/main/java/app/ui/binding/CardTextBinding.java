/*
 * Wraps a card layout as a view binding: the constructor stores the CardView root and its label,
 * and getRoot returns the card. There is no inflate here, so callers look up both views
 * themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final TextView label;

    public CardTextBinding(@NonNull final CardView rootView,
                           @NonNull final TextView label) {
        this.root = rootView;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
