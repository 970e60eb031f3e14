/*
 * Orders ScreenState items by dirty, with false before true. Boolean.compare(false, true) is
 * negative, so clean items sort first.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class HomeItemPriorityComparator implements Comparator {

    public static final HomeItemPriorityComparator INSTANCE = new HomeItemPriorityComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return Boolean.compare(((ScreenState) o1).dirty, ((ScreenState) o2).dirty);
    }
}
