/*
 * Orders ScreenState values with enabled entries ahead of disabled ones.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class FlagOrderComparator implements Comparator {
    public static final FlagOrderComparator INSTANCE = new FlagOrderComparator();

    @Override
    public final int compare(Object a, Object b) {
        ScreenState f1 = (ScreenState) a;
        ScreenState f2 = (ScreenState) b;
        // Reversed compare: two enabled entries give 0, and an enabled second argument against a
        // disabled first gives a positive result.
        return Boolean.compare(f2.enabled, f1.enabled);
    }
}
