/*
 * Groups a FrameLayout root with a header, a RecyclerView and an empty-state text. Every view is
 * passed in already found and stored unchanged. The list and the empty text are separate fields,
 * so which one shows is set by the caller through their visibility.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayoutCompat header;

    @NonNull
    public final RecyclerView list;

    /**
     * Arguments run header, list, empty text, unlike the field order.
     */
    public RecyclerPanelBinding(@NonNull final FrameLayout root,
                                @NonNull final LinearLayoutCompat header,
                                @NonNull final RecyclerView list,
                                @NonNull final TextView emptyText) {
        this.root = root;
        this.emptyText = emptyText;
        this.header = header;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
