/*
 * Receives unread chat counts from Intercom and shows or hides the two chat badges on the
 * restaurant details page, based on login state and the count.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import io.intercom.android.sdk.UnreadConversationCountListener;

import app.util.AppPreferences;

public final class RestaurantChatCountListener implements UnreadConversationCountListener
{
    public final RestaurantDetailsActivity restaurantActivity;
    public RestaurantChatCountListener(RestaurantDetailsActivity restaurantActivity)
    {
        this.restaurantActivity = restaurantActivity;

    }
    @Override
    public final void onCountUpdate(int count)
    {
        // Login state is read through the static activeInstance, not the stored activity; when
        // logged out, both badges are hidden whatever the count.
        if(!AppPreferences.getBoolean2(RestaurantDetailsActivity.activeInstance,AppPreferences.isLoginKey)) {
            restaurantActivity.txtCountChat.setVisibility(View.GONE);
            restaurantActivity.txtCountChatMain.setVisibility(View.GONE);
        } else if (count > 0) {
            restaurantActivity.txtCountChat.setVisibility(View.VISIBLE);
            restaurantActivity.txtCountChat.setText(String.valueOf(count));
            restaurantActivity.txtCountChatMain.setVisibility(View.VISIBLE);
            restaurantActivity.txtCountChatMain.setText(String.valueOf(count));
        } else
        {
            restaurantActivity.txtCountChat.setVisibility(View.GONE);
            restaurantActivity.txtCountChatMain.setVisibility(View.GONE);
        }
    }
}
