/*
 * Sorts ScreenState objects by the enabled flag in descending order. Comparing the second argument
 * to the first puts true ahead of false.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.ScreenState;

public final class FlagComparatorDesc implements Comparator {
    public static final FlagComparatorDesc INSTANCE = new FlagComparatorDesc();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return Boolean.compare(((ScreenState) obj2).enabled, ((ScreenState) obj).enabled);
    }
}
