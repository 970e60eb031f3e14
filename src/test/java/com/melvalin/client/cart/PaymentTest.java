/*
 * Tests payment at checkout and on the saved-cards screen by tapping through the UI under
 * Robolectric. Most checkout tests start with companyUserAtNoon, then choose a payment method.
 * placeScheduled then picks the offered time, places the order, optionally confirms, and waits for
 * the cart to empty. Finally paymentShownInOrders reports how the order is paid. Card and
 * meal-card pages inside a WebView are completed by building their redirect URL and handing it
 * straight to the page's WebViewClient. The backend clock and the PaymentsClient test hooks are
 * static state shared across tests, and resetClock clears them after each one.
 */
package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.cart.CartTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.melvalin.client.activity.CheckoutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.checkout.CheckoutFragment;
import app.db.CartDatabase;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaymentTest {
    private CheckoutActivity activity;
    private CheckoutFragment checkout;

    /**
     * Runs after every test, even a failing one, so the next test starts from the system clock, a
     * device that cannot pay and no payment result.
     */
    @After
    public void resetClock() {
        backend.BackendServer.clock = java.time.Clock.systemDefaultZone();
        com.google.android.gms.wallet.PaymentsClient.setReadyToPayForTest(false);
        com.google.android.gms.wallet.PaymentsClient.setPaymentDataForTest(null);
    }

    /**
     * JUnit makes a new instance for each test, so a test that changes this price changes it only
     * for itself. The change must happen before openCheckout reads it.
     */
    private String pizzaPrice = "48.0";

    private void openCheckout() throws Exception {
        // The cart line is priced from pizzaPrice, so totals in the coupon test follow 43.2 rather
        // than 48.0.
        CartTestSupport.pizzaInCart(pizzaPrice);
        activity = Robolectric.buildActivity(CheckoutActivity.class, CartTestSupport.checkoutIntent()).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("Checkout_Fragment") != null);
        checkout = (CheckoutFragment) activity.getSupportFragmentManager().findFragmentByTag("Checkout_Fragment");
        // Same waits as in CheckoutTest: first the fragment by its tag, then its binding.
        await(() -> checkout.binding != null);
    }

    /** User 1 (a company user) at today's noon, when Harbour Pizza offers times for the order. */
    private void companyUserAtNoon() throws Exception {
        java.time.ZonedDateTime noon = java.time.ZonedDateTime.now().withHour(12).withMinute(0).withSecond(0).withNano(0);
        // Noon on a fixed clock makes the offered times the same on every run; resetClock undoes
        // it.
        backend.BackendServer.clock = java.time.Clock.fixed(noon.toInstant(), java.time.ZoneId.systemDefault());
        CartTestSupport.signedIn();
        openCheckout();
        // Pickup is chosen here, so tests built on this helper start from the pickup option.
        tap("pickup", checkout.binding.deliveryComponent.binding.secondSection);
    }

    /** Taps place order, picks the offered time, confirms, and waits until the cart is emptied by the placed order. */
    private void placeScheduled() throws Exception {
        // Defaults to passing through the confirm dialog, which every payment except Google Pay
        // shows.
        placeScheduled(true);
    }

    /** As placeScheduled(); confirm false for Google Pay, whose sheet stands in for the confirm dialog. */
    private void placeScheduled(boolean confirm) throws Exception {
        // The first tap only opens the time sheet, because this user must choose a time before the
        // order is placed.
        tap("place order", checkout.binding.summaryComponent.binding.titleText);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("ScheduleOrder_Time") != null);
        app.altaza.timeschedule.ui.ScheduleOrderTimeBottomSheet times = (app.altaza.timeschedule.ui.ScheduleOrderTimeBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("ScheduleOrder_Time");
        await(() -> times.getView() != null);
        // Advances the paused looper 50 ms so tasks due in that window run before the time is
        // confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        tap("confirm time", times.getView().findViewById(com.melvalin.client.R.id.txtButtonAction));
        shadowOf(Looper.getMainLooper()).idle();
        // With a time now set, the second tap goes on to place the order or to open its confirm
        // dialog.
        tap("place order", checkout.binding.summaryComponent.binding.titleText);
        // the confirm dialog lists the cart's lines; its continue places the order
        if (confirm) {
            // Both the dialog and its continue button must exist. The latest dialog could be an
            // earlier one without that button.
            await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.melvalin.client.R.id.txt_btn_continue) != null);
            tap("continue", org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.melvalin.client.R.id.txt_btn_continue));
        }
        // Only a placed order empties the cart, so after this wait the orders tab holds the new
        // order.
        await(() -> new CartDatabase(activity).getAllRestaurants().getCount() == 0);
    }

    /** Fills the card page that is showing with a good card and sends its redirect, as the page's form does. */
    private static void saveCardOnThePage() {
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.melvalin.client.R.id.wv_card_com_payment) != null);
        // The card form is shown in a WebView inside the latest dialog; the wait above ensures it
        // is there.
        android.webkit.WebView page = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.melvalin.client.R.id.wv_card_com_payment);
        String pageUrl = shadowOf(page).getLastLoadedUrl();
        // Keeps the page URL up to "payment/card-form", then adds the redirect path with the
        // page's own session and the card fields. For example, base/payment/card-form?session=s
        // becomes base/api/ChargeSupplier/Yaad/RedirectPage?session=s&number=…&month=12&year=2099.
        // If the path is missing, indexOf gives -1 and substring throws.
        android.net.Uri redirect = android.net.Uri.parse(pageUrl.substring(0, pageUrl.indexOf("payment/card-form"))
                + "api/ChargeSupplier/Yaad/RedirectPage?session=" + android.net.Uri.parse(pageUrl).getQueryParameter("session")
                + "&number=4111111111111111&month=12&year=2099");
        // Calling the client's override directly gives the app the redirect as if the page had
        // navigated to it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(redirect));
    }

    @Test
    public void coinsSwitchedOffLeaveNoneInTheSummary() throws Exception {
        companyUserAtNoon();
        // Each toggle's effect on the summary is posted, so the looper is idled before the coins
        // are read.
        tap("use credits", checkout.binding.creditCoinsComponent.binding.toggleSwitch);
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the switch on redeems some coins; turning it off must bring the amount back to
        // exactly zero.
        org.junit.Assert.assertTrue(checkout.binding.summaryComponent.summaryHelper.getRedeemedCoins() > 0);
        tap("use credits", checkout.binding.creditCoinsComponent.binding.toggleSwitch);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.0, checkout.binding.summaryComponent.summaryHelper.getRedeemedCoins(), 0.001);
    }

    @Test
    public void payingWithTheDefaultCardPlacesTheOrderOnIt() throws Exception {
        companyUserAtNoon();
        tap("card", checkout.binding.paymentComponent.binding.cardPaymentButton);
        // the default card (Personal, 4242) is chosen for the user
        await(() -> checkout.binding.paymentComponent.binding.paymentSection.card.getVisibility() == View.VISIBLE);
        assertEquals("Personal", checkout.binding.paymentComponent.binding.paymentSection.txtCardTitle.getText().toString());
        placeScheduled();
        // 4242 is the last four digits of the default card picked on its own.
        assertEquals("CARD **** 4242", CartTestSupport.paymentShownInOrders());
    }

    @Test
    public void anotherSavedCardChosenAtCheckoutPaysTheOrder() throws Exception {
        companyUserAtNoon();
        tap("card", checkout.binding.paymentComponent.binding.cardPaymentButton);
        await(() -> checkout.binding.paymentComponent.binding.paymentSection.card.getVisibility() == View.VISIBLE);
        // Tapping the chosen card opens the sheet listing all saved cards.
        tap("the chosen card", checkout.binding.paymentComponent.binding.paymentSection.rootView);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CreditCards_Bottom") != null);
        app.payment.cardedit.CardSelectSheet sheet = (app.payment.cardedit.CardSelectSheet)
                activity.getSupportFragmentManager().findFragmentByTag("CreditCards_Bottom");
        // The four items are two headers and two cards, so row 3 is the second card.
        await(() -> sheet.adapter.getItemCount() == 4);
        androidx.recyclerview.widget.RecyclerView list =
                ((app.ui.binding.CardsHolderBinding) sheet.binding).cardsHolder.cardsRecyclerView;
        // "default" header, Personal, "other cards" header, Work
        app.cards.adapter.CardViewHolder work = (app.cards.adapter.CardViewHolder) CartTestSupport.row(list, 3);
        assertEquals("Work", work.binding.txtCardTitle.getText().toString());
        tap("Work", work.binding.card);
        // Waits for checkout to show Work as the chosen card, so the order is placed with it.
        await(() -> "Work".equals(checkout.binding.paymentComponent.binding.paymentSection.txtCardTitle.getText().toString()));
        placeScheduled();
        // 5454 is the last four digits of the Work card.
        assertEquals("CARD **** 5454", CartTestSupport.paymentShownInOrders());
    }

    @Test
    public void aCardAddedAtCheckoutPaysTheOrder() throws Exception {
        // user 2 has no saved cards: choosing card opens the sheet to add one
        CartTestSupport.signedIn("+972529876543", "2");
        openCheckout();
        // Pickup is chosen through performClick here, not tap.
        checkout.binding.deliveryComponent.binding.secondSection.performClick();
        checkout.binding.paymentComponent.binding.cardPaymentButton.performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CreditCards_Bottom") != null);
        app.payment.cardedit.CardSelectSheet sheet = (app.payment.cardedit.CardSelectSheet)
                activity.getSupportFragmentManager().findFragmentByTag("CreditCards_Bottom");
        // The add-card button is reached through the sheet's binding, which is null until its view
        // is built.
        await(() -> sheet.binding != null);
        ((app.ui.binding.CardsHolderBinding) sheet.binding).cardsHolder.txtBtnAddNewCard.performClick();
        saveCardOnThePage();
        // The payment section appears once the newly saved card is chosen for the order.
        await(() -> checkout.binding.paymentComponent.binding.paymentSection.card.getVisibility() == View.VISIBLE);
        // User 2 is not asked for a time, so a single place-order tap places this order.
        checkout.binding.summaryComponent.binding.titleText.performClick();
        await(() -> new CartDatabase(activity).getAllRestaurants().getCount() == 0);
        // 1111 is the last four digits of the card number sent on the card page.
        assertEquals("CARD **** 1111", CartTestSupport.paymentShownInOrders());
    }

    @Test
    public void payingWithCibusPlacesTheOrderWithItsTransaction() throws Exception {
        companyUserAtNoon();
        // This payment button shows only after loading, so it is clicked once it is visible.
        await(() -> checkout.binding.paymentComponent.binding.codPaymentButton.getVisibility() == View.VISIBLE);
        checkout.binding.paymentComponent.binding.codPaymentButton.performClick();
        // The latest dialog is recorded before placing, so the wait below can tell the payment
        // page's dialog from any earlier one.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        checkout.binding.summaryComponent.binding.titleText.performClick();
        // This follows placeScheduled's steps, but a payment page appears in place of the confirm
        // dialog.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("ScheduleOrder_Time") != null);
        app.altaza.timeschedule.ui.ScheduleOrderTimeBottomSheet times = (app.altaza.timeschedule.ui.ScheduleOrderTimeBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("ScheduleOrder_Time");
        await(() -> times.getView() != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        times.getView().findViewById(com.melvalin.client.R.id.txtButtonAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkout.binding.summaryComponent.binding.titleText.performClick();
        // the Cibus page opens in a dialog; its form sends the browser to the redirect page
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.melvalin.client.R.id.wv_card_com_payment) != null);
        android.webkit.WebView page = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.melvalin.client.R.id.wv_card_com_payment);
        String pageUrl = shadowOf(page).getLastLoadedUrl();
        // Same redirect build as saveCardOnThePage, but cut at "payment/cibus-form", with this
        // page's redirect path and an employeeId in place of card fields.
        android.net.Uri redirect = android.net.Uri.parse(pageUrl.substring(0, pageUrl.indexOf("payment/cibus-form"))
                + "api/ChargeSupplier/cibus/redirect-page?session=" + android.net.Uri.parse(pageUrl).getQueryParameter("session") + "&employeeId=77");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(redirect));
        // The cart empties only once the redirect has led to a placed order.
        await(() -> new CartDatabase(activity).getAllRestaurants().getCount() == 0);
        assertEquals("CIBUS", CartTestSupport.paymentShownInOrders());
    }

    @Test
    public void payingWithGooglePayPlacesTheOrderWithItsToken() throws Exception {
        // this test's own call: the device can pay, and the sheet returns a paid result
        com.google.android.gms.wallet.PaymentsClient.setReadyToPayForTest(true);
        // Both hooks are set before checkout opens, so the screen finds a device that can pay when
        // it sets up its buttons; resetClock clears them afterward.
        com.google.android.gms.wallet.PaymentsClient.setPaymentDataForTest(
                "{\"paymentMethodData\":{\"tokenizationData\":{\"type\":\"PAYMENT_GATEWAY\",\"token\":\"tok-1\"}}}");
        companyUserAtNoon();
        // The wallet's payment sheet returns the preset token, standing in for the user paying on
        // it.
        checkout.binding.paymentComponent.binding.bankPaymentButton.performClick();
        // With false, placeScheduled skips the confirm-dialog step, since this payment sheet takes
        // its place.
        placeScheduled(false);
        assertEquals("GPAY", CartTestSupport.paymentShownInOrders());
    }

    @Test
    public void aPercentCouponIsChargedAsTheCheckoutShowsIt() throws Exception {
        // Set before openCheckout so the cart line gets this price, which is then run through the
        // percent coupon.
        pizzaPrice = "43.2";
        java.time.ZonedDateTime noon = java.time.ZonedDateTime.now().withHour(12).withMinute(0).withSecond(0).withNano(0);
        // The clock is pinned here without a finally block; resetClock restores it after the test.
        backend.BackendServer.clock = java.time.Clock.fixed(noon.toInstant(), java.time.ZoneId.systemDefault());
        CartTestSupport.signedIn();
        openCheckout();
        // delivered to the saved Home address where the device is: a fee and the service fee
        CartTestSupport.deviceAt(activity, 32.0805, 34.7805);
        checkout.binding.deliveryComponent.binding.firstSection.performClick();
        // Same retry as in CheckoutTest for matching the device location to the saved address.
        for (int i = 0; i < 5 && checkout.binding.deliveryComponent.getCurrentLocationDTO().isNewLocation(); i++) {
            CartTestSupport.deviceAt(activity, 32.0805, 34.7805);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The coupon is applied only after the delivery fee is in the summary, so the discount is
        // worked out on the full checkout.
        await(() -> checkout.binding.summaryComponent.summaryHelper.getTotalDeliveryFee() > 0);
        checkout.binding.couponsComponent.binding.edtPaymentMethod.setText("WELCOME10");
        checkout.binding.couponsComponent.binding.txtTitle.performClick();
        await(() -> checkout.binding.couponsComponent.getCoupon() != null);
        checkout.binding.paymentComponent.binding.walletPaymentButton.performClick();
        // This helper's discount and total, read after the order, are the figures compared with
        // what the server recorded.
        app.checkout.summary.listeners.PriceSummary shown = checkout.binding.summaryComponent.summaryHelper;
        placeScheduled();
        // The order id comes from the view model's live result, which is set once the order is
        // placed.
        String id = (String) checkout.viewModel.orderIdResultLive.getValue().data;
        // Reads the stored order from the server with the signed-in user's token, to compare what
        // was charged with what was shown.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(app.util.AppUtils.baseUrl + "api/orders/" + id).openConnection();
        http.setRequestProperty("Authorization", app.util.AppPreferences.getString2(activity, app.util.AppPreferences.loginUserTokenKey));
        com.google.gson.JsonObject charged = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(http.getInputStream())).getAsJsonObject();
        // A 0.005 tolerance accepts differences smaller than half a cent from rounding.
        assertEquals(shown.getDiscount(), charged.get("discount").getAsDouble(), 0.005);
        assertEquals(shown.getTotalPrice(), charged.get("totalPrice").getAsDouble(), 0.005);
    }

    /**
     * Signs in user 1, opens the saved-cards screen, and returns once both of that user's cards
     * are listed.
     */
    private static com.melvalin.client.activity.PaymentActivity openSavedCards() throws Exception {
        CartTestSupport.signedIn();
        com.melvalin.client.activity.PaymentActivity screen =
                Robolectric.buildActivity(com.melvalin.client.activity.PaymentActivity.class).setup().get();
        await(() -> screen.adapter.getItemCount() == 2);
        return screen;
    }

    @Test
    public void pickingASavedCardKeepsItAsTheChosenCard() throws Exception {
        com.melvalin.client.activity.PaymentActivity screen = openSavedCards();
        com.melvalin.client.activity.PaymentActivity.CardListAdapter.CardViewHolder row =
                (com.melvalin.client.activity.PaymentActivity.CardListAdapter.CardViewHolder) CartTestSupport.row(screen.recycleViewPayment, 1);
        // Row 1 is the second card, shown with its masked number and expiry.
        assertEquals("**** **** **** 5454", row.cardNumber.getText().toString());
        assertEquals("11/2028", row.cardDate.getText().toString());
        row.rowLayout.performClick();
        // Picking a row stores that card's token and last four digits in preferences, then closes
        // the screen.
        assertEquals("2", app.util.AppPreferences.getString2(screen, app.util.AppPreferences.creditCardTokenKey));
        assertEquals("5454", app.util.AppPreferences.getString2(screen, app.util.AppPreferences.creditCardNoKey));
        org.junit.Assert.assertTrue(screen.isFinishing());
    }

    @Test
    public void deletingASavedCardRemovesItsRow() throws Exception {
        com.melvalin.client.activity.PaymentActivity screen = openSavedCards();
        com.melvalin.client.activity.PaymentActivity.CardListAdapter.CardViewHolder row =
                (com.melvalin.client.activity.PaymentActivity.CardListAdapter.CardViewHolder) CartTestSupport.row(screen.recycleViewPayment, 1);
        tap("delete", row.deleteButton);
        // The row goes once the server confirms the delete and the list drops to one card.
        await(() -> screen.adapter.getItemCount() == 1);
        // the list as the server now has it
        com.melvalin.client.activity.PaymentActivity again =
                Robolectric.buildActivity(com.melvalin.client.activity.PaymentActivity.class).setup().get();
        // A new screen loads the list from the server again, so it shows what the delete actually
        // left there.
        await(() -> again.adapter.getItemCount() > 0);
        // The extra idle lets any later list update land before the count is checked exactly.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, again.adapter.getItemCount());
        assertEquals("4242", again.cardList.get(0).last4Digits);
    }

    @Test
    public void aCardAddedOnTheSavedCardsScreenIsListed() throws Exception {
        com.melvalin.client.activity.PaymentActivity screen = openSavedCards();
        // Idling first lets the screen finish its startup work before the add-card tap.
        shadowOf(Looper.getMainLooper()).idle();
        tap("add card", screen.findViewById(com.melvalin.client.R.id.ll_btn_card_com));
        saveCardOnThePage();
        // The new card is appended after the two existing ones, at index 2.
        await(() -> screen.adapter.getItemCount() == 3);
        assertEquals("1111", screen.cardList.get(2).last4Digits);
    }

    /**
     * A minimal request for shouldOverrideUrlLoading: a main-frame GET made with a user gesture,
     * not a redirect, and with no headers.
     */
    private static android.webkit.WebResourceRequest request(android.net.Uri url) {
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    @Test
    public void googlePayIsNotOfferedWhenTheDeviceCannotPay() throws Exception {
        CartTestSupport.signedIn("+972529876543", "2");
        openCheckout();
        // Idling lets the device's payment-readiness check finish. With the hook never set, it
        // reports that the device cannot pay, so the Google Pay button stays hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, checkout.binding.paymentComponent.binding.bankPaymentButton.getVisibility());
    }
}
