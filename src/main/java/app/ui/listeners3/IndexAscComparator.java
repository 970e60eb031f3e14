/*
 * Orders Section values by start index, smallest first.
 */
package app.ui.listeners3;

import app.model.Section;

import java.util.Comparator;

public final class IndexAscComparator implements Comparator {
    public static final IndexAscComparator INSTANCE = new IndexAscComparator();

    @Override
    public final int compare(Object a, Object b) {
        Section s1 = (Section) a;
        Section s2 = (Section) b;
        // Start indexes 7 and 3 give 4, so the section starting at 7 sorts after the one at 3.
        return s1.getStartIndex() - s2.getStartIndex();
    }
}
