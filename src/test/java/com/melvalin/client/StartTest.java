package com.melvalin.client;

import static com.melvalin.client.MainLooper.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.MarketDetailsActivity;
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

import app.util.AppPreferences;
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
    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("backend.port", "0"); // a free loopback port
        String url = BackendServer.start().baseUrl();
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = accept(splash, launch(splash, print), print);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        run(3000);
        if (print) show("Dashboard, home tab", dashboard.getWindow().getDecorView());
        RecyclerView areas = dashboard.findViewById(R.id.recycleViewAreasMap);
        View area = areas.getChildAt(1);
        tap("area", area.findViewById(R.id.llRow));
        run(3000);
        if (print) show("Dashboard, home tab, area " + ((TextView) area.findViewById(R.id.txtAreaName)).getText(), dashboard.getWindow().getDecorView());
        return dashboard;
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
