/*
 * Orders ScreenState objects by their dirty flag, with false before true as Boolean.compare gives.
 * One stateless instance is shared.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class FlagComparator implements Comparator {
    public static final FlagComparator INSTANCE = new FlagComparator();

    @Override
    public final int compare(Object first, Object second) {
        ScreenState state = (ScreenState) first;
        ScreenState other = (ScreenState) second;
        return Boolean.compare(state.dirty, other.dirty);
    }
}
