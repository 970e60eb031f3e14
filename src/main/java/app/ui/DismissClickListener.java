/*
 * Closes the host search adapter's extra dialog on click, so that dialog must exist before any
 * click.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final RestaurantSearchAdapter host;

    public DismissClickListener(RestaurantSearchAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.extraDialog.dismiss();
    }
}
