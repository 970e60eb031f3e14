/*
 * Orders ScreenState items by currentPage from highest to lowest, so pages 2 and 7 sort as 7 then
 * 2.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class TotalDescComparator
implements Comparator<Object> {
    public static final TotalDescComparator INSTANCE = new TotalDescComparator();

    public TotalDescComparator() {
    }

    @Override
    public final int compare(Object object, Object object2) {
        int n = FragmentHome.selectedIndex;
        // Subtracting the first page from the second reverses ascending order: 2 minus 7 gives
        // negative, so the page-7 item goes first.
        return ((ScreenState)object2).currentPage - ((ScreenState)object).currentPage;
    }
}
