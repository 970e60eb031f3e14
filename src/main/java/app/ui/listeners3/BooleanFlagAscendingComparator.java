/*
 * Orders ScreenState objects on the dirty flag through Boolean.compare, so clean items come ahead
 * of dirty ones; any other argument type fails the cast.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.ScreenState;

public final class BooleanFlagAscendingComparator implements Comparator {
   public static final BooleanFlagAscendingComparator instance = new BooleanFlagAscendingComparator();

   @Override
   public final int compare(Object first, Object second) {
      ScreenState firstState = (ScreenState)first;
      ScreenState secondState = (ScreenState)second;
      return Boolean.compare(firstState.dirty, secondState.dirty);
   }
}
