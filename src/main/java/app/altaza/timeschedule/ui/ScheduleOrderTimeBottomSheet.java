/*
 * Cancelable bottom sheet for picking an order time slot. onCreate reads the slot strings from the
 * SCHEDULED_TIMES argument, onBindingCreated hands them to the picker, and initViews attaches
 * listeners and preselects a slot after a short delay. Picker selections and the preselection both
 * write into the single scheduledTime object, and the confirm label sets its isScheduled flag
 * before dismissing. Every dismissal, whether confirmed or cancelled, passes that same object to
 * the callback, so the caller tells a confirmation from a cancel by isScheduled.
 */
package app.altaza.timeschedule.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.melvalin.client.ui.views.wheel.UTCToLocalTimePicker;

import app.ui.binding.TimePickerBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.util.ValueCallback;

import java.util.Collections;
import java.util.List;

public class ScheduleOrderTimeBottomSheet extends ViewBindingBottomSheetDialogFragment {
    @Override public boolean isCancelableDialog() { return true; }

    @Override public boolean isSkipCollapsed() {  return true; }

    @Override public boolean isFullHeight() { return false; }

    public ValueCallback<ScheduledTime> callback;
    /**
     * Final and shared by all listeners, which change it in place; the callback receives this same
     * instance.
     */
    public final ScheduledTime scheduledTime=new ScheduledTime(false, null, null);
    /**
     * Empty until onCreate fills it from the arguments.
     */
    public List<String> times= Collections.emptyList();

    @Override public androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.bottomsheet_schedule_order_time, container, false);
        // Checks the four required views in order, updating missingId before each lookup, so the
        // exception names the first one absent.
        int missingId = R.id.dragHandle;
        ImageFilterView dragHandle = (ImageFilterView) view.findViewById(R.id.dragHandle);
        if (dragHandle != null) {
            missingId = R.id.dtSelector;
            ImageView dateSelector = (ImageView) view.findViewById(R.id.dtSelector);
            if (dateSelector != null) {
                missingId = R.id.timeSlotsPicker;
                UTCToLocalTimePicker timeSlotsPicker = (UTCToLocalTimePicker) view.findViewById(R.id.timeSlotsPicker);
                if (timeSlotsPicker != null) {
                    missingId = R.id.txtButtonAction;
                    TextView actionButton = (TextView) view.findViewById(R.id.txtButtonAction);
                    if (actionButton != null) {
                        return new TimePickerBinding((LinearLayoutCompat) view, dragHandle, dateSelector, timeSlotsPicker, actionButton);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews(@NonNull androidx.viewbinding.ViewBinding binding) {
        TimePickerBinding timePicker=(TimePickerBinding) binding;
        timePicker.timePicker.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(requireContext(),R.font.poppins_medium_5));

        timePicker.timePicker.setTimeSelectionListener(new ScheduledTimePairCallback(this));
        // With no times nothing is preselected, so scheduledTime keeps null times until the picker
        // listener reports a selection.
        if(times!=null && !times.isEmpty()){
            List<String> times=this.times;
            ValueCallback<String> formattedTime= new FormattedTimeCallback(this);

            int index;

            // preselected slot depends on how many times are offered
            int count = times.size();
            // Maps the slot count to a preselected index that is always in range: 1 or 2 slots
            // pick index 0, 3 or 4 pick 1, and 5 or more pick 2, so for example 7 slots preselect
            // the third.
            if (count == 1 || count == 2) index = 0;
            else if (count == 3 || count == 4) index = 1;
            else index = 2;

            // Posting to the main looper defers selection until after initViews returns; after 20
            // ms the runnable moves the picker and stores that slot through FormattedTimeCallback.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new SelectTimeRunnable(this,index, formattedTime, times),
                            20);
        }


        timePicker.txtSelectTimeSlotLabel.setOnClickListener(new ConfirmTimeClickListener(this));
    }

    @Override
    public void onBindingCreated(@NonNull androidx.viewbinding.ViewBinding binding) {
        TimePickerBinding bind=(TimePickerBinding) binding;
        // The picker receives the list held at binding time, which is the same list that initViews
        // and the runnable index into.
        bind.timePicker.setStrings(times);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "SCHEDULED_TIMES" holds the times as JSON text (as the checkout puts them); missing, it gives an empty list.
        times=app.util.AppUtils.getJsonList(getArguments(),"SCHEDULED_TIMES", String.class);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        ValueCallback<ScheduledTime> callback = this.callback;
        if (callback != null) {
            // With no callback set, as on a recreated sheet, the dismissal reports nothing.
            callback.accept(scheduledTime);
        }
    }
}
