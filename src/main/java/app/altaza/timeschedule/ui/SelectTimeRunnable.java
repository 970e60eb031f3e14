/*
 * Delayed task that moves the sheet's time picker to a given index, then passes the list entry at
 * that index to a callback. It reads the sheet's binding only when it runs, so the view must still
 * exist then, and the index must lie within the list.
 */
package app.altaza.timeschedule.ui;

import app.ui.binding.TimePickerBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.util.ValueCallback;

import java.util.List;

public final class SelectTimeRunnable implements Runnable {
    public final ScheduleOrderTimeBottomSheet dialog;
    public final int index;
    public final ValueCallback callback;
    public final List list;

    @Override
    public final void run() {
        ((TimePickerBinding)((ViewBindingBottomSheetDialogFragment) this.dialog).binding).timePicker.setSelectedItemPosition(this.index);
        this.callback.accept(list.get(index));
    }

    public SelectTimeRunnable(ScheduleOrderTimeBottomSheet dialog, int index, ValueCallback callback, List list) {
        this.dialog = dialog;
        this.index = index;
        this.callback = callback;
        this.list = list;
    }
}
