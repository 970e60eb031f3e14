/*
 * Non-cancelable bottom sheet that shows a reschedule message and lets the user confirm or close
 * it. show() builds the fragment, passing the message through arguments as a Serializable and the
 * callback by direct field assignment. onCreate reads the message back, createBinding inflates and
 * checks the layout, and initViews writes the message text and wires the two click handlers. Only
 * the confirm handler invokes the callback, and since the callback lives in a field rather than in
 * arguments, a fragment recreated by the FragmentManager has none.
 */
package app.altaza.rescheduled.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.melvalin.client.R;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.notification.reschedule.RescheduleMessage;
import app.ui.binding.ItemLabelBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.util.ValueCallback;

public class OrderRescheduledBottomSheet extends ViewBindingBottomSheetDialogFragment {
    public RescheduleMessage rescheduledOrder;
    public ValueCallback<Void> callback;

    public static void show(@NonNull FragmentActivity supportFragmentManager, RescheduleMessage rescheduledOrder, ValueCallback<Void> callback) {
        // Returns without showing anything when the activity is finishing or its fragment manager
        // has already saved state.
        if(supportFragmentManager.isFinishing() || supportFragmentManager.getSupportFragmentManager().isStateSaved())
            return;

        Bundle args=new Bundle();
        args.putSerializable("ORDER_RESCHEDULED_KEY",rescheduledOrder);

        OrderRescheduledBottomSheet dialog=new OrderRescheduledBottomSheet();

        dialog.callback=callback;
        dialog.setArguments(args);

        FragmentManager fragmentTrans= supportFragmentManager.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentTrans.beginTransaction();
        // added without a container view
        int fragmentContainerId = 0;

        // The tag names the sheet in the fragment manager, but no existing sheet is looked up
        // first, so each call adds another one.
        fragmentTransaction.add(fragmentContainerId, dialog, "OrderRescheduled_Bottom");
        // Allowing state loss avoids the exception a plain commit throws after state is saved, a
        // case the early return already screens out.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override public boolean isCancelableDialog() { return false;  }

    @Override public boolean isSkipCollapsed() { return false;  }

    @Override public boolean isFullHeight() { return false; }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments rescheduledOrder stays null, and initViews then leaves the message
        // text as the layout defines it.
        if (getArguments() != null) {
            rescheduledOrder=app.util.AppUtils.getSerializableCompat(getArguments(), "ORDER_RESCHEDULED_KEY", RescheduleMessage.class);
        }
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.bottom_sheet_order_rescheduled, container, false);
        // Checks the four required views in order, updating missingId before each lookup, so the
        // exception names the first view that is absent; the root must be a LinearLayoutCompat.
        int missingId = R.id.dragHandle;
        ImageFilterView dragHandle = (ImageFilterView) view.findViewById(R.id.dragHandle);
        if (dragHandle != null) {
            missingId = R.id.imgBtnCancel;
            ImageView cancelButton = (ImageView) view.findViewById(R.id.imgBtnCancel);
            if (cancelButton != null) {
                missingId = R.id.txtButtonAction;
                TextView actionButton = (TextView) view.findViewById(R.id.txtButtonAction);
                if (actionButton != null) {
                    missingId = R.id.txtMessage;
                    TextView messageText = (TextView) view.findViewById(R.id.txtMessage);
                    if (messageText != null) {
                        return new ItemLabelBinding((LinearLayoutCompat) view, dragHandle, cancelButton, actionButton, messageText);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void initViews(@NonNull androidx.viewbinding.ViewBinding binding) {
        ItemLabelBinding dialog=(ItemLabelBinding) binding;

        if(rescheduledOrder!=null){
            // The message text is built with the view's own context, so it follows that context's
            // locale and resources.
            dialog.subtitleText.setText(rescheduledOrder.asAssemblyMessage(dialog.subtitleText.getContext()));
        }

        // The icon view only closes the sheet, while the title view closes it and also runs the
        // callback.
        dialog.icon.setOnClickListener(new DismissClickListener(this));
        dialog.titleText.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Empty hook run from onBindingCreated; subclasses can override it, as the class is not final.
     */
    public void onBindComplete() {  }

    @Override
    public void onBindingCreated(@NonNull androidx.viewbinding.ViewBinding binding) {
        ItemLabelBinding dialog=(ItemLabelBinding) binding;
        onBindComplete();
    }
}
