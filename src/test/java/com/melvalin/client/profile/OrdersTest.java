package com.melvalin.client.profile;

import static com.melvalin.client.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveries;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Clock;

import app.util.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private BackendServer backend;
    private String orderId;
    private FragmentDeliveries deliveries;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        backend = ProfileTestSupport.backend();
        ProfileTestSupport.setTime(0);
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
        orderId = ProfileTestSupport.placeOrder(backend);
    }

    @After
    public void tearDown() {
        BackendServer.clock = Clock.systemDefaultZone();
    }

    private FragmentDeliveriesCurrentOrders openCurrentOrders() {
        deliveries = new FragmentDeliveries();
        ProfileTestSupport.host(deliveries);
        assertTrue(waitFor(() -> deliveries.pagerAdapter.current != null && !deliveries.pagerAdapter.current.orders.isEmpty()));
        return deliveries.pagerAdapter.current;
    }

    @Test
    public void placedOrderShowsInCurrentOrdersWithItsStatus() {
        FragmentDeliveriesCurrentOrders current = openCurrentOrders();
        assertTrue(waitFor(() -> "Received".contentEquals(current.txtLabelCurrentStatus.getText())));
        assertEquals(orderId, current.currentOrder().strOrderNumber);
        assertEquals(View.GONE, current.llBtnReview.getVisibility());
    }

    @Test
    public void deliveredOrderIsRatedAndFoundInOldOrders() {
        ProfileTestSupport.setTime(40);
        FragmentDeliveriesCurrentOrders current = openCurrentOrders();
        assertTrue(waitFor(() -> "Delivered".contentEquals(current.txtLabelCurrentStatus.getText())));
        assertEquals(orderId, current.currentOrder().strOrderNumber);
        assertEquals(View.VISIBLE, current.llBtnReview.getVisibility());
        current.llBtnReview.performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        review.findViewById(R.id.img_btn_star_res_5).performClick();
        review.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> false);
        review.findViewById(R.id.img_btn_star_app_4).performClick();
        review.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "true".equals(current.currentOrder().strIsUserFeedBack)));
        assertEquals(View.GONE, current.llBtnReview.getVisibility());

        deliveries.viewpager.setCurrentItem(1);
        assertTrue(waitFor(() -> deliveries.pagerAdapter.old != null && !deliveries.pagerAdapter.old.orders.isEmpty()));
        FragmentDeliveriesOldOrders old = deliveries.pagerAdapter.old;
        assertEquals(orderId, old.orders.get(0).orderNumber);
        assertTrue(waitFor(() -> old.recycleViewOldOrders.getChildCount() > 0));
        TextView number = old.recycleViewOldOrders.getChildAt(0).findViewById(R.id.txtOrderNumber);
        assertEquals("#" + orderId, number.getText().toString());
    }

    @Test
    public void ratingWithoutARestaurantStarIsNotSent() {
        ProfileTestSupport.setTime(40);
        FragmentDeliveriesCurrentOrders current = openCurrentOrders();
        assertTrue(waitFor(() -> current.llBtnReview.getVisibility() == View.VISIBLE));
        current.llBtnReview.performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        review.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> false);
        assertTrue(review.isShowing());
        assertEquals(View.VISIBLE, review.findViewById(R.id.llViewRateRestaurant).getVisibility());
        current.reloadOrders();
        waitFor(() -> false);
        assertEquals(View.VISIBLE, current.llBtnReview.getVisibility());
    }

    @Test
    public void guestSeesNoOrders() {
        AppUtils.logoutUser(RuntimeEnvironment.getApplication());
        deliveries = new FragmentDeliveries();
        ProfileTestSupport.host(deliveries);
        assertEquals(View.VISIBLE, deliveries.txtNoOrderFound.getVisibility());
        assertEquals(View.GONE, deliveries.viewpager.getVisibility());
    }
    private FragmentDeliveriesOldOrders openOldOrders() {
        deliveries = new FragmentDeliveries();
        ProfileTestSupport.host(deliveries);
        deliveries.viewpager.setCurrentItem(1);
        assertTrue(waitFor(() -> deliveries.pagerAdapter.old != null && !deliveries.pagerAdapter.old.orders.isEmpty()));
        FragmentDeliveriesOldOrders old = deliveries.pagerAdapter.old;
        assertTrue(waitFor(() -> old.recycleViewOldOrders.getChildCount() > 0));
        return old;
    }

    /** A past order's line opens its description on a tap: the stand-in's lines had none to open. */
    @Test
    public void oldOrderLineOpensItsDescription() {
        FragmentDeliveriesOldOrders old = openOldOrders();
        RecyclerView lines = old.recycleViewOldOrders.getChildAt(0).findViewById(R.id.recycle_view_restaurant);
        assertTrue(waitFor(() -> lines.getChildCount() > 0));
        lines.getChildAt(0).performClick();
        waitFor(() -> false);
        TextView description = lines.getChildAt(0).findViewById(R.id.txtFoodDescription);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertTrue(description.getText().length() > 0);
    }
}
