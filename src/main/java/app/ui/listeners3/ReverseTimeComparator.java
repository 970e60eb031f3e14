/*
 * Sorts ScreenState items by currentPage in descending order by subtracting the first item's page
 * from the second's. For example, pages 2 and 5 give 5 - 2 = 3, so the page-5 item sorts first.
 */
package app.ui.listeners3;

import app.model.ScreenState;
import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class ReverseTimeComparator implements Comparator {
    public static final ReverseTimeComparator INSTANCE = new ReverseTimeComparator();

    @Override
    public final int compare(Object first, Object second) {
        ScreenState state = (ScreenState) first;
        ScreenState other = (ScreenState) second;
        int i = FragmentHome.DEFAULT_VALUE;
        return other.currentPage - state.currentPage;
    }
}
