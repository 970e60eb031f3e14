/*
 * Click listener that runs the stored Runnable on each click, ignoring which view was clicked.
 */
package app.ui.click;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {

    public final Runnable action;

    public RunnableClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        action.run();
    }
}
