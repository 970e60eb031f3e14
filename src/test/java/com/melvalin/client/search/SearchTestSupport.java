/*
 * Shared helpers for the search tests. signIn starts and resets the BackendServer, points both of
 * the app's base-URL fields at it, and writes the preferences of a signed-in English user; it must
 * run before a screen opens, so the activity reads them. open starts GlobalSearchActivity with the
 * bundle its home tab passes, and idle and waitFor run the main looper through MainLooper. rows
 * and shown force a very tall layout so every row exists as a child. tapRow instead scrolls the
 * list as it is laid out on screen and taps only a row that User.cannotTap returns null for.
 */
package com.melvalin.client.search;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.MainLooper;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchNavigationType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

/** Shared steps of the search tests: a signed-in user on the stand-in and the search screen opened as the home tab opens it. */
final class SearchTestSupport {
    /**
     * The phone number the server issues the sign-in token for.
     */
    static final String PHONE = "+972501234567";

    private SearchTestSupport() {
    }

    static BackendServer signIn() {
        System.setProperty("backend.port", "0"); // a free loopback port
        BackendServer server = BackendServer.start();
        server.reset();
        com.melvalin.client.StandInClock.noon();
        AppUtils.baseUrl = server.baseUrl();
        AppUtils.BASE_URL = server.baseUrl();
        Context c = RuntimeEnvironment.getApplication();
        // The token is stored with a bearer prefix, together with the login flag, user id 1 and
        // area id 1.
        AppPreferences.putString2(c, AppPreferences.loginUserTokenKey, "bearer " + server.tokenFor(PHONE));
        AppPreferences.putBoolean2(c, AppPreferences.isLoginKey, true);
        AppPreferences.putString2(c, AppPreferences.loginUserIdKey, "1");
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdKey, "1");
        // English is why the tests find names such as Harbour Pizza in that language.
        AppPreferences.putString2(c, AppPreferences.selectedLanguageKey, "en");
        return server;
    }

    /** The bundle FragmentRestaurantHome's search button passes. */
    static ActivityController<GlobalSearchActivity> open() {
        Bundle b = new Bundle();
        b.putSerializable("recentSearchCategories", "[]");
        b.putSerializable("navigationTypeTag", GlobalSearchNavigationType.FROM_RESTAURANT);
        b.putSerializable("selectedAreaId", "");
        b.putSerializable("dataTags", "[]");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GlobalSearchActivity.class).putExtra("searchBundle", b);
        // Idles after setup so the screen's first requests and layout finish before the caller
        // uses it.
        ActivityController<GlobalSearchActivity> c = Robolectric.buildActivity(GlobalSearchActivity.class, i).setup();
        idle(300);
        return c;
    }

    static void type(GlobalSearchActivity a, String text) {
        a.binding.edtSearch.setText(text);
        // Returns on either results or the empty state, so it works for words that match nothing.
        waitFor(() -> a.binding.searchResultRecycleView.getVisibility() == View.VISIBLE
                || a.binding.emptyScreenLayout.getVisibility() == View.VISIBLE);
    }

    /** The activity the screen started last, or null. */
    static Intent started() {
        // Robolectric removes the intent it returns, so a second call gives the next one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle(long ms) {
        MainLooper.idle(ms);
    }

    static void waitFor(BooleanSupplier done) {
        MainLooper.waitFor(done);
    }

    /** Lays the list out at phone size and returns its shown rows. */
    static List<View> rows(RecyclerView list) {
        // A horizontal list gets 20000 px of width so every item fits in a row; a vertical one
        // gets a 1080 px phone width. Both get 20000 px of height, so the list creates a child for
        // every row within that height.
        int width = list.getLayoutManager().canScrollHorizontally() ? 20000 : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 20000);
        List<View> out = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            out.add(list.getChildAt(k));
        }
        return out;
    }

    /** The texts of a list's rows, laid out. */
    static String shown(RecyclerView list) {
        rows(list);
        return texts(list);
    }

    /** All texts shown in a view tree. */
    static String texts(View v) {
        // Walks the tree depth first and puts a newline after each TextView's text; views that are
        // neither give an empty string.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                sb.append(texts(((ViewGroup) v).getChildAt(k)));
            }
        }
        return sb.toString();
    }

    /** As a user finds it: scrolls the list as laid out on screen until a row showing text can be tapped, and taps it. */
    static void tapRow(RecyclerView list, String text) {
        tapRow(list, text, 0);
    }

    /** As tapRow, tapping the row's view with the given id (0: the row itself). */
    static void tapRow(RecyclerView list, String text, int id) {
        // Starts from the top each time, because the list may have been scrolled by an earlier
        // call.
        list.scrollToPosition(0);
        idle(200);
        for (int i = 0; i < 30; i++) {
            for (int k = 0; k < list.getChildCount(); k++) {
                // findViewById can give null; texts(null) is empty, so such a row is skipped.
                View row = id == 0 ? list.getChildAt(k) : list.getChildAt(k).findViewById(id);
                if (texts(row).contains(text) && checks.User.cannotTap(row) == null) {
                    checks.User.tap(text, row);
                    return;
                }
            }
            // Scrolls half the list's height per step, at least 1 px, for up to 30 steps; for
            // example, a list 1800 px high is searched over 27000 px.
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            idle(200);
        }
        throw new AssertionError("a user finds no row showing " + text + " in:\n" + texts(list));
    }

    static View rowShowing(RecyclerView list, String text) {
        // Unlike tapRow, this uses the 20000 px layout, so it finds rows beyond the screen without
        // scrolling.
        waitFor(() -> shown(list).contains(text));
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in:\n" + shown(list));
    }
}
