/*
 * A click acts like the system back button by calling onBackPressed on the tag market screen.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.ViewTagMarketActivity;

public final class TagMarketBackListener implements View.OnClickListener {
    public final ViewTagMarketActivity activity;

    public TagMarketBackListener(ViewTagMarketActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
