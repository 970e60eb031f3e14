/*
 * Bundles the views of a card-style message panel under a LinearLayoutCompat root: a bordered
 * card, an icon, a list for error entries and two lines of text. Callers build it from every view
 * of the inflated layout and then work through the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.ui.views.BorderCardView;

import androidx.viewbinding.ViewBinding;

public final class BorderCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final BorderCardView cardView;

    @NonNull
    public final ImageView imgAuthMessage;

    @NonNull
    public final RecyclerView recyclerAuthErrors;

    @NonNull
    public final TextView txtAuthMessage;

    @NonNull
    public final TextView txtAuthMessage2;

    /**
     * Arguments map by position: cardStatus becomes cardView, and txtAuthMessage2 is filled from
     * the last argument, textView8, not from textView5 just before it. Both are TextViews, so a
     * call site that swaps them still compiles and binds the other view.
     */
    public BorderCardBinding(@NonNull LinearLayoutCompat rootView,
                            @NonNull BorderCardView cardStatus,
                            @NonNull ImageFilterView imageView,
                            @NonNull ImageView imgAuthMessage,
                            @NonNull ImageView imgAuthMessage2,
                            @NonNull RecyclerView recyclerAuthErrors,
                            @NonNull TextView txtAuthMessage, @NonNull TextView textView5,
                            @NonNull TextView textView8) {
        this.rootView = rootView;
        this.cardView = cardStatus;
        this.imgAuthMessage = imgAuthMessage;
        this.recyclerAuthErrors = recyclerAuthErrors;
        this.txtAuthMessage = txtAuthMessage;
        this.txtAuthMessage2 = textView8;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
