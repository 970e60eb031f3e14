/*
 * One shared callback that passes a tag tap, with its arguments unchanged, to CategoriesAdapter's
 * shared item click listener.
 */
package app.ui.home;

public final class DefaultCallback
implements TagListAdapter.TagSelectionCallback {
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    @Override
    public final void onTagClick(int n, String string, int n2) {
        CategoriesAdapter.clickListener.onItemClick(n, string, n2);
    }
}
