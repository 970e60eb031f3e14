package app.ui.listeners3;

/**
 * Sorts locations by distance, descending: the farther one comes first. The distances are compared
 * directly.
 */
public final class DistanceDescComparator implements java.util.Comparator {
    public static final app.ui.listeners3.DistanceDescComparator instance = new app.ui.listeners3.DistanceDescComparator();

    @Override
    public final int compare(Object o, Object o1) {
        app.model.StoreLocation second;
        app.model.StoreLocation first = (app.model.StoreLocation) o;
        second = (app.model.StoreLocation) o1;
        return Double.compare(second.distance, first.distance);
    }
}
