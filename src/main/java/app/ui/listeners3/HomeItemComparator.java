/*
 * Sorts ScreenState values by currentPage, highest first.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class HomeItemComparator implements Comparator {
    public static final HomeItemComparator INSTANCE = new HomeItemComparator();

    @Override
    public final int compare(Object a, Object b) {
        ScreenState r1 = (ScreenState) a;
        ScreenState r2 = (ScreenState) b;
        int i = FragmentHome.selectedIndex;
        // Pages 1 and 4 give 4 - 1 = 3, placing the page-1 state after the page-4 state.
        return r2.currentPage - r1.currentPage;
    }
}
