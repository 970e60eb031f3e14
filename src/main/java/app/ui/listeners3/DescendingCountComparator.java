/*
 * Orders Section items by end index, largest first, by subtracting the first's end index from the
 * second's; for end indexes 7 and 3 it returns -4, so 7 sorts ahead.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.Section;

public final class DescendingCountComparator implements Comparator {
   public static final DescendingCountComparator instance = new DescendingCountComparator();

   @Override
   public final int compare(Object first, Object second) {
      Section firstSection = (Section)first;
      Section secondSection = (Section)second;
      return secondSection.getEndIndex() - firstSection.getEndIndex();
   }
}
