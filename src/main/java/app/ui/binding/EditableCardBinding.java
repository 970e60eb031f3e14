/*
 * Holds the views of an editable card under a ConstraintLayout root: two BorderCardView cards, an
 * EditText for input, and title, value and hint text views. The constructor only assigns fields,
 * so the views must already be found, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.BorderCardView;

public final class EditableCardBinding
        implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BorderCardView cardRoot;

    @NonNull
    public final BorderCardView paymentInputCard;

    @NonNull
    public final EditText edtPaymentMethod;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    @NonNull
    public final TextView txtHint;

    /**
     * Three TextViews and two BorderCardViews sit among the parameters, so a swap within either
     * group compiles but misassigns fields. Callers must keep the declared order, such as
     * txtTitle, txtValue, txtHint.
     */
    public EditableCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull BorderCardView cardRoot, @NonNull BorderCardView paymentInputCard,
            @NonNull EditText edtPaymentMethod, @NonNull ImageView imageView2,
            @NonNull LinearLayoutCompat layout1, @NonNull TextView txtTitle,
            @NonNull TextView txtValue, @NonNull TextView txtHint) {
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.paymentInputCard = paymentInputCard;
        this.edtPaymentMethod = edtPaymentMethod;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
        this.txtHint = txtHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
