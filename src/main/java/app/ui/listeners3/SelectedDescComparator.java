/*
 * Comparator that orders ScreenState objects by their dirty flag, with false before true.
 */
package app.ui.listeners3;

public final class SelectedDescComparator implements java.util.Comparator {
    public static final app.ui.listeners3.SelectedDescComparator instance = new app.ui.listeners3.SelectedDescComparator();

    @Override
    public final int compare(Object o, Object o1) {
        int result;
        app.model.ScreenState state1;
        app.model.ScreenState state2;
        state1 = (app.model.ScreenState) o;
        state2 = (app.model.ScreenState) o1;
        // Compares o to o1 directly: Boolean.compare(true, false) is positive, so a dirty o sorts
        // after a clean o1.
        result = Boolean.compare(state1.dirty, state2.dirty);
        return result;
    }
}
