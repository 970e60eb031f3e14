/*
 * Orders ScreenState items by currentPage, highest first, returning the second's page minus the
 * first's; for pages 2 and 5 it returns 3, which places the page 5 item ahead.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

import app.model.ScreenState;

public final class DescendingTotalComparator implements Comparator {
   public static final DescendingTotalComparator instance = new DescendingTotalComparator();

   @Override
   public final int compare(Object first, Object second) {
      ScreenState firstState = (ScreenState)first;
      ScreenState secondState = (ScreenState)second;
      int i = FragmentHome.DEFAULT_VALUE;
      return secondState.currentPage - firstState.currentPage;
   }
}
