/*
 * A NestedScrollView that reports zero strength for its bottom fading edge. The top edge keeps the
 * normal fade.
 */
package com.melvalin.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that fades its top edge only (the checkout screen's scroller).
 */
public class TopFadeEdgeNestedScrollView extends NestedScrollView {

    public TopFadeEdgeNestedScrollView(Context context) {
        super(context);
    }

    public TopFadeEdgeNestedScrollView(Context context, AttributeSet attrs) {
        // The two-argument constructor is the one layout inflation calls, so it must stay.
        super(context, attrs);
    }

    public TopFadeEdgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Zero strength draws no bottom fade. The top fade still shows only if fading edges are
        // enabled on the view.
        return 0.0f;
    }
}
