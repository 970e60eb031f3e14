/*
 * Groups the views of a checkout layout under a ConstraintLayout root, including the address and
 * order-note components, so screen code can reach them through final fields. The constructor
 * assigns the fields from its arguments, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.components.checkout.ComponentAddress;
import com.melvalin.client.ui.components.checkout.ComponentOrderNote;

public final class CheckoutSectionBinding
        implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat firstSection;

    @NonNull
    public final LinearLayoutCompat secondSection;

    @NonNull
    public final ComponentAddress addressComponent;

    @NonNull
    public final ComponentOrderNote orderNoteComponent;

    @NonNull
    public final LinearLayoutCompat thirdSection;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView txtTwo;

    /**
     * Arguments are matched by position only. Several share a type (three LinearLayoutCompat, two
     * ImageView, four TextView), so a swapped pair compiles but wires the wrong views. The txtTwo
     * field is filled from the textTwo parameter.
     */
    public CheckoutSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat firstSection, @NonNull LinearLayoutCompat secondSection,
            @NonNull ComponentAddress addressComponent,
            @NonNull ComponentOrderNote orderNoteComponent, @NonNull Flow flow,
            @NonNull LinearLayoutCompat thirdSection, @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo, @NonNull LinearLayout linearLayout12,
            @NonNull TextView textOne, @NonNull TextView textThree, @NonNull TextView textTwo,
            @NonNull TextView textViewCart) {
        this.rootView = rootView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.addressComponent = addressComponent;
        this.orderNoteComponent = orderNoteComponent;
        this.thirdSection = thirdSection;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.txtTwo = textTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
