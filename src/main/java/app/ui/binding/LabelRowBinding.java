/*
 * Holds a LinearLayout row and its single title text; MainScreenBinding embeds one of these as
 * instructionsRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView instructionsTitle;

    public LabelRowBinding(@NonNull LinearLayout rootView,
                            @NonNull TextView instructionsTitle) {
        this.rootView = rootView;
        this.instructionsTitle = instructionsTitle;
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
