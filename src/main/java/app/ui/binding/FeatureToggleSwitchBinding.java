/*
 * Inflates a row of an icon, a switch view, and title and body texts under a ConstraintLayout, and
 * keeps references to those views. inflate inflates the layout, attaches it to parent when asked,
 * then checks each child by id. It either builds the binding or throws, naming the first missing
 * id; getRoot returns the top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.HaatSwitchComponent;

public final class FeatureToggleSwitchBinding
        implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final HaatSwitchComponent toggleSwitch;

    @NonNull
    public final TextView txtBody;

    @NonNull
    public final TextView txtTitle;

    public FeatureToggleSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgIcon, @NonNull HaatSwitchComponent toggleSwitch,
            @NonNull TextView txtBody, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.toggleSwitch = toggleSwitch;
        this.txtBody = txtBody;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureToggleSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater uses parent only for layout params. parent
        // must be non-null when attachToParent is true, because addView is then called on it
        // directly.
        View rootView = inflater.inflate(R.layout.component_feature_toggle_switch, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in the order imgIcon, toggleSwitch, txtBody, txtTitle. If txtBody is
            // absent, id still holds R.id.txtBody at the break and txtTitle is never searched.
            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.toggleSwitch;
            HaatSwitchComponent toggleSwitch = rootView.findViewById(id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = R.id.txtBody;
            TextView txtBody = rootView.findViewById(id);
            if (txtBody == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast only after all four children are found. A root that is not a
            // ConstraintLayout therefore fails here with ClassCastException, possibly after it was
            // already added to parent.
            return new FeatureToggleSwitchBinding((ConstraintLayout) rootView, imgIcon, toggleSwitch,
                    txtBody, txtTitle);
        }
        // Runs only after a break from the labelled block; a successful run returns above and
        // skips it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
