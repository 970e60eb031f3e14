/*
 * Base scroll listener for paging. On every scroll callback it asks the subclass whether more
 * pages remain and whether a load is running, and it calls loadNextPage only when both checks
 * allow it.
 */
package app.util;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dX, int dY) {
        super.onScrolled(recyclerView, dX, dY);
        // isLoading must turn true as soon as loadNextPage starts, or the next scroll event starts
        // another load.
        if (!isLastPage() && !isLoading()) {
            loadNextPage();
        }
    }

    public abstract void loadNextPage();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
