/*
 * Stateless, so the single shared INSTANCE can be reused in any sort.
 */
package app.search.legacy;

import com.melvalin.client.model.MealContent;

import java.util.Comparator;

/**
 * Puts selected meal contents before the others; the second of each section's two sorts, as in
 * FragmentCart's add-on groups (SortByFlagAltComparator and the others on the chosen flag).
 */
public final class SelectedFirstComparator implements Comparator<MealContent> {
    public static final SelectedFirstComparator INSTANCE = new SelectedFirstComparator();

    @Override
    public int compare(MealContent first, MealContent second) {
        // Comparing second with first reverses Boolean's false-before-true order, so selected
        // contents come first; equal flags return 0 and a stable sort keeps their order.
        return Boolean.compare(second.selected, first.selected);
    }
}
