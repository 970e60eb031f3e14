/*
 * When run, scrolls the restaurant home fragment's category list back to position 0, and does
 * nothing if the fragment is no longer attached.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentRestaurantHome;

public final class CategoriesScrollTask implements Runnable {
    public final /* synthetic */ FragmentRestaurantHome f$0;

    public CategoriesScrollTask(FragmentRestaurantHome fragment) {
        this.f$0 = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FragmentRestaurantHome fragment = this.f$0;
        if (fragment.isAdded()) {
            fragment.recycleViewCategories.scrollToPosition(0);
        }
    }
}
