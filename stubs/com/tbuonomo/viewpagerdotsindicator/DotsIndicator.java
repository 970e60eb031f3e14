// Stand-in for the dots indicator view (com.tbuonomo:dotsindicator, not served here): one small round
// dot per page of the attached pager, the current page's dot opaque and the others faded.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class DotsIndicator extends LinearLayout {
    private int selected;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows count dots with the given one selected. */
    public void showDots(int count, int selected) {
        // Dots here are fixed 8dp grey circles and layout attributes are ignored; the library's
        // view takes dot size and colours from its own attributes and widens the selected dot.
        if (getChildCount() != count) {
            removeAllViews();
            int size = Math.round(8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(0xff888888);
                dot.setBackground(shape);
                LayoutParams lp = new LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                addView(dot, lp);
            }
        }
        this.selected = selected;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(i == selected ? 1f : 0.4f);
    }

    public int getSelectedDot() {
        return selected;
    }
}
