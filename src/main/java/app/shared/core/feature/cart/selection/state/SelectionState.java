/*
 * Two mutable lists of untyped selected entries; the final fields fix which lists are held, not
 * what they contain.
 */
package app.shared.core.feature.cart.selection.state;

import java.util.ArrayList;

/**
 * The cart's selected entries, in two lists.
 */
public final class SelectionState {
    public final ArrayList<Object> primaryEntries = new ArrayList<>();
    public final ArrayList<Object> secondaryEntries = new ArrayList<>();
}
