/*
 * Orders ScreenState entries by currentPage, highest first; equal pages give 0 and compare as
 * equal.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

/** Sorts by currentPage, highest first. */
public final class SortByTimeDescAlt implements Comparator<ScreenState> {
    public static final SortByTimeDescAlt INSTANCE = new SortByTimeDescAlt();

    @Override
    public int compare(ScreenState a, ScreenState b) {
        return b.currentPage - a.currentPage;
    }
}
