/*
 * Helpers shared by the profile and orders tests. backend starts (or reuses) the test server,
 * resets it, fixes the clock, turns clicks back on, and points the app's base URLs at the server,
 * so it must run before any screen is built. signIn then writes a session for user 1 into the
 * app's preferences, and host puts a fragment into a themed activity. tap and click run the main
 * looper around each click so that posted work, including ButterKnife's re-enabling of clicks, has
 * finished before the next step. The remaining helpers post or fetch orders over plain HTTP, fix
 * the backend's clock relative to noon, and collect views of a given type from a view tree.
 */
package com.melvalin.client.profile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvalin.client.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

/** Shared steps of the profile and orders tests: the backend stand-in, waiting for replies, finding views. */
final class ProfileTestSupport {
    /**
     * The phone number of the signed-in user, under which the backend issues tokens and
     * verification codes.
     */
    static final String PHONE = "+972501234567";

    private ProfileTestSupport() {
    }

    /** The stand-in with its data as the file has it; the app pointed at it. */
    static BackendServer backend() {
        // Retrofit answers on the main thread only where it sees a device's VM, as on a phone
        System.setProperty("java.vm.name", "Dalvik");
        BackendServer server;
        try {
            server = BackendServer.start();
        } catch (IllegalStateException portTaken) {
            // another build on this machine holds the default port: any free one
            System.setProperty("backend.port", "0");
            server = BackendServer.start();
        }
        // Called every time backend() runs, so each test starts from the server's reset state no
        // matter what earlier tests changed.
        server.reset();
        com.melvalin.client.StandInClock.noon();
        // Turns on again any clicks that an earlier test left disabled; see click.
        enableClicks();
        // Both base URL fields get the server's address, so requests reach it whichever field a
        // caller reads.
        AppUtils.baseUrl = server.baseUrl();
        AppUtils.BASE_URL = server.baseUrl();
        return server;
    }

    /** Signs user 1 in as the app keeps a session. */
    static void signIn(Context c, BackendServer server) {
        // The token is stored with its "bearer " prefix as a ready header value; together with
        // user id 1 and the login flag, the app treats the device as signed in.
        AppPreferences.putString2(c, AppPreferences.loginUserTokenKey, "bearer " + server.tokenFor(PHONE));
        AppPreferences.putString2(c, AppPreferences.loginUserIdKey, "1");
        AppPreferences.putBoolean2(c, AppPreferences.isLoginKey, true);
    }

    /** A plain activity (with the app's theme) showing the fragment, as a tab would. */
    static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup because its views inflate during onCreate,
        // and the app's styled widgets need the theme at that point.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        // commitNow runs the transaction synchronously, so the fragment's view already exists when
        // host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * A tap. ButterKnife lets one click through until its re-enabling post has run on the main
     * looper, so the looper runs after each tap (a test that ended before it ran left clicks off:
     * setUp turns them back on).
     */
    static void click(View v) {
        v.performClick();
        // Runs the click's posted work, which includes the post that re-enables clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap a user makes: fails when the view is not shown, has no size or carries nothing; then as click. */
    static void tap(String what, View v) {
        // Idles first so that pending layout and posts have settled and cannotTap judges the view
        // as it currently stands.
        shadowOf(Looper.getMainLooper()).idle();
        // The assertion message is what, so a failed check names the control; cannotTap returns
        // null when a user could tap.
        org.junit.Assert.assertNull(what, checks.User.cannotTap(v));
        checks.User.tap(what, v);
        // Idles again after the tap so the click's results and the re-enabling post have run
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the dialog shown last. */
    static View dialogView() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so that a dialog a tap has just asked for is actually showing; when no
        // dialog has been shown, getLatestDialog is null and this line throws.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void enableClicks() {
        try {
            // Sets the private static field through reflection; setBoolean's null target works
            // because the field is static.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field is renamed or removed, every test fails here at setup rather than later
            // on a click that never arrives.
            throw new IllegalStateException(e);
        }
    }

    /** Places a pickup order of one dish at store 101 for user 1 straight at the stand-in; answers its number. */
    static String placeOrder(BackendServer server) throws Exception {
        // The delivery fragment is spliced in between the meals and the payment method, so it must
        // be bare JSON members with no leading or trailing comma.
        return placeOrder(server, "\"DeliveryType\":\"Pickup\"");
    }

    /** As placeOrder, delivered (with a driver) to an address near the store. */
    static String placeDeliveryOrder(BackendServer server) throws Exception {
        return placeOrder(server, "\"DeliveryType\":\"Delivery\",\"Latitude\":\"32.082\",\"Longitude\":\"34.782\"");
    }

    /** The stand-in's answer about one of user 1's orders. */
    static JsonObject order(BackendServer server, String id) throws Exception {
        // The path uses lower-case api/orders, and the request carries the same bearer token that
        // signIn stores.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "api/orders/" + id).openConnection();
        http.setRequestProperty("Authorization", "bearer " + server.tokenFor(PHONE));
        // getInputStream throws an IOException on an error status, so a failed lookup fails the
        // calling test.
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String placeOrder(BackendServer server, String delivery) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "api/Orders/v5/newOrder").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "bearer " + server.tokenFor(PHONE));
        http.setRequestProperty("Content-Type", "application/json");
        // For a pickup order the body reads
        // {"restaurantId":101,"OrderMeals":[{"MealId":5001,"Quantity":1}],"DeliveryType":"Pickup","paymentMethod":"CASH"}.
        http.getOutputStream().write(("{\"restaurantId\":101,\"OrderMeals\":[{\"MealId\":5001,\"Quantity\":1}],"
                + delivery + ",\"paymentMethod\":\"CASH\"}").getBytes(StandardCharsets.UTF_8));
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The reply carries its headers as an array of key/value objects; the order id is the
        // first element of the value array under OrderId.
        for (JsonElement header : reply.getAsJsonArray("headers")) {
            JsonObject h = header.getAsJsonObject();
            if (h.get("key").getAsString().equals("OrderId")) return h.getAsJsonArray("value").get(0).getAsString();
        }
        // When no OrderId header is present, the whole reply goes into the message so the failure
        // shows what the server said.
        throw new IllegalStateException("no order placed: " + reply);
    }

    /** The stand-in's clock at today's noon (stores open), moved on by minutes. */
    static void setTime(int minutesAfterNoon) {
        // Today at noon in the system zone; setTime(90), for example, moves the clock to 13:30 of
        // the same day.
        ZonedDateTime noon = ZonedDateTime.now().withHour(12).withMinute(0).withSecond(0).withNano(0);
        // The clock is a static field of BackendServer, so the fixed time holds for every later
        // request until it is set again.
        BackendServer.clock = Clock.fixed(noon.plusMinutes(minutesAfterNoon).toInstant(), ZoneId.systemDefault());
    }

    /**
     * Depth-first and pre-order, with the root included when it matches; callers depend on this
     * order when they pick get(0) or get(1).
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(find(g.getChildAt(i), type));
        }
        return out;
    }
}
