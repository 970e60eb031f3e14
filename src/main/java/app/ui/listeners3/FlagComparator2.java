/*
 * Orders ScreenState objects so that enabled ones come first. The arguments are swapped in
 * Boolean.compare, so true sorts before false.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.ScreenState;

public final class FlagComparator2 implements Comparator {
    public static final FlagComparator2 INSTANCE = new FlagComparator2();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return Boolean.compare(((ScreenState) obj2).enabled, ((ScreenState) obj).enabled);
    }
}
