/*
 * Descending comparator on ScreenState.currentPage, exposed as one shared INSTANCE; passing any
 * other type throws ClassCastException.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

/**
 * Comparator untuk urutan descending berdasarkan currentPage
 */
public final class WeightDescComparator implements Comparator {
    public static final WeightDescComparator INSTANCE = new WeightDescComparator();

    @Override
    public int compare(Object o1, Object o2) {
        ScreenState o11 = (ScreenState) o1;
        ScreenState o21 = (ScreenState) o2;
        // Reversing the subtraction yields descending order: pages 1 and 6 give 6-1=5, placing 6
        // before 1.
        return o21.currentPage - o11.currentPage;
    }
}
