/*
 * Click listener that calls a() on the manager's m field each time the view is clicked.
 */
package app.update;

import android.view.View;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

public class UpdateClickListener implements View.OnClickListener {

    public final InAppUpdateManager manager;

    public UpdateClickListener(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        manager.m.a();
    }
}
