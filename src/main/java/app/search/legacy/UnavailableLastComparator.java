/*
 * Sorts meal contents on their unavailable flag alone; INSTANCE keeps no state, so one shared
 * object can serve every sort.
 */
package app.search.legacy;

import com.melvalin.client.model.MealContent;

import java.util.Comparator;

/**
 * Puts available meal contents before unavailable ones; the first of each section's two sorts,
 * as in FragmentCart's add-on groups (PinnedItemComparator and the others on notAvailable).
 */
public final class UnavailableLastComparator implements Comparator<MealContent> {
    public static final UnavailableLastComparator INSTANCE = new UnavailableLastComparator();

    @Override
    public int compare(MealContent first, MealContent second) {
        // Boolean.compare ranks false before true, so available items lead; equal flags give 0.
        return Boolean.compare(first.unavailable, second.unavailable);
    }
}
