/*
 * A main-thread Handler reposts scrollTask every interval while autoScroll is set. startAutoScroll
 * and stopAutoScroll set or clear the flag and drop pending posts, and dispatchTouchEvent pauses
 * and resumes through them. pausedByTouch records that a touch made the pause, so lifting the
 * finger resumes only scrolling the touch stopped.
 */
package com.melvalin.client.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval ms while auto scroll runs. With cycle
 * it wraps from the last page to the first; with stopScrollWhenTouch a touch pauses it until the
 * finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500L;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll = false;
    private boolean pausedByTouch = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A missing adapter counts as zero pages. With 0 or 1 pages nothing moves, but the
            // task keeps reposting.
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                // On page 1 of 3, next is 2 and the pager animates there. On page 2, next equals
                // the count, so it wraps or stays.
                if (next < count) {
                    setCurrentItem(next, true);
                } else if (cycle) {
                    // Wrapping jumps to page 0 without animation. Without cycle, the pager rests
                    // on its last page while the task keeps running.
                    setCurrentItem(0, false);
                }
            }
            // Reposting only while autoScroll is set lets stopAutoScroll end the loop even from
            // inside a run.
            if (autoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the pending post first stops a repeated start from adding a second chain, which
        // would scroll twice per interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        // Restarting applies the new interval at once instead of after the post already pending.
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // Only a running scroll is paused, so a touch while stopped does not start scrolling
            // on release.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                pausedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }
        // The event is still passed on, so the pager swipes as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending posts are dropped so they no longer hold this view. autoScroll stays set, but
        // nothing reposts until startAutoScroll is called again.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
