// Stand-in for the ChipCloud view (com.adroitandroid:chipcloud, not served here): the app only binds it
// from its layout, so it is a plain horizontal container for chips.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ChipCloud extends LinearLayout {
    public ChipCloud(Context context) {
        this(context, null);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
