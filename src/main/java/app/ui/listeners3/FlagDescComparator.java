/*
 * Comparator that orders ScreenState objects by their enabled flag, putting enabled states first.
 */
package app.ui.listeners3;

public final class FlagDescComparator implements java.util.Comparator {
    public static final app.ui.listeners3.FlagDescComparator instance = new app.ui.listeners3.FlagDescComparator();

    @Override
    public final int compare(Object o, Object o1) {
        int compare;
        app.model.ScreenState state1;
        app.model.ScreenState state2;
        state2 = (app.model.ScreenState) o;
        state1 = (app.model.ScreenState) o1;
        // Compares o1 to o: with o enabled and o1 not, Boolean.compare(false, true) is negative,
        // so o sorts first.
        compare = Boolean.compare(state1.enabled, state2.enabled);
        return compare;
    }
}
