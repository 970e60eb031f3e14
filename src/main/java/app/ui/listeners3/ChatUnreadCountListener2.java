/*
 * Mirrors the chat SDK's unread conversation count onto two badges, the home fragment's
 * txtCountChat and the dashboard's static chatCountText. Both badges show the number only while
 * the fragment is attached, the user is logged in and the count is above zero; in every other
 * attached case both are hidden.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.TextView;

import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.fragment.FragmentHome;

import app.util.AppPreferences;
import io.intercom.android.sdk.UnreadConversationCountListener;

public final class ChatUnreadCountListener2 implements UnreadConversationCountListener {
    public final FragmentHome fragment;

    public ChatUnreadCountListener2(FragmentHome fragmentHome) {
        this.fragment = fragmentHome;
    }

    @Override
    public final void onCountUpdate(int i) {
        FragmentHome fragmentHome = this.fragment;
        if (fragmentHome.isAdded()) {
            // A logged-out user never sees a badge, whatever count arrives.
            if (AppPreferences.getBoolean2(fragmentHome.getActivity(), AppPreferences.isLoginKey)) {
                // A count of zero, or below it, hides the badges instead of showing a number.
                if (i > 0) {
                    fragmentHome.txtCountChat.setVisibility(View.VISIBLE);
                    fragmentHome.txtCountChat.setText(String.valueOf(i));
                    // The dashboard badge is a static field that can be null, so it is checked
                    // before each use; the fragment's own badge is updated either way.
                    TextView textView = DashboardActivity.chatCountText;
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                        DashboardActivity.chatCountText.setText(String.valueOf(i));
                        return;
                    }
                    return;
                }
                fragmentHome.txtCountChat.setVisibility(View.GONE);
                TextView textView2 = DashboardActivity.chatCountText;
                if (textView2 != null) {
                    textView2.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            fragmentHome.txtCountChat.setVisibility(View.GONE);
            TextView textView3 = DashboardActivity.chatCountText;
            if (textView3 != null) {
                textView3.setVisibility(View.GONE);
            }
        }
    }
}
