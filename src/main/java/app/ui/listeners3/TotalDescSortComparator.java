/*
 * Sorts ScreenState entries in descending currentPage order through one shared stateless INSTANCE.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class TotalDescSortComparator
implements Comparator<Object> {
    public static final TotalDescSortComparator INSTANCE = new TotalDescSortComparator();

    public TotalDescSortComparator() {
    }

    @Override
    public final int compare(Object object, Object object2) {
        int n = FragmentHome.selectedIndex;
        // With pages 4 and 9 this returns 9 minus 4, which is 5. That positive result places the
        // page-9 entry ahead of the page-4 entry.
        return ((ScreenState)object2).currentPage - ((ScreenState)object).currentPage;
    }
}
