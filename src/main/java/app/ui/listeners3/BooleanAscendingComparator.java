/*
 * Sorts ScreenState items by their dirty flag with false before true, using Boolean.compare; the
 * one shared instance has no state and can be reused.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.ScreenState;

public final class BooleanAscendingComparator implements Comparator {
   public static final BooleanAscendingComparator instance = new BooleanAscendingComparator();

   @Override
   public final int compare(Object first, Object second) {
      ScreenState firstState = (ScreenState)first;
      ScreenState secondState = (ScreenState)second;
      return Boolean.compare(firstState.dirty, secondState.dirty);
   }
}
