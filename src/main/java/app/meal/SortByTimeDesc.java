/*
 * Orders ScreenState entries by currentPage, largest first: pages 2 and 5 give 5 - 2 = 3, so b
 * comes first.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

/** Sorts by currentPage, highest first. */
public final class SortByTimeDesc implements Comparator<ScreenState> {
    public static final SortByTimeDesc INSTANCE = new SortByTimeDesc();

    @Override
    public int compare(ScreenState a, ScreenState b) {
        return b.currentPage - a.currentPage;
    }
}
