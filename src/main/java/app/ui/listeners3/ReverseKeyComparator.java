/*
 * Sorts ScreenState items by enabled flag in descending order. The arguments are swapped in the
 * compare call, so enabled entries come before disabled ones.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class ReverseKeyComparator implements Comparator {
    public static final ReverseKeyComparator INSTANCE = new ReverseKeyComparator();

    @Override
    public final int compare(Object first, Object second) {
        ScreenState state = (ScreenState) first;
        return Boolean.compare(((ScreenState) second).enabled, state.enabled);
    }
}
