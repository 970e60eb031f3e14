/*
 * Sorts ScreenState values so enabled ones come first.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class FlagDescComparator2 implements Comparator {
    public static final FlagDescComparator2 INSTANCE = new FlagDescComparator2();

    @Override
    public final int compare(Object a, Object b) {
        ScreenState f1 = (ScreenState) a;
        ScreenState f2 = (ScreenState) b;
        // Arguments are swapped: a disabled first and enabled second give Boolean.compare(true,
        // false), which is positive, so the disabled one sorts later.
        return Boolean.compare(f2.enabled, f1.enabled);
    }
}
