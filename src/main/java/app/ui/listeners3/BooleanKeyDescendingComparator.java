/*
 * Puts enabled ScreenState entries ahead of disabled ones by passing the second item first to
 * Boolean.compare; arguments must be ScreenState or the cast throws.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.ScreenState;

public final class BooleanKeyDescendingComparator implements Comparator {
   public static final BooleanKeyDescendingComparator instance = new BooleanKeyDescendingComparator();

   @Override
   public final int compare(Object first, Object second) {
      ScreenState firstState = (ScreenState)first;
      ScreenState secondState = (ScreenState)second;
      return Boolean.compare(secondState.enabled, firstState.enabled);
   }
}
