/*
 * Non-cancelable dialog about a delivery location that is far away. createBinding inflates the
 * layout and builds a TextImagePanelBinding by hand, and onBindingCreated wires three click
 * listeners onto its views. Those listeners report the user's choice to resultCallback: true for
 * continue, false for change, nothing for the plain dismiss. Callers should set resultCallback
 * before the user can click; the listeners read it at click time.
 */
package app.cart.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;

import app.ui.binding.TextImagePanelBinding;
import app.ui.bottomsheet.ViewBindingDialog;
import app.util.ValueCallback;

public class FarLocationDialog extends ViewBindingDialog {
    /**
     * Left unset (null), the listeners just close the dialog without reporting a result.
     */
    public ValueCallback<Boolean> resultCallback;
    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent, because the dialog window hosts the root view.
        View view = inflater.inflate(R.layout.dialog_location_far, null, false);
        // id always holds the last ID looked up, so a failed lookup leaves it pointing at the
        // first missing view.
        int id = R.id.imgBtnCancel;
        ImageView iconView = view.findViewById(id);
        if(iconView != null){
            id = R.id.imgVector;
            ImageView vector = view.findViewById(id);
            if(vector!=null){
                id = R.id.message;
                TextView messageView = view.findViewById(id);
                if(messageView!=null) {
                    // The title id is the app's own R.id.title.
                    id = R.id.title;
                    TextView title = view.findViewById(id);
                    if(title!=null) {
                        id = R.id.txtBtnChangeLocation;
                        TextView changeBtn = view.findViewById(id);
                        if(changeBtn!=null) {
                            id = R.id.txtBtnContinueWithLocation;
                            TextView contBtn = view.findViewById(id);
                            if(contBtn!=null) {
                                // The layout root is assumed to be a LinearLayoutCompat; any other
                                // root type throws ClassCastException.
                                LinearLayoutCompat layout = (LinearLayoutCompat) view;
                                TextImagePanelBinding panelBinding = new TextImagePanelBinding(layout, iconView, vector, messageView, title, changeBtn, contBtn);
                                return panelBinding;
                            }
                        }

                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    @Override
    public void onBindingCreated(ViewBinding binding) {
        TextImagePanelBinding panelBinding = (TextImagePanelBinding)binding;
        // The icon only dismisses, the message view takes the continue path (true), and the title
        // takes the change path (false).
        panelBinding.icon.setOnClickListener(new FarLocationDismissListener(this));
        panelBinding.message.setOnClickListener(new FarLocationContinueListener(this));
        panelBinding.title.setOnClickListener(new FarLocationChangeListener(this));
    }

    @Override
    public void initViews(ViewBinding binding) {
        TextImagePanelBinding panelBinding = (TextImagePanelBinding)binding;
    }

    public FarLocationDialog(Context context) {
        super(context, R.style.DialogFarLocationStyle);
    }

    @Override
    public boolean shouldBeCancelable() {
        return false;
    }
}
