/*
 * Stateless comparator over ScreenState that orders entries by the dirty flag, false before true;
 * for example, dirty then clean sorts to clean then dirty.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

import app.model.ScreenState;

public final class HomeSortComparator implements Comparator {
    public static final HomeSortComparator INSTANCE = new HomeSortComparator();

    @Override
    public int compare(Object lhs, Object rhs) {
        ScreenState a = (ScreenState) lhs;
        ScreenState b = (ScreenState) rhs;
        int FLAG_TOP = FragmentHome.DEFAULT_FLAG;
        return Boolean.compare(a.dirty, b.dirty);
    }
}
