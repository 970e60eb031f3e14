package com.melvalin.client;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.MainLooper.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.DashboardActivity;
import com.goodiebag.pinview.Pinview;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.fragment.FragmentRestaurantHome;
import com.melvalin.client.service.MyServiceUpdateAllDBData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.notification.reschedule.RescheduleMessage;
import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;
import checks.User;

/** The start: splash, terms, dashboard and its home tab, a second launch and a deep link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp") // a tall screen, so every row of the lists is laid out
public class StartTest {
    /**
     * Starts the backend stand-in (or takes the one another test started, on whatever port) and
     * points the remote-config settings, which the splash reads, at it.
     */
    static BackendServer backend;

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("backend.port", "0"); // a free loopback port
        backend = BackendServer.start();
        StandInClock.noon();
        String url = backend.baseUrl();
        Path settings = Files.createTempFile("remote-config", ".json");
        Files.writeString(settings, Files.readString(Paths.get("stubs/firebase-remote-config.json")).replace("http://127.0.0.1:8089/", url));
        System.setProperty("firebase.remoteconfig.file", settings.toString());
    }

    /** Starts an activity, waits out its splash and returns the terms dialog (null if none). */
    static Dialog launch(Activity activity, boolean print) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        run(4000);
        if (print) show("Splash", activity.getWindow().getDecorView());
        Dialog terms = ShadowDialog.getLatestDialog();
        return terms != before ? terms : null;
    }

    /** Ticks the privacy box and submits; returns the screen the activity starts next. */
    static Intent accept(Activity activity, Dialog terms, boolean print) {
        if (print) show("Terms", terms.getWindow().getDecorView());
        tap("privacy", terms.findViewById(R.id.llBtnCheckBoxPrivacy));
        tap("submit", terms.findViewById(R.id.txtBtnSubmit));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A first start: splash, terms, dashboard, then the first area of the home tab's list. */
    static DashboardActivity firstStart(boolean print) throws Exception {
        DashboardActivity dashboard = toDashboard(print);
        run(3000);
        if (print) show("Dashboard, home tab", dashboard.getWindow().getDecorView());
        RecyclerView areas = dashboard.findViewById(R.id.recycleViewAreasMap);
        View area = areas.getChildAt(1);
        tap("area", area.findViewById(R.id.llRow));
        run(3000);
        if (print) show("Dashboard, home tab, area " + ((TextView) area.findViewById(R.id.txtAreaName)).getText(), dashboard.getWindow().getDecorView());
        return dashboard;
    }

    /** Splash and terms to the dashboard, as a first-time user. */
    static DashboardActivity toDashboard(boolean print) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = accept(splash, launch(splash, print), print);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
    }

    /** The texts of the visible TextViews under v, one a line. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static void show(String screen, View v) {
        User.look(screen.replaceAll("[^A-Za-z0-9]+", "_"), v);
    }

    /** Taps v as a user would, failing when a user could not (not shown, no size, nothing on it). */
    static void tap(String what, View v) {
        String why = User.cannotTap(v);
        assertNull(what + ": " + why, why);
        User.tap(what, v);
    }

    /**
     * A user taps each tab, picks Hills from the area header, signs in from the menu and comes
     * back to a working dashboard; the data comes in the app's language (English).
     */
    @Test
    public void userTapsTheTabsPicksAnAreaAndSignsIn() throws Exception {
        journey(firstStart(false), false);
    }

    /** After the first start: each tab, Hills from the area header, sign-in from the menu, the dashboard again. */
    static DashboardActivity journey(DashboardActivity dashboard, boolean print) throws Exception {
        int[] tabs = {R.id.ll_btn_tab_shop, R.id.ll_btn_tab_deliveries, R.id.ll_btn_tab_cart, R.id.ll_btn_tab_profile, R.id.ll_btn_tab_home};
        for (int i = 0; i < tabs.length; i++) {
            tap("tab " + (i + 1) % 5, dashboard.findViewById(tabs[i]));
            run(1500);
            assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("tab" + (i + 1) % 5).isVisible());
            if (print) show("Tab " + (i + 1) % 5, dashboard.getWindow().getDecorView());
        }
        View homeTab = dashboard.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        tap("area header", homeTab.findViewById(R.id.llBtnArea));
        run(300);
        if (print) show("Area list", AppUtils.areaListDialog.getWindow().getDecorView());
        tap("Hills", row(AppUtils.areaListDialog.findViewById(R.id.recycleViewAreas), "Hills"));
        run(3000);
        String home = texts(dashboard.findViewById(R.id.frame_container));
        assertTrue(home, home.contains("Hills Grill")); // in the app's language
        assertEquals("2", AppPreferences.getString2(dashboard, AppPreferences.selectedAreaIdKey)); // the pick stays
        assertEquals("2", AppPreferences.getString2(dashboard, AppPreferences.selectedAreaIdForViewKey));

        View hills = dashboard.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        tap("menu", hills.findViewById(R.id.imgBtnMenu));
        frames(dashboard, () -> hills.findViewById(R.id.llBtnContactSlider).isShown()); // the drawer slides in
        if (print) show("Menu", hills.findViewById(R.id.left_drawer));
        tap("contact us", hills.findViewById(R.id.llBtnContactSlider));
        DrawerLayout drawer = hills.findViewById(R.id.drawer_layout);
        frames(dashboard, () -> !drawer.isDrawerOpen(GravityCompat.START) && !drawer.isDrawerVisible(GravityCompat.START)); // and out
        View phoneStep = AppUtils.firstDialog.getWindow().getDecorView();
        User.type("country code", find(phoneStep, EditText.class).get(0), "972");
        User.type("phone", find(phoneStep, EditText.class).get(1), "501234567");
        tap("send code", find(phoneStep, Button.class).get(0));
        await(() -> AppUtils.secondDialog != null && AppUtils.secondDialog.isShowing());
        run(300);
        View codeStep = AppUtils.secondDialog.getWindow().getDecorView();
        find(codeStep, Pinview.class).get(0).setValue(backend.codeFor("+972501234567"));
        tap("verify", find(codeStep, Button.class).get(0));
        await(() -> DashboardActivity.callOptionsLayout.getContext() != dashboard); // the dashboard is made again
        DashboardActivity again = (DashboardActivity) DashboardActivity.callOptionsLayout.getContext();
        run(3000); // the recreated dashboard runs (the map fragments are let go with a null callback)
        assertTrue(AppPreferences.getBoolean2(again, AppPreferences.isLoginKey));
        View homeAgain = again.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        DrawerLayout menu = homeAgain.findViewById(R.id.drawer_layout);
        if (menu.isDrawerOpen(GravityCompat.START)) { // the menu comes back open after the recreate: the user closes it
            tap("close menu", homeAgain.findViewById(R.id.imgBtnCloseSlider));
            frames(again, () -> !menu.isDrawerVisible(GravityCompat.START));
        }
        assertTrue(texts(homeAgain).contains("Hills Grill"));
        if (print) show("Dashboard after sign-in", again.getWindow().getDecorView());
        tap("profile tab", again.findViewById(R.id.ll_btn_tab_profile));
        run(1500);
        if (print) show("Profile tab after sign-in", again.getWindow().getDecorView());
        // one home tab, restored and now hidden: its texts don't show under the profile tab
        List<Fragment> homes = new ArrayList<>();
        for (Fragment f : again.getSupportFragmentManager().getFragments()) if (f instanceof FragmentRestaurantHome) homes.add(f);
        assertEquals(1, homes.size());
        assertFalse(homes.get(0).isVisible());
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("tab" + DashboardActivity.TAB_PROFILE).isVisible());
        return again;
    }

    /** With location allowed, the first fix inside Harbour loads Harbour's page. */
    @Test
    public void firstFixInsideAnAreaLoadsItsPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DashboardActivity dashboard = toDashboard(false);
        run(1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.08);
        fix.setLongitude(34.78);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        run(3000);
        String home = texts(dashboard.findViewById(R.id.frame_container));
        assertTrue(home, home.contains("Harbour Pizza"));
    }

    /** A visitor who picked no area follows the fix: the next start, with the fix in Hills, loads Hills' page. */
    @Test
    public void nextStartWithoutAPickFollowsTheFix() throws Exception {
        firstFixInsideAnAreaLoadsItsPage();
        DashboardActivity again = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        run(1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.77);
        fix.setLongitude(35.21);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        run(3000);
        String home = texts(again.findViewById(R.id.frame_container));
        assertTrue(home, home.contains("Hills Grill"));
    }

    /** A rescheduled order opens the dashboard with its sheet, which tells the order and the new time. */
    @Test
    public void rescheduledOrderSheetTellsTheTime() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class);
        open.putExtra("RESCHEDULED_ORDER_INTENT", new RescheduleMessage("4711", "Order rescheduled", "", "2026-12-15T18:30:00Z"));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, open).setup().get();
        await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("OrderRescheduled_Bottom") != null);
        DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("OrderRescheduled_Bottom");
        String message = ((TextView) sheet.getDialog().findViewById(R.id.txtMessage)).getText().toString();
        assertTrue(message, message.matches(".*4711.* to \\d\\d:\\d\\d"));
    }

    /** Draws the screen's frames (which run its animations) until the condition holds. */
    static void frames(Activity screen, BooleanSupplier condition) {
        View root = screen.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        await(() -> {
            root.draw(new Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    /** The row of a list whose texts hold the given word. */
    static View row(RecyclerView list, String word) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(word)) return list.getChildAt(i).findViewById(R.id.llRow);
        return null;
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    @Test
    public void splashThroughTermsToDashboard() throws Exception {
        DashboardActivity dashboard = firstStart(false);
        String home = texts(dashboard.findViewById(R.id.frame_container));
        assertTrue(home, home.contains("Harbour Pizza") || home.contains("פיצה נמל"));
    }

    @Test
    public void dashboardRefreshesTheAdsInTheBackground() throws Exception {
        DashboardActivity dashboard = firstStart(false);
        Intent started = shadowOf(dashboard).getNextStartedService();
        assertEquals(MyServiceUpdateAllDBData.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyServiceUpdateAllDBData.class, started).create().get().onHandleIntent(started);
        run(1000);
        String ads = AppPreferences.getString2(dashboard, AppPreferences.mainResponseDataHistoryMealsKey);
        assertTrue(ads, ads.contains("\"restaurants\":[{"));
    }

    @Test
    public void secondLaunchSkipsTerms() throws Exception {
        firstStart(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(launch(splash, false));
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensMarket() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?type=Market&marketId=201&areaId=1"));
        SplashDeepLinkActivity splash = Robolectric.buildActivity(SplashDeepLinkActivity.class, link).setup().get();
        Dialog terms = launch(splash, false);
        assertNotNull(terms);
        // "read more" opens the terms page that the remote config names
        terms.findViewById(R.id.llBtnReadMore).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && page.getDataString().endsWith("/terms"));
        Intent next = accept(splash, terms, false);
        assertEquals(MarketDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("valueMarketId", 0));
        MarketDetailsActivity market = Robolectric.buildActivity(MarketDetailsActivity.class, next).setup().get();
        run(1000);
        assertEquals(201, market.marketId);
        // A guest is asked to sign in before the market loads.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login != terms && login.isShowing());
    }
}
