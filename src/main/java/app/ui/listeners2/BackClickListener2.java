/*
 * Click handler that makes the tapped view act like the system back button by calling the user
 * deletion activity's onBackPressed.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.UserDeletionActivity;

public final class BackClickListener2 implements View.OnClickListener {
    private final UserDeletionActivity activity;

    public BackClickListener2(UserDeletionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
