package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;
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

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckoutTest {
    private CheckoutActivity activity;
    private CheckoutFragment checkout;

    /** Fills the cart and opens checkout from it, as the cart's order-now button does. */
    private void openCheckout() throws Exception {
        CartTestSupport.pizzaInCart();
        activity = Robolectric.buildActivity(CheckoutActivity.class, CartTestSupport.checkoutIntent()).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("Checkout_Fragment") != null);
        checkout = (CheckoutFragment) activity.getSupportFragmentManager().findFragmentByTag("Checkout_Fragment");
        await(() -> checkout.binding != null);
    }

    private ComponentCoupons coupons() {
        return checkout.binding.couponsComponent;
    }

    @Test
    public void aCouponCodeIsApplied() throws Exception {
        CartTestSupport.signedIn();
        openCheckout();
        coupons().binding.edtPaymentMethod.setText("WELCOME10");
        coupons().binding.txtTitle.performClick();
        await(() -> coupons().getCoupon() != null);
        assertEquals("WELCOME10", coupons().binding.txtValue.getText().toString());
        assertEquals(View.GONE, coupons().binding.paymentInputCard.getVisibility());
    }

    @Test
    public void aWrongCouponCodeIsRefused() throws Exception {
        CartTestSupport.signedIn();
        openCheckout();
        coupons().binding.edtPaymentMethod.setText("NOSUCHCODE");
        coupons().binding.txtTitle.performClick();
        await(() -> coupons().binding.paymentInputCard.getVisibility() == View.VISIBLE);
        assertNull(coupons().getCoupon());
    }

    @Test
    public void payingCashPlacesTheOrder() throws Exception {
        // user 2: a company (B2B) user such as user 1 must schedule the order first
        CartTestSupport.signedIn("+972529876543", "2");
        openCheckout();
        checkout.binding.deliveryComponent.binding.secondSection.performClick();
        checkout.binding.paymentComponent.binding.walletPaymentButton.performClick();
        checkout.binding.summaryComponent.binding.titleText.performClick();
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        android.app.Notification placed = shadowOf(notifications).getAllNotifications().get(0);
        String text = placed.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString();
        // the order-placed notice names the id the stand-in gave the order
        assertTrue(text, text.matches(".* \\d+"));
        Cursor stores = new CartDatabase(activity).getAllRestaurants();
        assertEquals(0, stores.getCount());
        stores.close();
    }
}
