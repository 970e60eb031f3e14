/*
 * Holds typed references to the views of the location-permission dialog layout. inflate inflates
 * the layout, optionally attaches it to a parent, and looks up two required text buttons under a
 * LinearLayout root. Callers then reach the whole tree through getRoot and the two buttons through
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;

public final class AskLocationPermissionBinding implements ViewBinding {

    @NonNull
    public final TextView enableLocationButton;

    @NonNull
    public final TextView pickLocationButton;

    @NonNull
    public final LinearLayout root;

    public AskLocationPermissionBinding(@NonNull final LinearLayout rootView,
                                        @NonNull final TextView enableLocationButton,
                                        @NonNull final TextView pickLocationButton) {
        this.root = rootView;
        this.enableLocationButton = enableLocationButton;
        this.pickLocationButton = pickLocationButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AskLocationPermissionBinding inflate(@NonNull final LayoutInflater inflater,
                                                       @NonNull final ViewGroup parent,
                                                       final boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the inflated view itself rather
        // than the parent, which the LinearLayout cast and the lookups below need. Attaching is
        // then done by hand with addView, and the view still gets layout parameters built from the
        // parent.
        final View root = inflater.inflate(R.layout.dlg_ask_location_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each view is looked up in order, and the first one missing sets id exactly once. When
        // both are found the method returns early, so the throw below is only reached with id
        // assigned.
        final int id;
        final TextView enableLocationButton = root.findViewById(R.id.txtBtnEnableLocationPermission);
        if (enableLocationButton == null) {
            id = R.id.txtBtnEnableLocationPermission;
        } else {
            final TextView pickLocationButton = root.findViewById(R.id.txtBtnPickLocationManually);
            if (pickLocationButton == null) {
                id = R.id.txtBtnPickLocationManually;
            } else {
                return new AskLocationPermissionBinding((LinearLayout) root, enableLocationButton, pickLocationButton);
            }
        }

        // getResourceName turns the integer ID into its full resource name. For example, a layout
        // lacking only the manual-pick button fails here with a message naming
        // txtBtnPickLocationManually, rather than leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
