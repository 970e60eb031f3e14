/*
 * Pairs a RecyclerView and a text view under a LinearLayoutCompat root, stores them once and
 * returns the root through getRoot for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView instructionsList;

    @NonNull
    public final TextView instructionsText;

    /**
     * Stores the views exactly as passed. The list and the text have different types, so the
     * compiler enforces their order.
     */
    public RecyclerLabelBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull RecyclerView instructionsList,
                                @NonNull TextView instructionsText) {
        this.rootView = rootView;
        this.instructionsList = instructionsList;
        this.instructionsText = instructionsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
