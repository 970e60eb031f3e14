/*
 * Orders ScreenState entries by dirty, putting false before true; entries with equal flags compare
 * as 0.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

/** Sorts by the dirty flag, false first. */
public final class SortByFlagAsc implements Comparator<ScreenState> {
    public static final SortByFlagAsc INSTANCE = new SortByFlagAsc();

    @Override
    public int compare(ScreenState s1, ScreenState s2) {
        return Boolean.compare(s1.dirty, s2.dirty);
    }
}
