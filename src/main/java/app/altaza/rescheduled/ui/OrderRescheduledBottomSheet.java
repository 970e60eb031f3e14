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

import d.s.b.c0;
import d.s.b.l0;
import d.s.b.v_2;

import app.notification.reschedule.RescheduleMessage;
import app.ui.binding.ItemLabelBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.util.ValueCallback;

/**
 * Not cancelable, so it closes only through the cancel icon or the action button.
 */
public class OrderRescheduledBottomSheet extends ViewBindingBottomSheetDialogFragment {
    public RescheduleMessage rescheduledOrder;
    public ValueCallback<Void> callback;

    public static void show(@NonNull c0 supportFragmentManager, RescheduleMessage rescheduledOrder, ValueCallback<Void> callback) {
        if(supportFragmentManager.isFinishing() || supportFragmentManager.getSupportFragmentManager().I)
            return;

        Bundle args=new Bundle();
        // The message travels as a Serializable argument so onCreate can read it back when the
        // sheet is recreated.
        args.putSerializable("ORDER_RESCHEDULED_KEY",rescheduledOrder);

        OrderRescheduledBottomSheet dialog=new OrderRescheduledBottomSheet();

        // The callback is held only on this instance and not in the arguments. A recreated sheet
        // has none, and confirm then just dismisses.
        dialog.callback=callback;
        dialog.setArguments(args);

        l0 fragmentTrans= supportFragmentManager.getSupportFragmentManager();

        v_2 fragmentTransaction = new v_2(fragmentTrans);
        // added without a container view
        int fragmentContainerId = 0;

        // The tag lets this sheet be found in the fragment manager.
        fragmentTransaction.g(fragmentContainerId, dialog, "OrderRescheduled_Bottom",1);
        fragmentTransaction.k();
    }

    @Override public boolean isCancelableDialog() { return false;  }

    @Override public boolean isSkipCollapsed() { return false;  }

    @Override public boolean isFullHeight() { return false; }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, rescheduledOrder stays null and initViews keeps the layout's own
            // text.
            rescheduledOrder=g.j.b.d.b.b_2.Z(getArguments(), "ORDER_RESCHEDULED_KEY", RescheduleMessage.class);
        }
    }

    @Override
    public d.l0.a createBinding(LayoutInflater inflater, ViewGroup container) {
        // missingId is set before each lookup, so the exception names the first required view that
        // the layout lacks.
        View view = inflater.inflate(R.layout.bottom_sheet_order_rescheduled, container, false);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void initViews(@NonNull d.l0.a binding) {
        ItemLabelBinding dialog=(ItemLabelBinding) binding;

        if(rescheduledOrder!=null){
            dialog.subtitleText.setText(rescheduledOrder.formatMessage(dialog.subtitleText.getContext()));
        }

        dialog.icon.setOnClickListener(new DismissClickListener(this));
        dialog.titleText.setOnClickListener(new ConfirmClickListener(this));
    }

    public void onBindComplete() {  }

    @Override
    public void onBindingCreated(@NonNull d.l0.a binding) {
        ItemLabelBinding dialog=(ItemLabelBinding) binding;
        // Empty here. Subclasses override it to act once the binding exists.
        onBindComplete();
    }
}
