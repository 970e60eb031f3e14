/*
 * Forwards a click to ProfileCoinsActivity's back handling, so the view acts like the system back
 * button.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.ProfileCoinsActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ProfileCoinsActivity activity;

    public BackClickListener(ProfileCoinsActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
