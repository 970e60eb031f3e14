/*
 * Orders ScreenState objects by their dirty flag through Boolean.compare, so clean states (false)
 * sort before dirty ones (true); INSTANCE is one shared copy that holds no state.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class BooleanFlagComparator2 implements Comparator {
    public static final BooleanFlagComparator2 INSTANCE = new BooleanFlagComparator2();

    public BooleanFlagComparator2() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Boolean.compare(((ScreenState) obj).dirty, ((ScreenState) obj2).dirty);
    }
}
