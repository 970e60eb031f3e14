/*
 * Orders ScreenState entries by dirty, false first, since Boolean.compare(false, true) returns -1.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

/** Sorts by the dirty flag, false first. */
public final class SortByFlagAscAlt implements Comparator<ScreenState> {
    public static final SortByFlagAscAlt INSTANCE = new SortByFlagAscAlt();

    @Override
    public int compare(ScreenState a, ScreenState b) {
        return Boolean.compare(a.dirty, b.dirty);
    }
}
