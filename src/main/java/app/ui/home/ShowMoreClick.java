/*
 * Handles a tap on a category's show-more control. It logs an analytics event, then opens every
 * row that shares the category's id and swaps which of the show-more and show-less controls is
 * visible. It edits the adapter's items in place, then asks the adapter to redraw only the
 * affected rows when it can.
 */
package app.ui.home;

import android.view.View;

import app.analytics.AnalyticsEvent;
import app.model.api.CategoriesItem;

public final class ShowMoreClick
implements View.OnClickListener {
    public final CategoriesAdapter adapter;
    public final CategoriesItem item;
    public final int position;
    public final boolean selected;

    public ShowMoreClick(CategoriesAdapter categoriesAdapter, boolean bl, CategoriesItem categoriesItem, int n) {
        this.adapter = categoriesAdapter;
        this.selected = bl;
        this.item = categoriesItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        CategoriesAdapter categoriesAdapter = this.adapter;
        boolean bl = this.selected;
        CategoriesItem categoriesItem = this.item;
        int n = this.position;
        int n2 = -1;
        // A true selected flag picks the market event name, and false picks the restaurant one.
        String string = bl ? "TAP_SHOW_MORE_FROM_MARKET" : "TAP_SHOW_MORE_FROM_RESTAURANT";
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(categoriesAdapter.activity);
        builder.eventName = string;
        String name = categoriesItem.getName();
        Integer n3 = categoriesItem.getId();
        Integer n4 = n + 1;
        // Only the category name, the category id and the one-based position fill the home
        // details.
        builder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, null, null, name, n3, n4, null, null, null, null, null, null, null, null, null, null, null, null, null);
        builder.build().postLogEvent();
        int n5 = -1;
        // Expand the rows of the same category and swap the show-more row for the show-less row
        for (int i = 0; i < categoriesAdapter.items.size(); ++i) {
            CategoriesItem other = categoriesAdapter.items.get(i);
            // Rows with id 0 are never changed. n2 and n5 end up holding the last index where a
            // show-less or a show-more row was found.
            if (other.getId() == 0 || other.getId() != categoriesItem.getId()) continue;
            if (other.isViewHideOrShow()) {
                other.setViewHide(false);
            }
            if (other.isToVisibleShowLessButton()) {
                other.setShowLessButton(true);
                n2 = i;
            }
            if (!other.isToVisibleShowMoreButton()) continue;
            other.setShowMoreButton(false);
            n5 = i;
        }
        // When both rows were found, only the span between them is refreshed. For example,
        // show-more at 7 and show-less at 4 refresh 4 rows starting at 4. Otherwise the whole list
        // is redrawn.
        if (n5 != -1 && n2 != -1) {
            categoriesAdapter.notifyItemRangeChanged(Math.min(n5, n2), Math.abs(n2 - n5) + 1);
            return;
        }
        categoriesAdapter.notifyDataSetChanged();
    }
}
