/*
 * Linear layout manager whose layout pass catches an IndexOutOfBoundsException thrown by the base
 * class and reports it as a non-fatal error instead of letting it crash the app.
 */
package com.melvalin.client.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int vertical, boolean reverseLayout) {
        super(context, vertical, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the exception is caught, the rest of that layout pass is skipped, and the report is
        // tagged with this class's canonical name.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            app.util.AppUtils.reportNonFatal(WrapContentLinearLayoutManager.class.getCanonicalName(), e);
        }
    }
}
