/*
 * Keeps direct, typed references to a layout made of a RelativeLayout root and one auto-resizing
 * text view, so callers reach them without repeated view lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import me.grantland.widget.AutofitTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AutofitTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AutofitTextView instructionsTitle;

    /**
     * Stores the two views as given; nothing here checks that the title really sits inside the
     * root, so callers must pass views from the same inflated layout.
     */
    public AutofitTextBinding(@NonNull RelativeLayout rootView,
            @NonNull AutofitTextView instructionsTitle) {
        this.rootView = rootView;
        this.instructionsTitle = instructionsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
