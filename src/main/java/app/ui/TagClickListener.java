/*
 * Opens the tag restaurant screen for the tapped tag. It logs CLICK_RESTAURANT_TAG_SCREEN with the
 * tag name, then starts ViewTagRestaurantActivity with the tag id and tag name as string extras
 * and applies the shared activity transition.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.ViewTagRestaurantActivity;
import com.melvalin.client.utils.LocationProvider;

import app.util.AppUtils;
import app.util.EventLogger;
import app.ui.helpers.ViewHelper;

public final class TagClickListener implements View.OnClickListener {
    public final SelectableAdapter.TagAdapter host;
    public final int index;

    @Override
    public final void onClick(View view) {
        SelectableAdapter.TagAdapter adapter = host;
        int position = index;
        // Logging uses the outer adapter's activity, while the intent and the transition use the
        // TagAdapter's own activity field.
        Activity activity = adapter.outer.activity;
        LocationProvider.AndroidHandler handler = EventLogger.locationProvider;
        String.valueOf(adapter.items.get(position).tagId);
        EventLogger.logEvent(activity, "CLICK_RESTAURANT_TAG_SCREEN", null, null, null, null, adapter.items.get(position).tagName, Boolean.FALSE);
        Intent intent = new Intent(adapter.activity, ViewTagRestaurantActivity.class);
        // Both extras are converted to strings, so a numeric id 7 is sent as "7" and a null tag
        // name as "null"; the receiver must read them as strings.
        intent.putExtra("TagId", ViewHelper.newBuilderWithString("").append(adapter.items.get(position).tagId).toString());
        intent.putExtra("TagName", "" + adapter.items.get(position).tagName);
        adapter.activity.startActivity(intent);
        AppUtils.applyActivityTransition(adapter.activity);
    }

    public TagClickListener(SelectableAdapter.TagAdapter host, int index) {
        this.host = host;
        this.index = index;
    }
}
