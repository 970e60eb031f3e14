/*
 * Dismisses the adapter's dealDialog on click. The dialog is read at click time, so it must exist
 * by then.
 */
package app.ui;

import android.view.View;

public class DialogDismissClickListener2 implements View.OnClickListener {
    public final RestaurantSearchAdapter adapter;

    public DialogDismissClickListener2(final RestaurantSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.dealDialog.dismiss();

    }
}
