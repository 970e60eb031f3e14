/*
 * Sorts ScreenState entries so that clean ones (dirty false) come ahead of dirty ones. One shared
 * INSTANCE serves all callers because the comparator holds no state.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class BoolFlagSortComparator
implements Comparator<Object> {
    public static final BoolFlagSortComparator INSTANCE = new BoolFlagSortComparator();

    public BoolFlagSortComparator() {
    }

    @Override
    public final int compare(Object object, Object object2) {
        int n = FragmentHome.selectedIndex;
        // Equal flags give 0, so a stable sort keeps their earlier relative order.
        return Boolean.compare(((ScreenState)object).dirty, ((ScreenState)object2).dirty);
    }
}
