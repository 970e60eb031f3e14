/*
 * Sorts Notice items by getWidth, largest first. For example, widths 2 and 5 give 5 - 2 = 3, so
 * the notice with width 5 comes first.
 */
package app.ui.listeners3;

import app.model.Notice;

import java.util.Comparator;

public final class OldOrderComparator implements Comparator {
    public static final OldOrderComparator INSTANCE = new OldOrderComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Notice notice = (Notice) obj;
        Notice notice2 = (Notice) obj2;
        return notice2.getWidth() - notice.getWidth();
    }
}
