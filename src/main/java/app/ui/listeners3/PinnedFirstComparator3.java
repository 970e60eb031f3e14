/*
 * Orders ScreenState values so entries whose dirty flag is false come before those where it is
 * true.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class PinnedFirstComparator3 implements Comparator {
    public static final PinnedFirstComparator3 INSTANCE = new PinnedFirstComparator3();

    @Override
    public final int compare(Object a, Object b) {
        ScreenState p1 = (ScreenState) a;
        ScreenState p2 = (ScreenState) b;
        int i = FragmentHome.selectedIndex;
        // Not reversed: Boolean.compare(false, true) is negative, so a non-dirty first argument
        // stays ahead.
        return Boolean.compare(p1.dirty, p2.dirty);
    }
}
