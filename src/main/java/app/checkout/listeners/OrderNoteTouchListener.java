/*
 * Marks the note as user-edited on any touch. It also asks the view's grandparent to stop
 * intercepting touch events until the gesture ends with ACTION_UP.
 */
package app.checkout.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentOrderNote;

public final class OrderNoteTouchListener implements View.OnTouchListener {
    public final ComponentOrderNote orderNote;

    @Override public final boolean onTouch(View v, MotionEvent event) {
        orderNote.wasNoteEditedByUser = true;
        v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public OrderNoteTouchListener(ComponentOrderNote orderNote) {
        this.orderNote = orderNote;
    }
}
