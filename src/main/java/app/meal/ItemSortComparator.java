/*
 * Shared stateless comparator for ScreenState objects; any argument of another type fails with a
 * ClassCastException at the cast.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

public final class ItemSortComparator implements Comparator {
    public static final ItemSortComparator instance = new ItemSortComparator();

    @Override
    public final int compare(Object obj, Object obj2) {  // Orders by currentPage, highest first
        ScreenState screenState = (ScreenState) obj;
        ScreenState screenState2 = (ScreenState) obj2;
        int selectedPosition = WorkingHoursActivity.selectedPosition;
        // Example: currentPage values 3 and 7 give 7 - 3 = 4, a positive result, so the page-7
        // state is placed ahead of the page-3 one.
        return screenState2.currentPage - screenState.currentPage;
    }
}
