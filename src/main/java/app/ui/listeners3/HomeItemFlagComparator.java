/*
 * Orders ScreenState items by isFlagged with Boolean.compare, which puts false before true, so
 * unflagged items sort ahead of flagged ones.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

import app.model.ScreenState;

public final class HomeItemFlagComparator implements Comparator {
    public static final HomeItemFlagComparator INSTANCE = new HomeItemFlagComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        ScreenState first = (ScreenState) o1;
        ScreenState second = (ScreenState) o2;
        int status = FragmentHome.status;
        return Boolean.compare(first.isFlagged, second.isFlagged);
    }
}
