/*
 * Drives the checkout screen under Robolectric the way a user would. Each test signs a user in,
 * then openCheckout fills the cart and builds CheckoutActivity. The test taps the delivery,
 * payment, coupon and place-order views and waits with await until the change appears. The backend
 * server's static clock is shared by all tests, so a test that pins it to today's noon puts the
 * system clock back in a finally block. Results are read from view text and visibility, posted
 * notifications, the summary's price helper, and the local cart database, which a placed order
 * empties.
 */
package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.cart.CartTestSupport.tap;
import static com.melvalin.client.cart.CartTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;

import com.melvalin.client.activity.CheckoutActivity;
import com.melvalin.client.ui.components.checkout.ComponentCoupons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.checkout.CheckoutFragment;
import app.db.CartDatabase;

/**
 * In paused looper mode, work posted to the main thread runs only when the test idles the looper,
 * so every check waits through await or idle rather than expecting the screen to update at once.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckoutTest {
    /**
     * Set by openCheckout, so each test must call it before using this field or checkout.
     */
    private CheckoutActivity activity;
    private CheckoutFragment checkout;

    /** Fills the cart and opens checkout from it, as the cart's order-now button does. */
    private void openCheckout() throws Exception {
        // The cart is filled before the activity is built so checkout opens with an item to order.
        CartTestSupport.pizzaInCart();
        activity = Robolectric.buildActivity(CheckoutActivity.class, CartTestSupport.checkoutIntent()).setup().get();
        // The fragment is added after setup returns, so waiting for its tag keeps the cast on the
        // next line from getting null.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("Checkout_Fragment") != null);
        checkout = (CheckoutFragment) activity.getSupportFragmentManager().findFragmentByTag("Checkout_Fragment");
        // The binding stays null until the fragment's view exists, and every helper below reads
        // through it.
        await(() -> checkout.binding != null);
    }

    /**
     * Read again on each call so the lambdas passed to await see the component as it is now.
     */
    private ComponentCoupons coupons() {
        return checkout.binding.couponsComponent;
    }

    @Test
    public void aCouponCodeIsAppliedAfterAWrongOne() throws Exception {
        CartTestSupport.signedIn();
        openCheckout();
        type("coupon", coupons().binding.edtPaymentMethod, "NOSUCHCODE");
        tap("apply", coupons().binding.txtTitle);
        // Waiting for the input card to show again lets the rejected request finish before the
        // coupon is checked to be still unset.
        await(() -> coupons().binding.paymentInputCard.getVisibility() == View.VISIBLE);
        assertNull(coupons().getCoupon());
        type("coupon", coupons().binding.edtPaymentMethod, "WELCOME10");
        tap("apply", coupons().binding.txtTitle);
        // The valid code fills the coupon, writes its code into txtValue and hides the input card,
        // so all three are checked after this wait.
        await(() -> coupons().getCoupon() != null);
        assertEquals("WELCOME10", coupons().binding.txtValue.getText().toString());
        assertEquals(View.GONE, coupons().binding.paymentInputCard.getVisibility());
    }

    @Test
    public void payingCashPlacesTheOrder() throws Exception {
        // user 2: a company (B2B) user such as user 1 must schedule the order first
        CartTestSupport.signedIn("+972529876543", "2");
        openCheckout();
        tap("pickup", checkout.binding.deliveryComponent.binding.secondSection);
        tap("cash", checkout.binding.paymentComponent.binding.walletPaymentButton);
        tap("place order", checkout.binding.summaryComponent.binding.titleText);
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notice is posted only after the server answers, so reading item 0 before this wait
        // could hit an empty list.
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        android.app.Notification placed = shadowOf(notifications).getAllNotifications().get(0);
        String text = placed.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString();
        // the order-placed notice names the id the stand-in gave the order
        assertTrue(text, text.matches(".* \\d+"));
        // No restaurants left in the cart database shows that the placed order cleared the cart;
        // the cursor is closed once it is counted.
        Cursor stores = new CartDatabase(activity).getAllRestaurants();
        assertEquals(0, stores.getCount());
        stores.close();
    }

    @Test
    public void aCashOrderShowsItsPaymentInTheCurrentOrders() throws Exception {
        CartTestSupport.signedIn("+972529876543", "2");
        openCheckout();
        checkout.binding.deliveryComponent.binding.secondSection.performClick();
        checkout.binding.paymentComponent.binding.walletPaymentButton.performClick();
        checkout.binding.summaryComponent.binding.titleText.performClick();
        // The cart emptying is the sign that the order went through, so the orders tab is read
        // only after it.
        await(() -> new CartDatabase(activity).getAllRestaurants().getCount() == 0);
        // the orders tab shows the order just placed with the way it is paid
        assertEquals("CASH", CartTestSupport.paymentShownInOrders());
    }

    @Test
    public void aCompanyUserPicksATimeForTheOrder() throws Exception {
        // today's noon on the stand-in's clock: Harbour Pizza is open and offers half-hour slots from 13:30
        java.time.ZonedDateTime noon = java.time.ZonedDateTime.now().withHour(12).withMinute(0).withSecond(0).withNano(0);
        // A fixed clock makes the store's hours and offered slots the same on every run; the
        // finally block restores the system clock even if an assertion fails.
        backend.BackendServer.clock = java.time.Clock.fixed(noon.toInstant(), java.time.ZoneId.systemDefault());
        try {
            // user 1 orders for a company: placing the order first asks for a time
            CartTestSupport.signedIn();
            openCheckout();
            tap("pickup", checkout.binding.deliveryComponent.binding.secondSection);
            tap("cash", checkout.binding.paymentComponent.binding.walletPaymentButton);
            tap("place order", checkout.binding.summaryComponent.binding.titleText);
            // For user 1, the place-order tap opens this time sheet instead of placing the order.
            await(() -> activity.getSupportFragmentManager().findFragmentByTag("ScheduleOrder_Time") != null);
            app.altaza.timeschedule.ui.ScheduleOrderTimeBottomSheet times = (app.altaza.timeschedule.ui.ScheduleOrderTimeBottomSheet)
                    activity.getSupportFragmentManager().findFragmentByTag("ScheduleOrder_Time");
            await(() -> times.getView() != null);
            // the sheet preselects the third slot of the day's list
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            tap("confirm time", times.getView().findViewById(com.melvalin.client.R.id.txtButtonAction));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Half-hour slots from 13:30 run 13:30, 14:00, 14:30, so the third slot formats as
            // today at 14:30.
            assertEquals(activity.getString(com.melvalin.client.R.string.today_at_time_formatter, "14:30"),
                    checkout.binding.orderForLaterComponent.binding.txtBody.getText().toString());
        } finally {
            backend.BackendServer.clock = java.time.Clock.systemDefaultZone();
        }
    }

    @Test
    public void anOpenStoreIsNotCalledClosed() throws Exception {
        // today's noon on the stand-in's clock: Harbour Pizza is open (11:00-23:30) and takes orders for later
        java.time.ZonedDateTime noon = java.time.ZonedDateTime.now().withHour(12).withMinute(0).withSecond(0).withNano(0);
        // The clock is pinned so the store is within its hours for this check.
        backend.BackendServer.clock = java.time.Clock.fixed(noon.toInstant(), java.time.ZoneId.systemDefault());
        try {
            CartTestSupport.signedIn("+972529876543", "2");
            openCheckout();
            checkout.binding.deliveryComponent.binding.secondSection.performClick();
            // When the store is open, the summary hides its note and keeps the plain place-order
            // title.
            assertEquals(View.GONE, checkout.binding.summaryComponent.binding.noteText.getVisibility());
            assertEquals(activity.getString(com.melvalin.client.R.string.place_order), checkout.binding.summaryComponent.binding.titleText.getText().toString());
        } finally {
            backend.BackendServer.clock = java.time.Clock.systemDefaultZone();
        }
    }

    @Test
    public void deliveryToTheSavedAddressWhereTheDeviceIsShowsItsFee() throws Exception {
        CartTestSupport.signedIn();
        openCheckout();
        // user 1 stands at the saved Home address (14 Pier Street), a few metres from Harbour Pizza
        CartTestSupport.deviceAt(activity, 32.0805, 34.7805);
        tap("delivery", checkout.binding.deliveryComponent.binding.firstSection);
        // The location is resent up to five times, idling between sends, in case the component
        // asks for a fix after the tap. The loop stops early once the location is no longer new,
        // meaning it matched a saved address.
        for (int i = 0; i < 5 && checkout.binding.deliveryComponent.getCurrentLocationDTO().isNewLocation(); i++) {
            CartTestSupport.deviceAt(activity, 32.0805, 34.7805);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        await(() -> !checkout.binding.deliveryComponent.getCurrentLocationDTO().isNewLocation());
        // Id 1 is the saved address the device location matched.
        assertEquals(Integer.valueOf(1), checkout.binding.deliveryComponent.getCurrentLocationDTO().getId());
        // the stand-in's base fee within the free first kilometre
        assertEquals(8.0, checkout.binding.summaryComponent.summaryHelper.getTotalDeliveryFee(), 0.001);
    }

    @Test
    public void theOrderHeaderCarriesWhereTheDeviceIs() throws Exception {
        CartTestSupport.signedIn();
        openCheckout();
        // The first header build below can only request a location, so a fix is pushed before it
        // and again after it.
        CartTestSupport.deviceAt(activity, 32.0805, 34.7805);
        // an order's headers ask for a fix; the next order's headers carry it
        app.cart.payload.CartPayloadBuilder.buildHeaders(activity);
        CartTestSupport.deviceAt(activity, 32.0805, 34.7805);
        // Idling delivers the second fix to whatever the first build requested.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The header value has some prefix, then an underscore, then "lat,lng". The next line
        // drops everything up to the first underscore and splits the rest on the comma, so
        // "p_32.0805,34.7805" gives 32.0805 and 34.7805.
        String where = app.cart.payload.CartPayloadBuilder.buildHeaders(activity).get("locationWithIP");
        String[] latLng = where.substring(where.indexOf('_') + 1).split(",");
        // The full header is passed as the message so a failure shows what was actually sent.
        assertEquals(where, 32.0805, Double.parseDouble(latLng[0]), 0.0001);
        assertEquals(where, 34.7805, Double.parseDouble(latLng[1]), 0.0001);
    }

    @Test
    public void deliveryShowsWhenTheOrderArrives() throws Exception {
        CartTestSupport.signedIn();
        openCheckout();
        CartTestSupport.deviceAt(activity, 32.0805, 34.7805);
        checkout.binding.deliveryComponent.binding.firstSection.performClick();
        // Same retry as the fee test, up to five sends, but this one stops as soon as the estimate
        // text becomes visible.
        for (int i = 0; i < 5 && checkout.binding.deliveryComponent.binding.txtTwo.getVisibility() != View.VISIBLE; i++) {
            CartTestSupport.deviceAt(activity, 32.0805, 34.7805);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        await(() -> checkout.binding.deliveryComponent.binding.txtTwo.getVisibility() == View.VISIBLE);
        // Harbour Pizza's 20 minutes to prepare, the Home address a few metres away
        assertEquals(String.format(activity.getString(com.melvalin.client.R.string.estimated_delivery_time), "20"),
                checkout.binding.deliveryComponent.binding.txtTwo.getText().toString());
    }
}
