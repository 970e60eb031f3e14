/*
 * Gives the market tests their shared setup and user actions. signedIn must run first: it starts
 * and resets the local BackendServer, fixes the clock, points AppUtils at the server and writes a
 * signed-in session for user 1 into AppPreferences. The later steps depend on that session.
 * openMarket and shopTab build real screens and block on the main looper until their data has
 * arrived. shopRow scrolls a loaded list, tap checks a view before tapping it, and layOut gives a
 * view a fixed-width layout.
 */
package com.melvalin.client.market;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.MainLooper.idle;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.fragment.FragmentMarketHome;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

import app.model.api.CategoriesItem;
import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;
import checks.User;

/** Shared steps of the market tests: the stand-in, a signed-in user 1, an opened market. */
final class MarketTestSupport {
    static final String PHONE = "+972501234567";
    static final int MARKET_ID = 201;

    private MarketTestSupport() {
    }

    static BackendServer signedIn() {
        System.setProperty("backend.port", "0");
        BackendServer server = BackendServer.start();
        server.reset();
        com.melvalin.client.StandInClock.noon();
        // Both base-URL fields get the same address, because app code may read either one. The
        // address comes from the running server, not from a fixed port.
        AppUtils.baseUrl = server.baseUrl();
        AppUtils.BASE_URL = server.baseUrl();
        Context c = RuntimeEnvironment.getApplication();
        // The token is the server's own token for PHONE with "bearer " in front, so requests are
        // authorised as that user. The login flag, user id "1" and area "1" finish the session the
        // app checks.
        AppPreferences.putString2(c, AppPreferences.loginUserTokenKey, "bearer " + server.tokenFor(PHONE));
        AppPreferences.putBoolean2(c, AppPreferences.isLoginKey, true);
        AppPreferences.putString2(c, AppPreferences.loginUserIdKey, "1");
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdKey, "1");
        return server;
    }

    /** Opens the market as its callers do (extra valueMarketId) and waits for its categories. */
    static MarketDetailsActivity openMarket() {
        return openMarket(MARKET_ID);
    }

    static MarketDetailsActivity openMarket(int marketId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MarketDetailsActivity.class)
                .putExtra("valueMarketId", marketId);
        // setup() takes the activity through create, start and resume. await then blocks until
        // marketLoaded is set, so callers always get a market whose products are present.
        MarketDetailsActivity a = Robolectric.buildActivity(MarketDetailsActivity.class, i).setup().get();
        await(() -> a.marketLoaded);
        return a;
    }

    /** The dashboard on the shop tab for the area the user picked there (Harbour), once its rows came. */
    static FragmentMarketHome shopTab(DashboardActivity d) {
        // The view-area key is written before the tab is selected, so the fragment loads rows for
        // area 1.
        AppPreferences.putString2(d, AppPreferences.selectedAreaIdForViewKey, "1");
        d.selectTab(DashboardActivity.TAB_SHOP);
        FragmentMarketHome home = (FragmentMarketHome) d.tabFragments[DashboardActivity.TAB_SHOP];
        // This needs a non-null adapter with at least one row. An empty result keeps it waiting.
        await(() -> home.categoriesAdapter != null && home.categoriesAdapter.getItemCount() > 0);
        return home;
    }

    /** Scrolls the shop tab's list to the first row that matches, as a user scrolls, and returns it. */
    static View shopRow(FragmentMarketHome home, Predicate<CategoriesItem> which) {
        RecyclerView list = home.recycleViewCategories;
        int position = 0;
        // The search starts at position 0 and returns the first match. If no item matches, get
        // throws IndexOutOfBoundsException and the test fails.
        while (!which.test(home.categoriesAdapter.items.get(position))) {
            position++;
        }
        list.scrollToPosition(position);
        // Idling lets the scroll's layout pass run. Without it, findViewHolderForAdapterPosition
        // can return null for a row that is not yet bound.
        idle(500);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap that fails the test when a user could not make it. */
    static void tap(String what, View v) {
        // User.cannotTap returns null for a view a user could tap. Any other value fails here with
        // the label what, before the tap is made.
        assertNull(what, User.cannotTap(v));
        User.tap(what, v);
    }

    static void layOut(View view) {
        // The width is exactly 1080 px and the height at most 4000 px. Layout then uses the
        // measured height, so a RecyclerView creates its rows and getChildAt can find them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
