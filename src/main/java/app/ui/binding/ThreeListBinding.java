/*
 * Holds three RecyclerViews and two text views inside a LinearLayoutCompat, with references set
 * once at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ThreeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView contentContainer;

    @NonNull
    public final RecyclerView instructionsList;

    @NonNull
    public final RecyclerView instructionsList2;

    @NonNull
    public final TextView instructionTextView;

    @NonNull
    public final TextView instructionsText;

    /**
     * Names shift on assignment: the argument instructionsText fills instructionTextView, and
     * instructionsText2 fills instructionsText. Callers must therefore pass the view meant for
     * instructionTextView first. The three RecyclerView arguments map in order to
     * contentContainer, instructionsList and instructionsList2.
     */
    public ThreeListBinding(@NonNull LinearLayoutCompat rootView,
                               @NonNull RecyclerView contentContainer,
                               @NonNull RecyclerView instructionsList,
                               @NonNull RecyclerView instructionsList2,
                               @NonNull TextView instructionsText,
                               @NonNull TextView instructionsText2) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.instructionsList = instructionsList;
        this.instructionsList2 = instructionsList2;
        this.instructionTextView = instructionsText;
        this.instructionsText = instructionsText2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
