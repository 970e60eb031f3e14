/*
 * Holds a LinearLayoutCompat row and its text view, set once by the constructor; getRoot returns
 * the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SimpleRowBinding
        implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView textView;

    /**
     * The textView field is filled from the third argument, which comes after imgStatus. The row
     * must be passed first.
     */
    public SimpleRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView imgStatus,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
