// Stands in for the sliding-up panel class the app looks for under its own package: the served
// library's panel (com.sothree.slidinguppanel:library), whose PanelState and PanelSlideListener are
// reached through this name too.
package com.melvalin.client.utils.sidepanel;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {
    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
