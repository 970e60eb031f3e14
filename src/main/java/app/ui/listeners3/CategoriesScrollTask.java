package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentRestaurantHome;

public final class CategoriesScrollTask implements Runnable {
    public final /* synthetic */ FragmentRestaurantHome.CategoriesLayoutListener f$0;

    public CategoriesScrollTask(FragmentRestaurantHome.CategoriesLayoutListener layoutListener) {
        this.f$0 = layoutListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FragmentRestaurantHome.CategoriesLayoutListener layoutListener = this.f$0;
        // The task runs some time after being posted, so the fragment may be detached by then; its
        // views are left untouched in that case.
        if (layoutListener.fragment.isAdded()) {
            layoutListener.fragment.recycleViewCategories.scrollToPosition(0);
        }
    }
}
