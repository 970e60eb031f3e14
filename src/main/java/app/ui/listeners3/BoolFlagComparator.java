/*
 * Orders ScreenState items by their dirty flag, putting false before true, through one shared
 * stateless INSTANCE.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class BoolFlagComparator
implements Comparator<Object> {
    public static final BoolFlagComparator INSTANCE = new BoolFlagComparator();

    public BoolFlagComparator() {
    }

    @Override
    public final int compare(Object object, Object object2) {
        int n = FragmentHome.selectedIndex;
        // Boolean.compare is negative when only the second item is dirty. Elements of any other
        // type throw ClassCastException.
        return Boolean.compare(((ScreenState)object).dirty, ((ScreenState)object2).dirty);
    }
}
