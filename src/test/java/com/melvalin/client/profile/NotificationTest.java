/*
 * Hands order messages straight to MyFirebaseMessagingService and checks what appears on a
 * foreground screen. Each test hosts an empty Fragment through ProfileTestSupport.host. It builds
 * a RemoteMessage from a Bundle with the NotificationType, OrderId and other keys the service
 * reads, then waits for the "OrderRescheduled_Bottom" sheet on that screen. The first test taps
 * the sheet's action, checks the DashboardActivity intent it starts, and builds that dashboard to
 * see its deliveries tab shown. The second test dismisses the sheet, then sends an approval for a
 * second order, which must finish the screen and start the dashboard for that order.
 */
package com.melvalin.client.profile;

import static com.melvalin.client.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.melvalin.client.R;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.fcm.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        backend = ProfileTestSupport.backend();
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
    }

    @Test
    public void rescheduledOrderMessageOpensTheOrdersTab() {
        // The hosting activity is where the service's sheet is expected to appear; the Fragment
        // itself is empty.
        FragmentActivity screen = ProfileTestSupport.host(new Fragment());
        Bundle data = new Bundle();
        data.putString("NotificationType", "UserRescheduleTimeMessage");
        data.putString("OrderId", "4711");
        data.putString("Title", "Order rescheduled");
        data.putString("Body", "Your order moved");
        data.putString("ScheduledOrder", "2026-12-15T18:30:00Z");
        // setupService creates the service, and onMessageReceived is called directly with the
        // Bundle's keys as the message data.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        assertTrue(waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("OrderRescheduled_Bottom") != null));
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("OrderRescheduled_Bottom");
        // The wait's result is not checked. If the dialog never appears, the lookup below throws a
        // NullPointerException.
        waitFor(() -> sheet.getDialog() != null);
        TextView message = sheet.getDialog().findViewById(R.id.txtMessage);
        // The message must mention the order id "4711" sent in the data.
        assertTrue(message.getText().toString(), message.getText().toString().contains("4711"));
        TextView action = sheet.getDialog().findViewById(R.id.txtButtonAction);
        assertNotNull(action);
        action.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4711", next.getStringExtra("OrderId"));
        // Besides the order id, the intent carries isFromNotification set to true.
        assertTrue(next.getBooleanExtra("isFromNotification", false));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // The tab fragment is found under "tab" plus the tab index. It must be visible, so the
        // dashboard opened on the deliveries tab from the intent alone.
        assertTrue(waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("tab" + DashboardActivity.TAB_DELIVERIES) != null));
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("tab" + DashboardActivity.TAB_DELIVERIES).isVisible());
    }

    @Test
    public void approvedOrderMessageAfterARescheduleOpensTheOrders() {
        FragmentActivity screen = ProfileTestSupport.host(new Fragment());
        // One service instance handles both messages in turn.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle rescheduled = new Bundle();
        rescheduled.putString("NotificationType", "UserRescheduleTimeMessage");
        rescheduled.putString("OrderId", "4711");
        rescheduled.putString("ScheduledOrder", "2026-12-15T18:30:00Z");
        service.onMessageReceived(new RemoteMessage(rescheduled));
        assertTrue(waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("OrderRescheduled_Bottom") != null));
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("OrderRescheduled_Bottom");
        waitFor(() -> sheet.getDialog() != null);
        // The cancel button closes the sheet. The wait for the tag to disappear means the second
        // message arrives with no sheet shown.
        sheet.getDialog().findViewById(R.id.imgBtnCancel).performClick();
        assertTrue(waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("OrderRescheduled_Bottom") == null));

        Bundle approved = new Bundle();
        approved.putString("NotificationType", "BusinessApprovedOrder");
        approved.putString("OrderId", "4712");
        service.onMessageReceived(new RemoteMessage(approved));

        // This message type finishes the screen instead of showing a sheet. The started intent
        // carries "4712", not the earlier "4711".
        assertTrue(waitFor(screen::isFinishing));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4712", next.getStringExtra("OrderId"));
    }
}
