/*
 * onInterceptTouchEvent records where the finger went down and takes over the gesture once it has
 * moved sideways past the touch slop. onTouchEvent then moves the allowed action view by the drag
 * distance, and on release snaps each view open or shut. onLayout puts both views back to closed
 * through SwipeLayoutRunnable whenever the bounds change.
 */
package com.melvalin.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.ui.listeners.SwipeLayoutRunnable;

/**
 * A row whose first two children are its left and right action views (the delete cards) and
 * whose other children are the row itself. The action views wait off the edges; a horizontal
 * drag slides in the one swipeDirection allows (1 the right view, 2 the left view, 3 both), and
 * on release it stays open past half its width or slides back.
 */
public class SwipeLayout extends FrameLayout {

    public View leftView;
    public View rightView;
    /**
     * The row's width at the last changed layout, which is the x of the closed right view.
     */
    public float rightViewStartX;
    public int swipeDirection = 1;
    public boolean swipeEnabled = true;
    private final int touchSlop;
    /**
     * x of the last ACTION_DOWN in this view's coordinates; every drag distance is measured from
     * it.
     */
    private float downX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With two children or fewer, leftView and rightView stay null. Every touch path checks
        // leftView, so swiping stays off.
        if (getChildCount() > 2) {
            leftView = getChildAt(0);
            rightView = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // changed is true only when the bounds differ, so an ordinary relayout does not snap an
        // open view shut.
        if (changed && leftView != null) {
            // Both action views start closed, off the edges.
            rightViewStartX = right - left;
            int direction = swipeDirection;
            // The reset runs with both directions allowed, so it places both views; the configured
            // direction is restored right after.
            swipeDirection = 3;
            new SwipeLayoutRunnable(this).run();
            swipeDirection = direction;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downX is recorded here too, because a child may consume ACTION_DOWN, and then
            // onTouchEvent never sees it.
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && swipeEnabled && leftView != null
                && Math.abs(event.getX() - downX) > touchSlop) {
            // Stops a scrolling parent from taking the gesture. Returning true sends the rest of
            // the gesture to onTouchEvent.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When swiping is disabled or there are no action views, the event gets the normal
        // FrameLayout handling.
        if (!swipeEnabled || leftView == null) {
            return super.onTouchEvent(event);
        }
        // dx is taken against the last down position; ACTION_DOWN does not use it.
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dx < 0 && (swipeDirection & 1) != 0) {
                    // The right view follows the finger from its closed x, clamped at fully open.
                    // With row 1000, view 200 and dx -300, x = max(800, 700) = 800.
                    rightView.setX(Math.max(rightViewStartX - rightView.getWidth(), rightViewStartX + dx));
                } else if (dx > 0 && (swipeDirection & 2) != 0) {
                    // The left view moves from -width toward 0 and is capped at 0. With view 200
                    // and dx 50 it sits at -150.
                    leftView.setX(Math.min(0, dx - leftView.getWidth()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The right view opens if more than half of it shows. With start 1000 and width
                // 200, x below 900 animates to 800; otherwise it animates back to 1000.
                boolean rightOpen = rightView.getX() < rightViewStartX - rightView.getWidth() / 2f;
                rightView.animate().x(rightOpen ? rightViewStartX - rightView.getWidth() : rightViewStartX);
                // The same rule applies to the left view: with width 200, x above -100 snaps to 0,
                // else to -200. A view the drag never moved stays in place.
                boolean leftOpen = leftView.getX() > -leftView.getWidth() / 2f;
                leftView.animate().x(leftOpen ? 0 : -leftView.getWidth());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
