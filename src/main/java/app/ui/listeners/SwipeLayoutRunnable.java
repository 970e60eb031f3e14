/*
 * Moves a SwipeLayout's side views according to its swipeDirection. 1 returns the right view to
 * rightViewStartX, 2 places the left view one full width past the left edge, and 3 does both. Any
 * other value leaves them alone.
 */
package app.ui.listeners;

import com.melvalin.client.ui.views.SwipeLayout;

public final class SwipeLayoutRunnable implements Runnable {
    public final SwipeLayout swipeLayout;

    @Override
    public final void run() {
        int visibleState = this.swipeLayout.swipeDirection;
        if (visibleState == 1) {
            this.swipeLayout.rightView.setX(this.swipeLayout.rightViewStartX);
        } else if (visibleState == 2) {
            this.swipeLayout.leftView.setX((float)(-this.swipeLayout.leftView.getWidth()));
        } else if (visibleState == 3) {
            this.swipeLayout.rightView.setX(this.swipeLayout.rightViewStartX);
            this.swipeLayout.leftView.setX((float)(-this.swipeLayout.leftView.getWidth()));
        }
    }

    public SwipeLayoutRunnable(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }
}
