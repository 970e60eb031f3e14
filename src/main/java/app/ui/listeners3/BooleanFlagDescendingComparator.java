/*
 * Compares two ScreenState values by dirty using Boolean.compare in argument order, which places
 * false ahead of true; the static instance is stateless.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.ScreenState;

public final class BooleanFlagDescendingComparator implements Comparator {
   public static final BooleanFlagDescendingComparator instance = new BooleanFlagDescendingComparator();

   @Override
   public final int compare(Object first, Object second) {
      ScreenState firstState = (ScreenState)first;
      ScreenState secondState = (ScreenState)second;
      return Boolean.compare(firstState.dirty, secondState.dirty);
   }
}
