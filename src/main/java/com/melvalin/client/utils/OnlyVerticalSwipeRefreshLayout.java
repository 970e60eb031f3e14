/*
 * Lets the pull-to-refresh parent stop claiming a touch gesture once the finger has moved sideways
 * past the system touch slop, so horizontal drags reach the children. A down event records the
 * start X and clears the swiping flag, and that flag then stays set for the rest of the gesture.
 */
package com.melvalin.client.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;
    public float downX;
    public boolean swiping;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @SuppressLint("Recycle")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                MotionEvent e = MotionEvent.obtain(ev);
                downX = e.getX();
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(ev.getX() - downX);
                // With touchSlop 8 and a down at x=100, a move to x=110 gives dx 10, which sets
                // swiping and refuses interception for every later move until the next down.
                if (swiping || dx > touchSlop) {
                    swiping = true;
                    return false;
                }
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
