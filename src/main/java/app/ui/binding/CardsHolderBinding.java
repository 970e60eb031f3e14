/*
 * Wraps a LinearLayoutCompat root that holds a nested card-list section, kept as its own
 * NoCardsBinding, plus an image. Through cardsHolder, callers reach the nested section's views
 * without separate lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import androidx.viewbinding.ViewBinding;

public final class CardsHolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final NoCardsBinding cardsHolder;

    @NonNull
    public final ImageView pro;

    /**
     * The pro field is filled from the fourth argument, proText, an ImageView; the ImageFilterView
     * argument named pro goes to no field.
     */
    public CardsHolderBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull NoCardsBinding cardsHolder,
                                @NonNull ImageFilterView pro,
                                @NonNull ImageView proText) {
        this.rootView = rootView;
        this.cardsHolder = cardsHolder;
        this.pro = proText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
