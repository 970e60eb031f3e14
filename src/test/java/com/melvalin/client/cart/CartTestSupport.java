/*
 * Shared helpers for the cart and checkout tests. signedIn starts BackendServer on a free port and
 * resets it, sets the app's clock to noon, points the app's URLs at the server and writes a token
 * plus login preferences. pizzaInCart then writes store 101 and a Margherita line into the cart
 * database. openCart and checkoutIntent build CartActivity on top of that data. tap and type act
 * only on views a user could reach, and row and itemRow lay out nested RecyclerViews so their
 * holders exist. signedIn has to run before anything that talks to the server.
 */
package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.fragment.FragmentCart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.db.CartDatabase;
import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

/** Shared steps of the cart, checkout and card tests: the stand-in, a signed-in user, a filled cart. */
public final class CartTestSupport {
    /**
     * Phone of user 1, the default user; the server issues the token by phone.
     */
    static final String PHONE = "+972501234567";

    private CartTestSupport() {
    }

    /** Starts the stand-in with its data as the file has it, points the app at it and signs user 1 in. */
    static BackendServer signedIn() {
        return signedIn(PHONE, "1");
    }

    /** As signedIn(), for the user with this phone and id (user 2, +972529876543, has no company credits). */
    static BackendServer signedIn(String phone, String userId) {
        // any free port: other builds on this machine may hold 8089
        System.setProperty("backend.port", "0");
        // start picks up the port property set just above, and reset runs on every sign-in so each
        // test begins from the server's initial data.
        BackendServer server = BackendServer.start();
        server.reset();
        // Sets the app's clock to noon; some checkout tests also set BackendServer.clock on their
        // own.
        com.melvalin.client.StandInClock.noon();
        // The URLs are read from the server after start because with port 0 the real port is only
        // known once it is bound.
        AppUtils.baseUrl = server.baseUrl();
        // Both static URL fields get the same value.
        AppUtils.BASE_URL = server.baseUrl();
        Context c = RuntimeEnvironment.getApplication();
        // The token is stored with a "bearer " prefix, together with the login flag and user id.
        AppPreferences.putString2(c, AppPreferences.loginUserTokenKey, "bearer " + server.tokenFor(phone));
        AppPreferences.putBoolean2(c, AppPreferences.isLoginKey, true);
        AppPreferences.putString2(c, AppPreferences.loginUserIdKey, userId);
        // Area 1 is selected, so screens that read an area id find one.
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdKey, "1");
        return server;
    }

    /** Puts two Margheritas of Harbour Pizza (store 101) in the cart, as the menu's add button does. */
    static CartDatabase pizzaInCart() {
        // The default price 48.0 equals the fixed 48.0 passed later in insertFood.
        return pizzaInCart("48.0");
    }

    /** As pizzaInCart(), at this price each (the menu shows 43.2: the store's 10% off). */
    static CartDatabase pizzaInCart(String price) {
        Context c = RuntimeEnvironment.getApplication();
        CartDatabase db = new CartDatabase(c);
        // The store row comes before the line that points to store 101.
        db.replaceRestaurant(c, "101", "Harbour Pizza", "[]", "12 Pier Street", "32.081", "34.781", "1",
                "Harbour Pizza", "Harbour Pizza", "Harbour Pizza", false, "Harbour Pizza", AppUtils.defaultValue);
        // Quantity 2 with no add-ons: "[]" for the chosen list, and empty id and catalog strings.
        // Only the first price follows the argument; the later 48.0 is always passed.
        db.insertFood("101", "5001", "Margherita", "meals/5001.png", "Tomato, mozzarella, basil", price, "2", "[]", "",
                "1001", "", "0", "1", "", "", "", "", "Margherita", "Margherita", "Margherita", "", "", "", c, "48.0", "0",
                "Margherita", "", "false", "false");
        return db;
    }

    /** Taps v as a user does, failing when a user could not (not shown, no size, nothing on it). */
    public static void tap(String what, View v) {
        // Asks why a user could not tap v. A non-null reason fails the test with that reason in
        // the message before any tap is made.
        String why = checks.User.cannotTap(v);
        org.junit.Assert.assertNull(what + ": " + why, why);
        checks.User.tap(what, v);
    }

    /** Types into a field a user sees. */
    public static void type(String what, android.widget.TextView field, String text) {
        // The field has to be shown and have a width, which means it has been laid out, before
        // text goes in.
        org.junit.Assert.assertTrue(what, field.isShown() && field.getWidth() > 0);
        checks.User.type(what, field, text);
        // Idles the paused main looper so work posted in answer to the typing runs before the
        // caller checks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The quantity stored for the Margherita (5001) that pizzaInCart puts in the cart. */
    static String storedQty(CartDatabase db) {
        android.database.Cursor c = db.getFoodById("5001");
        try {
            // Column 7 is read by position, so the result depends on the column order of
            // getFoodById's cursor. It gives null when the line is gone.
            return c.moveToFirst() ? c.getString(7) : null;
        } finally {
            c.close();
        }
    }

    /** Lays a list out so that its rows exist. */
    public static void layOut(View view) {
        // Exactly 1080 px wide and at most 4000 px high. Rows laid out within that height get
        // holders; rows below it do not.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * A RecyclerView only has holders for laid-out positions, so the list is laid out first. The
     * lookup gives null for a position that is out of range or off the laid-out area.
     */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the cart screen and waits for its one section. */
    public static FragmentCart openCart() {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The container can still be empty right after setup, so the test waits for the fragment
        // and then for the outer adapter to report exactly one section.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        FragmentCart cart = (FragmentCart) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> cart.recycleViewCart.getAdapter() != null && cart.recycleViewCart.getAdapter().getItemCount() == 1);
        return cart;
    }

    /** The item row at this position of the cart's first store group. */
    public static FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder itemRow(FragmentCart cart, int position) {
        // Three levels are walked: section 0 of the cart list, then store group 0 inside it, then
        // the item at this position in that group's list. Each level is laid out through row
        // before it is looked up.
        FragmentCart.CartAdapter.CartItemListViewHolder section = (FragmentCart.CartAdapter.CartItemListViewHolder) row(cart.recycleViewCart, 0);
        FragmentCart.CartAdapter.CartGroupAdapter.CartRestaurantViewHolder group =
                (FragmentCart.CartAdapter.CartGroupAdapter.CartRestaurantViewHolder) row(section.recyclerView, 0);
        return (FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder) row(group.itemsRecyclerView, position);
    }

    /** Opens the cart, taps order now and gives back the intent the cart starts CheckoutActivity with. */
    static android.content.Intent checkoutIntent() {
        // Same steps as openCart, then order now. The intent is taken from the shadow, so
        // CheckoutActivity is not started and the caller builds it with this intent.
        com.melvalin.client.activity.CartActivity activity =
                org.robolectric.Robolectric.buildActivity(com.melvalin.client.activity.CartActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(com.melvalin.client.R.id.container) != null);
        com.melvalin.client.fragment.FragmentCart cart = (com.melvalin.client.fragment.FragmentCart)
                activity.getSupportFragmentManager().findFragmentById(com.melvalin.client.R.id.container);
        await(() -> cart.recycleViewCart.getAdapter() != null && cart.recycleViewCart.getAdapter().getItemCount() == 1);
        tap("order now", cart.txtBtnOrderNow);
        await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The device reports a fix here, a second after the last one. */
    static void deviceAt(android.app.Activity screen, double lat, double lng) {
        // Location permissions are granted and GPS is enabled before any location is sent.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) screen.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // Advancing the looper 1100 ms moves the clocks on by more than a second before the new
        // location is stamped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        // Wall time and elapsed realtime both come from the clocks just advanced, and accuracy is
        // 5 metres.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        org.robolectric.Shadows.shadowOf(lm).simulateLocation(l);
    }

    /** The payment the orders tab shows for the order just placed. */
    static String paymentShownInOrders() {
        // The orders fragment is hosted in a plain FragmentActivity. The app theme is set on it
        // before setup, ahead of inflating any views.
        com.melvalin.client.fragment.FragmentDeliveries deliveries = new com.melvalin.client.fragment.FragmentDeliveries();
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> controller =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class);
        controller.get().setTheme(com.melvalin.client.R.style.AppTheme);
        androidx.fragment.app.FragmentActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, deliveries).commitNow();
        // Waits until the current orders page has orders and a filled payment text.
        await(() -> deliveries.pagerAdapter.current != null && !deliveries.pagerAdapter.current.orders.isEmpty()
                && deliveries.pagerAdapter.current.txtCardNo.getText().length() > 0);
        // the past orders page asks at the same time, behind a loader: wait for its answer too, lest it come in the next test's setup
        await(() -> !AppUtils.loadingDialog.isShowing());
        return deliveries.pagerAdapter.current.txtCardNo.getText().toString();
    }
}
