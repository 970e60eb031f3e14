/*
 * Wheel picker that shows UTC timestamps as local HH:mm labels and reports each selection as a
 * pair of label and source timestamp. setStrings stores the UTC list, converts it through
 * getDisplayItems, and swaps the adapter's data before refreshing. onItemSelected forwards the
 * chosen label to the inherited listener, then sends it with the UTC string at the same position
 * to timeSelectionListener.
 */
package com.melvalin.client.ui.views.wheel;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.listeners.wheel.WheelPicker;
import app.util.AppUtils;
import app.util.ValueCallback;
import app.util.dates.DateConverter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class UTCToLocalTimePicker extends WheelPicker {

    public List<String> utcTimes;
    public ValueCallback<Pair<String, String>> timeSelectionListener;

    // string1 = localTime string
    //string2 = utcTime

    public UTCToLocalTimePicker(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<String> getDisplayItems() {

        final List<String> strings = new ArrayList<>();
        if (utcTimes != null && !utcTimes.isEmpty()) {
            for (String s : utcTimes) {

                // Each entry is expected in yyyy-MM-dd'T'HH:mm:ss form; it is shifted to local
                // time in that pattern, then reformatted to HH:mm.
                final String time = DateConverter.reformatDate(AppUtils.utcToLocal(s, "yyyy-MM-dd'T'HH:mm:ss"),
                                                                                "yyyy-MM-dd'T'HH:mm:ss", "HH:mm");
                // Entries whose conversion yields an empty string are dropped from the labels.
                if(!time.isEmpty())
                    strings.add(time);
            }
        }
        return strings;

    }

    @Override
    public void initData() {
        utcTimes = new ArrayList<>();
    }

    @Override
    public void onItemSelected(int position, Object item) {

        final String string = (String) item;

        if (onItemSelectedListener != null)
            onItemSelectedListener.onItemSelected(this, position, string);

        // The size check guards utcTimes.get against a position outside the list.
        if (utcTimes != null && !utcTimes.isEmpty() && utcTimes.size() > position) {
            if (timeSelectionListener != null) {
                timeSelectionListener.accept(new Pair<>(string, utcTimes.get(position)));
            }
        }

    }

    public void setStrings(List<String> strings) {
        // The caller's list is stored as given and later indexed by wheel position.
        utcTimes = strings;
        final List<String> items = getDisplayItems();
        adapter.data.clear();
        adapter.data.addAll(items);
        refresh();
    }

    public void setTimeSelectionListener(ValueCallback<Pair<String, String>> timeSelectionListener) {
        this.timeSelectionListener = timeSelectionListener;
    }

    @Override
    public Object getDefaultItem() {
        return "";
    }
}
