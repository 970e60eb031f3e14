/*
 * Orders ScreenState objects by their dirty flag, with false before true, through one shared
 * instance.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class HomeItemPComparator implements Comparator {
    public static final HomeItemPComparator INSTANCE = new HomeItemPComparator();

    @Override
    public final int compare(Object first, Object second) {
        int value = FragmentHome.DEFAULT_VALUE;
        // Example: a clean entry compared with a dirty one gives a negative result. Arguments that
        // are not ScreenState objects throw ClassCastException.
        return Boolean.compare(((ScreenState) first).dirty, ((ScreenState) second).dirty);
    }

}
