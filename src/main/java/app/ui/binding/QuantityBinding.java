/*
 * Binds a quantity stepper made of add and remove image buttons around a quantity text, all inside
 * a LinearLayoutCompat. The static bind method finds the children by resource ID in an inflated
 * view and fails fast on the first one missing. The root also serves as the quantity container, so
 * when the binding is built through bind, rootView and quantityContainer refer to the same layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvalin.client.R;

import androidx.viewbinding.ViewBinding;

public final class QuantityBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView imgBtnAddItem;

    @NonNull
    public final ImageView imgBtnRemoveItem;

    @NonNull
    public final LinearLayoutCompat quantityContainer;

    @NonNull
    public final TextView txtItemQuantity;

    /**
     * The parameters imgAddItem, imgRemoveItem and txtQuantity fill the fields imgBtnAddItem,
     * imgBtnRemoveItem and txtItemQuantity. rootView and quantityContainer may be the same object.
     */
    public QuantityBinding(@NonNull LinearLayoutCompat rootView,
                           @NonNull ImageView imgAddItem,
                           @NonNull ImageView imgRemoveItem,
                           @NonNull LinearLayoutCompat quantityContainer,
                           @NonNull TextView txtQuantity) {
        this.rootView = rootView;
        this.imgBtnAddItem = imgAddItem;
        this.imgBtnRemoveItem = imgRemoveItem;
        this.quantityContainer = quantityContainer;
        this.txtItemQuantity = txtQuantity;
    }

    /**
     * Looks up the add button, then the remove button, then the quantity text. The first null
     * result leaves the block with id set to that view's ID, and the error path reports it by
     * resource name.
     */
    @NonNull
    public static QuantityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgBtnAddItem;
            ImageView imgBtnAddItem = (ImageView) rootView.findViewById(id);
            if (imgBtnAddItem == null) {
                break missingId;
            }

            id = R.id.imgBtnRemoveItem;
            ImageView imgBtnRemoveItem = (ImageView) rootView.findViewById(id);
            if (imgBtnRemoveItem == null) {
                break missingId;
            }

            // The root view itself serves as the quantity container
            LinearLayoutCompat quantityContainer = (LinearLayoutCompat) rootView;

            id = R.id.txtItemQuantity;
            TextView txtItemQuantity = (TextView) rootView.findViewById(id);
            if (txtItemQuantity == null) {
                break missingId;
            }

            // quantityContainer is passed twice, so both fields refer to the root. A root that is
            // not a LinearLayoutCompat fails with ClassCastException at the earlier cast, before
            // txtItemQuantity is even looked up.
            return new QuantityBinding(quantityContainer, imgBtnAddItem,
                    imgBtnRemoveItem, quantityContainer, txtItemQuantity);
        }
        // For example, if the remove button is absent, id is still R.id.imgBtnRemoveItem here, and
        // the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
