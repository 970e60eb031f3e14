/*
 * Once KeyboardVisibilityObserver is added to a lifecycle, lifecycle events attach it to and
 * detach it from the watched view's ViewTreeObserver. Each global layout then compares the visible
 * window frame with the display height to decide whether the keyboard shows. keyboardVisible holds
 * the last reported state, so the listener hears only changes.
 */
package com.melvalin.client.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util.ValueCallback;

/**
 * Keyboard helpers.
 */
public final class HaatKeyboard {

    /**
     * Reports keyboard visibility changes for one view or view group; only one of parentView and view
     * is ever set.
     */
    public static class KeyboardVisibilityObserver implements LifecycleEventObserver, ViewTreeObserver.OnGlobalLayoutListener {

        public final ViewGroup parentView;
        public final View view;
        public final ValueCallback<Boolean> listener;
        /**
         * keyboardVisible persists across pause and resume, so a change made while paused is
         * reported on the first layout after resume.
         */
        public boolean keyboardVisible = false;
        public boolean registered = false;

        /**
         * The View and ViewGroup constructors differ only in which field they fill. Passing a
         * ViewGroup selects the second one by overload resolution.
         */
        public KeyboardVisibilityObserver(final View view, final ValueCallback<Boolean> listener) {
            this.parentView = null;
            this.view = view;
            this.listener = listener;
        }

        public KeyboardVisibilityObserver(final ViewGroup parent, final ValueCallback<Boolean> listener) {
            this.parentView = parent;
            this.view = null;
            this.listener = listener;
        }

        @Override
        public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {

            // ON_PAUSE detaches the listener, so no layout callbacks arrive while the screen is
            // paused.
            if (event == Lifecycle.Event.ON_PAUSE) {

                // The registered flag keeps adds and removes balanced, so ON_CREATE followed by
                // ON_RESUME adds the listener only once.
                if(registered) {
                    if (parentView != null)
                        parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else if (view != null)
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    registered = false;
                }

            } else if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_CREATE) {

                // ON_CREATE registers too, so the listener is live before the first resume.
                // ON_START, ON_STOP and ON_DESTROY change nothing.
                if(!registered) {
                    if (parentView != null)
                        parentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                    else if (view != null)
                        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
                    registered = true;
                }
            }

            // Every event is logged, handled or not.
            Log.d("Haat_Keyboard", "KeyboardVisibilityObserver: StateChanged: " + event.name());
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {

            // getWindowVisibleDisplayFrame fills r with the part of the window not covered by
            // system windows such as the keyboard.
            final Rect r = new Rect();
            Context context = null;

            if(parentView != null) {
                parentView.getWindowVisibleDisplayFrame(r);
                context = parentView.getContext();
            }
            else if(view != null) {
                view.getWindowVisibleDisplayFrame(r);
                context = view.getContext();
            }

            // Context is null only when neither view field is set.
            if(context == null)
                return;

            final DisplayMetrics metrics = new DisplayMetrics();
            // The deprecated getDefaultDisplay called below is why the method suppresses
            // deprecation warnings.
            final WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

            // Without a window manager heightPixels stays 0, making the threshold 0.
            if(windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
            }

            int screenHeight = metrics.heightPixels;
            // The gap below the visible frame is taken as keyboard height. With screen 2000 and frame
            // bottom 1200, the difference is 800, above the 15% threshold of 300, so the keyboard
            // counts as shown.
            int heightDiff = screenHeight - r.bottom;

            // With a 2400-pixel display the gap must exceed 360 pixels; smaller gaps read as no
            // keyboard.
            double thresholdPercent = 0.15;
            // Because of Math.abs, a frame bottom that lies more than 15% beyond the display
            // height also counts as shown.
            final boolean keyboardShown = (Math.abs(heightDiff) > (screenHeight * thresholdPercent)) ? true : false;

            // The listener fires only on a change; since keyboardVisible starts false, the first call
            // is always true.
            if (keyboardShown != keyboardVisible) {
                // The state is stored after the callback, so if the listener throws, the same
                // change is reported again on the next layout.
                listener.accept(keyboardShown);
                keyboardVisible = keyboardShown;
            }
        }
    }
}
