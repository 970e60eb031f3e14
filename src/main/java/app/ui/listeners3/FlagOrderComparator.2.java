package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

/**
 * Sorts by dirty in ascending order, so entries with dirty false come first.
 */
public final class FlagOrderComparator implements Comparator {
    public static final FlagOrderComparator INSTANCE = new FlagOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        ScreenState state = (ScreenState) first;
        ScreenState other = (ScreenState) second;
        return Boolean.compare(state.dirty, other.dirty);
    }
}
