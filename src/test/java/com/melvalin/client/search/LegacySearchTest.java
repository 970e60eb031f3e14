/*
 * Robolectric tests that start SearchActivity straight from an Intent, type into its search box
 * and check which rows the results list shows. They also tap rows to open meal, deal and product
 * views and then read the cart database to see what was stored. setUp signs in and pins
 * BackendServer.clock to today's noon, and tearDown puts the ticking clock back. The helpers chain
 * together: open builds and resumes the activity, type sets the text and waits for results, tap
 * clicks a view inside a row and lays the list out again, and spinnerStops covers searches that
 * end with no results.
 */
package com.melvalin.client.search;

import static com.melvalin.client.search.SearchTestSupport.idle;
import static com.melvalin.client.search.SearchTestSupport.rowShowing;
import static com.melvalin.client.search.SearchTestSupport.shown;
import static com.melvalin.client.search.SearchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.MainLooper;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import app.cart.select.ProductDetailsBottomSheet;
import app.db.CartDatabase;
import app.ui.binding.ProductDetailBinding;
import app.util.AppUtils;
import backend.BackendServer;
import checks.User;

/** The older search screen, started directly (nothing in the app opens it), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacySearchTest {

    @Before
    public void setUp() {
        // Routes Android log output to standard output, so the activity's logging shows in the
        // test run.
        ShadowLog.stream = System.out;
        SearchTestSupport.signIn();
        // noon: the stores are open
        ZonedDateTime noon = ZonedDateTime.now().withHour(12).withMinute(0).withSecond(0).withNano(0);
        // BackendServer.clock is a static field shared by every test, so it is fixed here and
        // reset in tearDown.
        BackendServer.clock = Clock.fixed(noon.toInstant(), ZoneId.systemDefault());
    }

    @After
    public void tearDown() {
        // Puts back a ticking system clock so that later test classes don't see the frozen noon.
        BackendServer.clock = Clock.systemDefaultZone();
    }

    /**
     * fromRestaurant picks the kind of search: true finds restaurant meals and deals, false finds
     * market products. The arrayList extra is always an empty list, and setup() takes the activity
     * through create, start and resume.
     */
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
        // Results arrive asynchronously, so this waits for the list to become visible instead of
        // sleeping. A word with no match leaves the list GONE, so the no-match tests use
        // spinnerStops instead.
        waitFor(() -> a.recycleViewSearch.getVisibility() == View.VISIBLE);
    }

    /** Taps the view with the given id in the list's row that shows text, then lays the list out again (a frame). */
    private static void tap(RecyclerView list, String text, int id) {
        rowShowing(list, text).findViewById(id).performClick();
        idle(300);
        // shown's return value is ignored here; the call is made only to lay the list out again
        // after the click.
        shown(list);
    }

    /** The contents list of the add-on group titled title, in a deal meal's add-on panel. */
    private static RecyclerView contents(RecyclerView groups, String title) {
        // Each group row in the add-on panel carries its own nested recycle_food_addons list, for
        // example the Crust group's list of crusts.
        return rowShowing(groups, title).findViewById(R.id.recycle_food_addons);
    }

    private static String text(Dialog dialog, int id) {
        // Assumes the id names a TextView inside the dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aWordShowsTheRestaurantMealsThatHoldIt() {
        SearchActivity a = open(true);
        type(a, "bowl");
        String shown = shown(a.recycleViewSearch);
        // The shown text is used as the assertion message, so a failure prints what the list
        // actually held.
        assertTrue(shown, shown.contains("Falafel bowl") && shown.contains("Tofu bowl"));
        assertFalse(shown, shown.contains("Kebab plate"));
    }

    @Test
    public void aWordShowsTheMarketProductsThatHoldIt() {
        SearchActivity a = open(false);
        // A partial word is enough: "toma" finds "Tomatoes".
        type(a, "toma");
        String shown = shown(a.recycleViewSearch);
        assertTrue(shown, shown.contains("Tomatoes"));
        assertFalse(shown, shown.contains("Bananas"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMealTappedOpensItsDialogAndAddingPutsItInTheCart() {
        SearchActivity a = open(true);
        type(a, "falafel");
        idle(300);
        User.look("legacy_search", a.getWindow().getDecorView());
        SearchTestSupport.tapRow(a.recycleViewSearch, "Falafel bowl", R.id.rlRow);
        idle(300);
        // A plain meal opens the adapter's dealDialog, a deal opens addonDialog, and the deal
        // summary is extraDialog.
        Dialog dialog = a.adapter.dealDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Falafel bowl", ((TextView) dialog.findViewById(R.id.txt_food_name)).getText().toString());
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        // The dialog closing is what signals that the add has finished.
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());

        // A fresh CartDatabase on the activity context reads what the dialog wrote; a count of 1
        // shows that one add made one row.
        Cursor foods = new CartDatabase(a).getFoodsByRestaurantId("103");
        assertEquals(1, foods.getCount());
        foods.moveToFirst();
        assertEquals("5201", foods.getString(2));
        foods.close();
    }

    @Test
    public void aDealPickedGroupByGroupGoesIntoTheCart() {
        SearchActivity a = open(true);
        type(a, "family");
        rowShowing(a.recycleViewSearch, "Family deal").findViewById(R.id.rlRow).performClick();
        idle(300);
        Dialog dialog = a.adapter.addonDialog;
        assertTrue(dialog.isShowing());
        RecyclerView meals = dialog.findViewById(R.id.recycle_view_addons);
        RecyclerView addons = dialog.findViewById(R.id.recycleViewDealMealAddons);
        assertEquals("Pizzas", text(dialog, R.id.txtGroupTitle));
        // "1/2" means the first of the deal's two groups is showing.
        assertEquals("1/2", text(dialog, R.id.txtGroupNo));
        String pizzas = shown(meals);
        assertTrue(pizzas, pizzas.contains("Margherita") && pizzas.contains("Four cheeses"));

        // one pizza (min 1, max 1) with its crust; Next closes the pizza's add-ons, then checks the group
        tap(meals, "Margherita", R.id.rl_btn_check);
        tap(contents(addons, "Crust"), "Thin", R.id.rl_btn_check);
        dialog.findViewById(R.id.llBtnNext1).performClick();
        // The idle between the two Next clicks lets the first click's change apply before the
        // second click is handled.
        idle(300);
        dialog.findViewById(R.id.llBtnNext1).performClick();
        idle(300);
        assertEquals("a pizza picked: the second group shows", "Drinks", text(dialog, R.id.txtGroupTitle));

        // drinks (min 2, max 2): the first pick stands although the group holds fewer than its minimum
        tap(meals, "Lemonade", R.id.rl_btn_check);
        View lemonade = rowShowing(meals, "Lemonade");
        assertEquals("the first drink is taken though the group asks for two", View.VISIBLE, lemonade.findViewById(R.id.llAddonCount).getVisibility());
        assertEquals("1", ((TextView) lemonade.findViewById(R.id.txtAddonCount)).getText().toString());
        // The add button raises Lemonade from 1 to 2, which meets the Drinks group's minimum and
        // maximum of 2 before adding.
        tap(meals, "Lemonade", R.id.imgBtnAddonAdd);
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        idle(300);
        // Adding from the deal dialog opens this summary instead of writing to the cart; only the
        // summary's own button stores the deal.
        Dialog summary = a.adapter.extraDialog;
        assertTrue(summary.isShowing());
        assertEquals("Family deal", text(summary, R.id.txtDealName));
        summary.findViewById(R.id.llBtnAddToCart).performClick();
        // Waits on the deal dialog, not the summary, for the sign that the add is done.
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());

        Cursor deals = new CartDatabase(a).getDealsByRestaurantId("101");
        assertEquals(1, deals.getCount());
        deals.moveToFirst();
        // Deal columns are read by name: the deal's id, a quantity of 1, and the picked add-ons as
        // one string.
        assertEquals("7001", deals.getString(deals.getColumnIndex("cartDeal_col_id")));
        assertEquals("1", deals.getString(deals.getColumnIndex("cartDeal_col_qty")));
        String picked = deals.getString(deals.getColumnIndex("cartDeal_col_addons"));
        deals.close();
        // The absent "Four cheeses" shows that only the tapped pizza was stored, not every pizza
        // in the group.
        assertTrue(picked, picked.contains("Margherita") && !picked.contains("Four cheeses") && picked.contains("Lemonade"));
    }

    @Test
    public void aMealGroupWithAMinimumRefusesAddingUntilEnoughArePicked() {
        SearchActivity a = open(true);
        type(a, "margherita");
        rowShowing(a.recycleViewSearch, "Margherita").findViewById(R.id.rlRow).performClick();
        idle(300);
        Dialog dialog = a.adapter.dealDialog;
        RecyclerView addons = dialog.findViewById(R.id.recycle_view_addons);
        assertEquals("Toppings", text(dialog, R.id.txtGroupTitle));
        // Next moves on from Toppings with nothing picked, so only Crust blocks the add.
        dialog.findViewById(R.id.llBtnNext1).performClick();
        idle(300);
        assertEquals("Crust", text(dialog, R.id.txtGroupTitle));

        // Crust asks for one (min 1): nothing picked, adding is refused
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        idle(300);
        assertTrue(dialog.isShowing());
        // The refusal toast is the apputils_select_min string formatted with Crust's minimum of 1.
        assertEquals(a.getString(R.string.apputils_select_min, 1), ShadowToast.getTextOfLatestToast());
        // Zero rows confirms that the refused add wrote nothing.
        Cursor none = new CartDatabase(a).getFoodsByRestaurantId("101");
        assertEquals(0, none.getCount());
        none.close();

        tap(addons, "Thin", R.id.rl_btn_check);
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        Cursor foods = new CartDatabase(a).getFoodsByRestaurantId("101");
        assertEquals(1, foods.getCount());
        foods.moveToFirst();
        assertEquals("5001", foods.getString(2));
        String chosen = foods.getString(foods.getColumnIndex("cartFood_col_addons"));
        foods.close();
        // Only the tapped crust is stored, so "Thick" must be missing.
        assertTrue(chosen, chosen.contains("Thin") && !chosen.contains("Thick"));
    }

    @Test
    public void aProductTappedOpensItsSheet() {
        SearchActivity a = open(false);
        type(a, "toma");
        idle(300);
        SearchTestSupport.tapRow(a.recycleViewSearch, "Tomatoes", R.id.rlRow);
        // The product sheet is a fragment added under the tag "ProductDetails_Bottom", so this
        // polls until the fragment manager has it.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("ProductDetails_Bottom") != null);
        ProductDetailsBottomSheet sheet = (ProductDetailsBottomSheet) a.getSupportFragmentManager().findFragmentByTag("ProductDetails_Bottom");
        assertNotNull(sheet);
        idle(300);
        // The sheet's binding field is cast to ProductDetailBinding to read the product title.
        String title = ((ProductDetailBinding) sheet.binding).txtProductTitle.getText().toString();
        assertTrue(title, title.contains("Tomatoes"));
    }

    /** Types text and waits until the spinner that the search shows is off again; false if it never goes off. */
    private static boolean spinnerStops(SearchActivity a, String text) {
        a.edtSearch.setText(text);
        // MainLooper.waitFor returns a boolean rather than failing on its own, which lets each
        // caller assert with its own message.
        return MainLooper.waitFor(() -> a.progressBar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aWordMatchingNoProductStopsTheSpinner() {
        SearchActivity a = open(false);
        // "zzzq" matches no product, so the spinner must go off while the results list stays GONE.
        assertTrue("the spinner stays on after the empty answer", spinnerStops(a, "zzzq"));
        assertEquals(View.GONE, a.recycleViewSearch.getVisibility());
    }

    @Test
    public void aWordMatchingNoMealOrDealStopsTheSpinner() {
        SearchActivity a = open(true);
        // The same empty-answer check as the product search, made against the restaurant search.
        assertTrue("the spinner stays on after the empty answer", spinnerStops(a, "zzzq"));
        assertEquals(View.GONE, a.recycleViewSearch.getVisibility());
    }

    @Test
    public void aSearchThatCannotReachTheServerStopsTheSpinner() {
        SearchActivity a = open(true);
        // The base URL is changed after the activity is open, so it is the search sent by typing
        // that hits the unreachable port and fails to connect.
        AppUtils.BASE_URL = "http://127.0.0.1:1/"; // nothing listens there
        assertTrue("the spinner stays on after the failed request", spinnerStops(a, "bowl"));
        assertTrue("paging is left disabled", a.canLoadMore);
    }
}
