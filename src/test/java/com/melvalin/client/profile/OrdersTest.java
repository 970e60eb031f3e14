/*
 * Robolectric tests of the orders screen, run against an in-process BackendServer. Before each
 * test, setUp signs the user in with the backend clock at 0 and places one order.
 * openCurrentOrders and openOldOrders then host a new FragmentDeliveries, store it in the shared
 * field, and wait for the matching pager page to fill, so later steps can read that page's views
 * and data. Tests that call setTime(40) before opening the screen see the order as delivered,
 * which unlocks rating and the past-orders list. tearDown puts the backend's static clock back to
 * real time.
 */
package com.melvalin.client.profile;

import static com.melvalin.client.MainLooper.waitFor;
import static com.melvalin.client.profile.ProfileTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveries;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

import checks.User;
import com.melvalin.client.MainLooper;
import android.widget.ImageView;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Clock;

import app.util.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {
    /**
     * The backend for this test, from ProfileTestSupport; orders are placed in it and its state is
     * read back to check reviews and driver names.
     */
    private BackendServer backend;
    /**
     * Number of the order placed in setUp; tests compare it with the current page's strOrderNumber
     * and with the past orders' numbers.
     */
    private String orderId;
    /**
     * Set by the open helpers and by guestSeesNoOrders; tests read it afterwards for the
     * old-orders button, the pager and the root view used for screenshots.
     */
    private FragmentDeliveries deliveries;

    @Before
    public void setUp() throws Exception {
        // Sends Robolectric's Log output to the console so the app's logging shows in test runs.
        ShadowLog.stream = System.out;
        backend = ProfileTestSupport.backend();
        // The order is placed at time 0, so it starts as Received; tests that need it delivered
        // move the time to 40 before the screen opens.
        ProfileTestSupport.setTime(0);
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
        orderId = ProfileTestSupport.placeOrder(backend);
    }

    @After
    public void tearDown() {
        // BackendServer.clock is static, so it must be reset here or later tests would inherit the
        // time set by this class.
        BackendServer.clock = Clock.systemDefaultZone();
    }

    private FragmentDeliveriesCurrentOrders openCurrentOrders() {
        deliveries = new FragmentDeliveries();
        ProfileTestSupport.host(deliveries);
        // Orders arrive asynchronously, so the page and its list are polled until the current page
        // exists and holds at least one order.
        assertTrue(waitFor(() -> deliveries.pagerAdapter.current != null && !deliveries.pagerAdapter.current.orders.isEmpty()));
        return deliveries.pagerAdapter.current;
    }

    @Test
    public void placedOrderShowsInCurrentOrdersWithItsStatus() {
        FragmentDeliveriesCurrentOrders current = openCurrentOrders();
        // The status label is filled after the orders load, so it is polled rather than read once.
        assertTrue(waitFor(() -> "Received".contentEquals(current.txtLabelCurrentStatus.getText())));
        assertEquals(orderId, current.currentOrder().strOrderNumber);
        // A Received order cannot be rated yet, so the review button is expected to stay hidden.
        assertEquals(View.GONE, current.llBtnReview.getVisibility());
    }

    @Test
    public void deliveredOrderIsRatedAndFoundInOldOrders() {
        ProfileTestSupport.setTime(40);
        FragmentDeliveriesCurrentOrders current = openCurrentOrders();
        assertTrue(waitFor(() -> "Delivered".contentEquals(current.txtLabelCurrentStatus.getText())));
        assertEquals(orderId, current.currentOrder().strOrderNumber);
        // The review flow has two steps in one dialog: restaurant stars, then Next, then app
        // stars, then Submit.
        tap("rate the order", current.llBtnReview);
        View review = ProfileTestSupport.dialogView();
        User.look("orders_review_order", review);
        ImageView fifth = review.findViewById(R.id.img_btn_star_res_5);
        tap("restaurant star 5", fifth);
        // The drawable's source resource shows that tapping star 5 switched it to the active icon.
        assertEquals(R.drawable.icon_star_active, shadowOf(fifth.getDrawable()).getCreatedFromResId());
        tap("next", review.findViewById(R.id.tvSubmit));
        // Gives the dialog time to switch from the restaurant step to the app step before the app
        // stars are looked up in the same view.
        MainLooper.idle(600);
        User.look("orders_review_app", review);
        tap("app star 4", review.findViewById(R.id.img_btn_star_app_4));
        tap("submit", review.findViewById(R.id.tvSubmit));
        // Sending the rating marks the order as rated (strIsUserFeedBack becomes "true"), and
        // after that the review button is hidden.
        assertTrue(waitFor(() -> "true".equals(current.currentOrder().strIsUserFeedBack)));
        assertEquals(View.GONE, current.llBtnReview.getVisibility());

        // The old-orders page is built only when its tab is tapped, so pagerAdapter.old is null
        // until then.
        tap("past orders", deliveries.txtBtnOldOrders);
        assertTrue(waitFor(() -> deliveries.pagerAdapter.old != null && !deliveries.pagerAdapter.old.orders.isEmpty()));
        FragmentDeliveriesOldOrders old = deliveries.pagerAdapter.old;
        assertEquals(orderId, old.orders.get(0).orderNumber);
        assertTrue(waitFor(() -> old.recycleViewOldOrders.getChildCount() > 0));
        TextView number = old.recycleViewOldOrders.getChildAt(0).findViewById(R.id.txtOrderNumber);
        assertEquals("#" + orderId, number.getText().toString());
    }

    @Test
    public void currentOrderShowsItsDriverWhoIsRated() throws Exception {
        // A second order, created to have a driver, so the chip list holds two orders: the one
        // from setUp and this one.
        String delivered = ProfileTestSupport.placeDeliveryOrder(backend);
        FragmentDeliveriesCurrentOrders current = openCurrentOrders();
        assertTrue(waitFor(() -> current.recycleViewDeliveries.getChildCount() > 1));
        // Finds the chip whose text is "#" plus the new order's number; get() fails the test if no
        // such chip exists.
        View chip = ProfileTestSupport.find(current.recycleViewDeliveries, TextView.class).stream()
                .filter(t -> t.getText().toString().equals("#" + delivered)).findFirst().get();
        // The number is a TextView inside the chip, and the tap goes to its parent, the row that
        // handles clicks.
        tap("order chip", (View) chip.getParent());
        assertTrue(waitFor(() -> delivered.equals(current.currentOrder().strOrderNumber)));
        List<TextView> chips = ProfileTestSupport.find(current.recycleViewDeliveries, TextView.class);
        // The picked chip is drawn in a different text colour from the other chip, so the first
        // two chips must differ.
        assertNotEquals(chips.get(0).getCurrentTextColor(), chips.get(1).getCurrentTextColor());
        User.look("orders_current", deliveries.getView());
        assertTrue(current.txtLabelCurrentStatus.isShown() && current.txtLabelCurrentStatus.getText().length() > 0);
        assertTrue(current.txtDriverName.isShown());
        // The expected driver name is read from the backend's copy of the order, not fixed in the
        // test.
        String driver = ProfileTestSupport.order(backend, delivered).getAsJsonObject("driver").get("name").getAsString();
        assertEquals(driver, current.txtDriverName.getText().toString());
        tap("driver", current.rlViewWithDriverOrder);
        View review = ProfileTestSupport.dialogView();
        tap("driver star 4", review.findViewById(R.id.img_btn_star_driver_4));
        User.look("orders_review_driver", review);
        // Star 4 is active and star 5 is not, which shows that a tap fills the stars up to the one
        // tapped and no further.
        assertEquals(R.drawable.icon_star_active, shadowOf(((ImageView) review.findViewById(R.id.img_btn_star_driver_4)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_star_unactive, shadowOf(((ImageView) review.findViewById(R.id.img_btn_star_driver_5)).getDrawable()).getCreatedFromResId());
        tap("submit", review.findViewById(R.id.tvSubmit));
        // getAsBoolean is polled because the review reaches the backend asynchronously; checked
        // exceptions from order() are wrapped because the lambda cannot throw them.
        assertTrue(waitFor(() -> {
            try {
                return ProfileTestSupport.order(backend, delivered).get("driverReviewed").getAsBoolean();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    @Test
    public void pagesThroughPastOrders() throws Exception {
        // Together with the order from setUp this makes 11 orders, one more than the first page
        // shows.
        for (int i = 0; i < 10; i++) ProfileTestSupport.placeOrder(backend);
        ProfileTestSupport.setTime(40);
        FragmentDeliveriesOldOrders old = openOldOrders();
        // The first page holds 10 orders, so the 11th can only arrive through paging.
        assertEquals(10, old.orders.size());
        User.look("orders_past", deliveries.getView());
        // Scrolling far past the end of the list is what triggers loading the next page.
        old.recycleViewOldOrders.scrollBy(0, 20000); // a swipe down the list
        assertTrue(waitFor(() -> old.orders.size() > 10));
        old.recycleViewOldOrders.scrollBy(0, 20000);
        // The condition never holds, so this only lets queued work run for as long as waitFor
        // keeps waiting; its false result is ignored.
        waitFor(() -> false);
        int last = old.orders.size() - 1;
        // The last loaded position must have a laid-out, visible row whose number text matches the
        // order at that position.
        View lastRow = old.recycleViewOldOrders.getLayoutManager().findViewByPosition(last);
        assertTrue(lastRow != null && lastRow.isShown());
        assertEquals("#" + old.orders.get(last).orderNumber, ((TextView) lastRow.findViewById(R.id.txtOrderNumber)).getText().toString());
    }

    @Test
    public void pastOrdersPageOnAfterAScrollWhileOffline() throws Exception {
        for (int i = 0; i < 10; i++) ProfileTestSupport.placeOrder(backend);
        ProfileTestSupport.setTime(40);
        FragmentDeliveriesOldOrders old = openOldOrders();
        ConnectivityManager cm = old.getActivity().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the scroll's page load cannot go out; the original NetworkInfo is
        // kept so it can be put back.
        shadowOf(cm).setActiveNetworkInfo(null);
        old.recycleViewOldOrders.scrollBy(0, 20000); // a swipe down the list while offline
        shadowOf(cm).setActiveNetworkInfo(online);
        // Scrolling back up and then down again produces a fresh end-of-list scroll, so paging
        // must still start after the offline attempt.
        old.recycleViewOldOrders.scrollBy(0, -20000);
        old.recycleViewOldOrders.scrollBy(0, 20000); // and again once back online
        assertTrue(waitFor(() -> old.orders.size() > 10));
    }

    @Test
    public void ratingWithoutARestaurantStarIsNotSent() {
        ProfileTestSupport.setTime(40);
        FragmentDeliveriesCurrentOrders current = openCurrentOrders();
        // The button only appears once the order shows as delivered, so the test waits for it
        // before tapping.
        assertTrue(waitFor(() -> current.llBtnReview.getVisibility() == View.VISIBLE));
        tap("rate the order", current.llBtnReview);
        Dialog review = ShadowDialog.getLatestDialog();
        // Next is tapped with no restaurant star chosen, so the dialog must stay open on the
        // restaurant step.
        tap("next", review.findViewById(R.id.tvSubmit));
        waitFor(() -> false);
        assertTrue(review.isShowing());
        assertEquals(View.VISIBLE, review.findViewById(R.id.llViewRateRestaurant).getVisibility());
        // Reloading from the backend shows whether a rating was stored: the button stays visible
        // only if nothing was sent.
        current.reloadOrders();
        waitFor(() -> false);
        assertEquals(View.VISIBLE, current.llBtnReview.getVisibility());
    }

    @Test
    public void guestSeesNoOrders() {
        // With the user logged out, the screen shows the no-orders text and hides the pager
        // instead of loading orders.
        AppUtils.logoutUser(RuntimeEnvironment.getApplication());
        deliveries = new FragmentDeliveries();
        ProfileTestSupport.host(deliveries);
        assertEquals(View.VISIBLE, deliveries.txtNoOrderFound.getVisibility());
        assertEquals(View.GONE, deliveries.viewpager.getVisibility());
        User.look("orders_guest", deliveries.getView());
    }
    /**
     * Opens the screen, switches to past orders, and returns once the page has orders and at least
     * one laid-out row.
     */
    private FragmentDeliveriesOldOrders openOldOrders() {
        deliveries = new FragmentDeliveries();
        ProfileTestSupport.host(deliveries);
        tap("past orders", deliveries.txtBtnOldOrders);
        assertTrue(waitFor(() -> deliveries.pagerAdapter.old != null && !deliveries.pagerAdapter.old.orders.isEmpty()));
        FragmentDeliveriesOldOrders old = deliveries.pagerAdapter.old;
        assertTrue(waitFor(() -> old.recycleViewOldOrders.getChildCount() > 0));
        return old;
    }

    /** A past order's line opens its description on a tap: the stand-in's lines had none to open. */
    @Test
    public void oldOrderLineOpensItsDescription() {
        FragmentDeliveriesOldOrders old = openOldOrders();
        // Each past order row holds its own inner list of ordered lines; the test uses the first
        // row's list.
        RecyclerView lines = old.recycleViewOldOrders.getChildAt(0).findViewById(R.id.recycle_view_restaurant);
        assertTrue(waitFor(() -> lines.getChildCount() > 0));
        tap("order line", lines.getChildAt(0));
        // Gives the tapped line time to expand before its description is checked.
        waitFor(() -> false);
        TextView description = lines.getChildAt(0).findViewById(R.id.txtFoodDescription);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertTrue(description.getText().length() > 0);
    }
}
