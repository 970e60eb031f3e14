/*
 * Holds the adapter rather than a dialog, so a tap closes whatever dealDialog refers to at that
 * moment.
 */
package app.search.legacy;

import android.view.View;

import com.melvalin.client.activity.SearchActivity;

/**
 * Closes the meal add-to-cart dialog of the older search screen (the adapter's dealDialog, which
 * onItemClick fills with the meal dialog).
 */
public final class MealDialogCancelListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;

    public MealDialogCancelListener(SearchActivity.SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.dealDialog.dismiss();
    }
}
