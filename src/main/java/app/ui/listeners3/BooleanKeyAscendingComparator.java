/*
 * Orders ScreenState items with enabled ones first, because the arguments are swapped in
 * Boolean.compare; the single shared instance keeps no state.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.ScreenState;

public final class BooleanKeyAscendingComparator implements Comparator {
   public static final BooleanKeyAscendingComparator instance = new BooleanKeyAscendingComparator();

   @Override
   public final int compare(Object first, Object second) {
      ScreenState firstState = (ScreenState)first;
      ScreenState secondState = (ScreenState)second;
      return Boolean.compare(secondState.enabled, firstState.enabled);
   }
}
