/*
 * Orders ScreenState entries by dirty, false first; two entries with the same flag compare as
 * equal.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

/** Sorts by the dirty flag, false first. */
public final class SortByFlagAscB implements Comparator<ScreenState> {
    public static final SortByFlagAscB INSTANCE = new SortByFlagAscB();

    @Override
    public int compare(ScreenState s1, ScreenState s2) {
        return Boolean.compare(s1.dirty, s2.dirty);
    }
}
