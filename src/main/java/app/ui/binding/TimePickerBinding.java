/*
 * Holds a LinearLayoutCompat root with a UTCToLocalTimePicker view and a label TextView; the
 * constructor assigns them and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.wheel.UTCToLocalTimePicker;

public final class TimePickerBinding
        implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final UTCToLocalTimePicker timePicker;

    @NonNull
    public final TextView txtSelectTimeSlotLabel;

    /**
     * The parameter order is rootView, selectionIndicator, shadowDown, timePicker,
     * txtSelectTimeSlotLabel. The picker is therefore the fourth argument and the label the fifth.
     */
    public TimePickerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageFilterView selectionIndicator, @NonNull ImageView shadowDown,
            @NonNull UTCToLocalTimePicker timePicker,
            @NonNull TextView txtSelectTimeSlotLabel) {
        this.rootView = rootView;
        this.timePicker = timePicker;
        this.txtSelectTimeSlotLabel = txtSelectTimeSlotLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
