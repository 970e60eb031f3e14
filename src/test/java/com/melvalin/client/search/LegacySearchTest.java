package com.melvalin.client.search;

import static com.melvalin.client.search.SearchTestSupport.idle;
import static com.melvalin.client.search.SearchTestSupport.rowShowing;
import static com.melvalin.client.search.SearchTestSupport.shown;
import static com.melvalin.client.search.SearchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.SearchItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import app.db.CartDatabase;
import backend.BackendServer;

/** The older search screen, started directly (nothing in the app opens it), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacySearchTest {

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        SearchTestSupport.signIn();
        // noon: the stores are open
        ZonedDateTime noon = ZonedDateTime.now().withHour(12).withMinute(0).withSecond(0).withNano(0);
        BackendServer.clock = Clock.fixed(noon.toInstant(), ZoneId.systemDefault());
    }

    @After
    public void tearDown() {
        BackendServer.clock = Clock.systemDefaultZone();
    }

    private static SearchActivity open(boolean fromRestaurant) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("isFromRestaurant", fromRestaurant)
                .putParcelableArrayListExtra("arrayList", new ArrayList<SearchItem>());
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
        idle(300);
        return a;
    }

    private static void type(SearchActivity a, String text) {
        a.edtSearch.setText(text);
        waitFor(() -> a.recycleViewSearch.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWordShowsTheRestaurantMealsThatHoldIt() {
        SearchActivity a = open(true);
        type(a, "bowl");
        String shown = shown(a.recycleViewSearch);
        assertTrue(shown, shown.contains("Falafel bowl") && shown.contains("Tofu bowl"));
        assertFalse(shown, shown.contains("Kebab plate"));
    }

    @Test
    public void aWordShowsTheMarketProductsThatHoldIt() {
        SearchActivity a = open(false);
        type(a, "toma");
        String shown = shown(a.recycleViewSearch);
        assertTrue(shown, shown.contains("Tomatoes"));
        assertFalse(shown, shown.contains("Bananas"));
    }

    @Test
    public void aMealTappedOpensItsDialogAndAddingPutsItInTheCart() {
        SearchActivity a = open(true);
        type(a, "falafel");
        rowShowing(a.recycleViewSearch, "Falafel bowl").findViewById(R.id.rlRow).performClick();
        idle(300);
        Dialog dialog = a.adapter.dealDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Falafel bowl", ((TextView) dialog.findViewById(R.id.txt_food_name)).getText().toString());
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());

        Cursor foods = new CartDatabase(a).getFoodsByRestaurantId("103");
        assertEquals(1, foods.getCount());
        foods.moveToFirst();
        assertEquals("5201", foods.getString(2));
        foods.close();
    }
}
