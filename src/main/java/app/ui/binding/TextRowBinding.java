/*
 * Pairs a LinearLayoutCompat row with its single label TextView; the constructor stores both and
 * getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding
        implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView textLabel;

    /**
     * The two parameters have different types, so a misordered call fails to compile.
     */
    public TextRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView textLabel) {
        this.rootView = rootView;
        this.textLabel = textLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
