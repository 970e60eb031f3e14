package com.melvalin.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A custom FrameLayout that helps nest scrollable child views (e.g., RecyclerView)
 * within a ViewPager2, resolving any scroll conflict by deciding at the touch level
 * whether to disallow parent interception or not.
 */
public class NestedScrollableHost extends FrameLayout
{
  /**
   * The minimum scroll distance that qualifies as a touch slop, typically
   * equal to the system's scaledTouchSlop, used to detect a scroll gesture.
   */
  public int touchSlop = 0;

  /**
   * Stores the X and Y coordinates of the initial touch (ACTION_DOWN).
   * These are used while processing ACTION_MOVE to compute how far the user
   * has scrolled, both horizontally and vertically.
   */
  public float downX = 0.0f;
  public float downY = 0.0f;


  public NestedScrollableHost(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    // Retrieve the system-level configuration for determining
    // when a user is actually scrolling (touch slop). If a user's
    // movement is below this threshold, we don't consider it a scroll.
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /**
   * If this FrameLayout has at least one child, returns the direct child view (index 0).
   * Otherwise returns null.
   */
  private View getChildView()
  {
    // Only the first child counts; any further children never affect interception.
    return (getChildCount() > 0) ? getChildAt(0) : null;
  }

  /**
   * Walks up the ViewHierarchy from the parent of this view until it finds
   * a ViewPager2 (if any). If found, returns it. Otherwise, returns null.
   */
  private ViewPager2 getParentViewPager()
  {
    // Starts at the direct parent, so the nearest ViewPager2 ancestor is returned and this host
    // itself is never matched.
    View v = (getParent() instanceof View) ? (View) getParent() : null;
    while ((v != null) && !(v instanceof ViewPager2))
    {
      v = (v.getParent() instanceof View) ? (View) v.getParent() : null;
    }
    return (v instanceof ViewPager2) ? (ViewPager2) v : null;
  }

  /**
   * Determines whether the child view can scroll in the given orientation
   * when the user attempts to scroll by 'delta'. If the child is horizontally
   * scrollable (ViewPager2.ORIENTATION_HORIZONTAL) or vertically scrollable
   * (ViewPager2.ORIENTATION_VERTICAL), we use canScrollHorizontally() or
   * canScrollVertically() respectively to see if the child view can scroll
   * further in that direction.
   */
  public final boolean canScrollInOrientation(int orientation, float delta)
  {
    // The sign of 'delta' indicates direction: negative => left/up, positive => right/down
    int direction = (int) -Math.signum(delta);
    // direction is the opposite of delta's sign. Dragging right by 30 gives -1, which asks whether
    // the content can still scroll toward its start.
    View child = getChildView();
    if (child == null)
    {
      // With no child nothing can scroll, so the pager keeps its normal interception.
      return false;
    }

    if (orientation == ViewPager2.ORIENTATION_HORIZONTAL)
    {
      // Check horizontal scrolling capability in the direction of the delta
      return child.canScrollHorizontally(direction);
    }
    else if (orientation == ViewPager2.ORIENTATION_VERTICAL)
    {
      // Check vertical scrolling capability in the direction of the delta
      return child.canScrollVertically(direction);
    }
    // If orientation is neither horizontal nor vertical, default to false
    return false;
  }

  /**
   * Called whenever touch events are dispatched to this ViewGroup before
   * reaching its children. We use this to decide whether or not the parent
   * (ViewPager2) should intercept the touch or allow children to keep scrolling.
   *
   * Steps:
   *  1. Check if this host is within a ViewPager2. If not, do normal behavior.
   *  2. If the child can scroll in either direction along that ViewPager2 orientation,
   *     we handle ACTION_DOWN / MOVE specially:
   *     - On ACTION_DOWN, record the starting X/Y, and request that the parent
   *       not intercept any further touch events (so we can handle them here).
   *     - On ACTION_MOVE, compute how far the user moved. If enough to treat as
   *       scroll (beyond touchSlop), decide if the child can scroll in that direction:
   *         - If yes, prevent the parent from intercepting (the child can handle it).
   *         - If no, allow the parent to intercept so it can handle the scroll.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // Try to get the ViewPager2 parent
    ViewPager2 pager = getParentViewPager();
    // Outside a ViewPager2 the host changes nothing and falls through to the default. The ancestor
    // walk repeats on every intercepted event.
    if (pager != null)
    {
      // Read on every event, so a change to the pager's orientation takes effect at once.
      int orientation = pager.getOrientation();
      // Only proceed if the child can scroll along this orientation in at least one direction
      // e.g., left or up direction (-1f) or right or down (+1f).
      if (canScrollInOrientation(orientation, -1f) || canScrollInOrientation(orientation, 1f))
      {
        // Only DOWN and MOVE are handled. UP, CANCEL and pointer actions fall through unchanged.
        // Down must precede Move, since downX and downY are only set here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
          // Record the initial touch position
          downX = ev.getX();
          downY = ev.getY();
          // Ask the parent not to intercept future events, so we can decide on movement ourselves
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
          // Calculate how far the user has moved from the initial touch
          float dx = ev.getX() - downX;
          float dy = ev.getY() - downY;

          // Determine if the pager is horizontal or vertical
          int horizental = orientation == ViewPager2.ORIENTATION_HORIZONTAL ? 1 : 0;
          // Get scaled absolute distance in dx/dy
          float totalDx = Math.abs(dx) * (horizental != 0 ? +.5f : +1f);
          // Motion along the pager is halved before the slop test. With a horizontal pager, slop
          // 8, dx=12 and dy=3, totalDx is 6 and totalDy is 3, so nothing is decided yet; dx has to
          // exceed 16.
          float totalDy = Math.abs(dy) * (horizental != 0 ? +1f : +.5f);

          // If we exceed touchSlop, we assume a scroll gesture
          if ((totalDx > (float) touchSlop) || (totalDy > (float) touchSlop))
          {
            // The direction in which we want to see if the child can scroll further
            float delta = horizental != 0 ? dx : dy;

            // If the gesture runs across the pager's orientation, allow parent to intercept
            if ((horizental != 0) == (totalDy > totalDx))
            {
              // Example with a horizontal pager, dx=20 and dy=30: totalDx 10 is less than totalDy
              // 30, so the pager is allowed to intercept.
              getParent().requestDisallowInterceptTouchEvent(false);
            }
            else
            {
              // If the child can scroll in the gesture's main direction, stop the parent from intercepting
              if (canScrollInOrientation(orientation, delta))
              {
                // The child still has room in the drag direction, so the pager is kept out.
                getParent().requestDisallowInterceptTouchEvent(true);
              }
              else
              {
                // Child cannot handle it, let the parent's intercept kick in
                getParent().requestDisallowInterceptTouchEvent(false);
              }
            }
          }
        }
      }
    }
    // Return the default behavior for child-parent intercept logic
    return super.onInterceptTouchEvent(ev);
  }
}
