/*
 * Scroller that stretches or shrinks every startScroll duration by the public scaleFactor; the
 * default of 1.0 leaves durations unchanged.
 */
package app.util;

public class SlowScroller extends android.widget.Scroller {
    public double scaleFactor = 1.0;
    public SlowScroller(android.content.Context context, android.view.animation.Interpolator interpolator) {
        super(context, interpolator);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates: 250 ms at 2.0 gives 500, and 333 ms at 1.5 gives 499.5, which
        // becomes 499.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
