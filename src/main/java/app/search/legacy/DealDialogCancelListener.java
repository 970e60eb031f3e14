/*
 * One instance wires a dialog's close control to the adapter's shared addonDialog.
 */
package app.search.legacy;

import android.view.View;

import com.melvalin.client.activity.SearchActivity;

/**
 * Closes the deal add-to-cart dialog of the older search screen (the adapter's addonDialog). No
 * other state is touched.
 */
public final class DealDialogCancelListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;

    public DealDialogCancelListener(SearchActivity.SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The field is read at click time, so it must already hold the dialog; a null there throws
        // NullPointerException.
        adapter.addonDialog.dismiss();
    }
}
