/*
 * Comparator that orders SectionItem objects by getPosition, smallest first.
 */
package app.ui.listeners3;

public final class ScoreAscComparator implements java.util.Comparator {
    public static final app.ui.listeners3.ScoreAscComparator instance = new app.ui.listeners3.ScoreAscComparator();

    @Override
    public final int compare(Object o, Object o1) {
        app.model.SectionItem section1;
        app.model.SectionItem section2;
        section1 = (app.model.SectionItem) o;
        section2 = (app.model.SectionItem) o1;
        // For example, positions 2 and 5 give 2 - 5 = -3, so the item at position 2 sorts first.
        return section1.getPosition() - section2.getPosition();
    }
}
