/*
 * Drives GlobalSearchActivity under Robolectric against the BackendServer that
 * SearchTestSupport.signIn starts and resets before every test, so each test begins signed in,
 * with English as the app's language. Each test opens the screen through SearchTestSupport.open,
 * types a word, and lets the main looper run until either the results or the empty state is
 * visible. It then reads the lists as text or taps their rows. started() takes the next started
 * intent off Robolectric's queue, so each opened screen is checked once and in the order the taps
 * happened. Recent searches are read from a second instance of the screen opened in the same test.
 */
package com.melvalin.client.search;

import static com.melvalin.client.search.SearchTestSupport.open;
import static com.melvalin.client.search.SearchTestSupport.rowShowing;
import static com.melvalin.client.search.SearchTestSupport.rows;
import static com.melvalin.client.search.SearchTestSupport.started;
import static com.melvalin.client.search.SearchTestSupport.shown;
import static com.melvalin.client.search.SearchTestSupport.tapRow;
import static com.melvalin.client.search.SearchTestSupport.texts;
import static com.melvalin.client.search.SearchTestSupport.type;
import static com.melvalin.client.search.SearchTestSupport.waitFor;
import static com.melvalin.client.search.SearchTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchCategoryTypesEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import checks.User;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @Before
    public void setUp() {
        // Android Log output goes to standard output, so the screen's logs appear beside the
        // test's own output.
        ShadowLog.stream = System.out;
        // Runs before every test so each one starts from a freshly reset server and a signed-in
        // user.
        SearchTestSupport.signIn();
    }

    @Test
    public void aWordShowsItsRestaurantMealAndProductInTheirGroups() {
        // get() returns the activity once the controller has run it through setup, so its binding
        // and adapters already exist.
        GlobalSearchActivity a = open().get();
        type(a, "our");
        assertEquals(View.VISIBLE, a.binding.searchResultRecycleView.getVisibility());
        String shown = shown(a.binding.searchResultRecycleView);
        // texts() puts a newline after every TextView's text, so matching title plus newline finds
        // a view whose text ends with the group title, not a label that merely begins with it.
        int restaurants = shown.indexOf(a.getString(SearchCategoryTypesEnum.RESTAURANTS.getNameId()) + "\n");
        int meals = shown.indexOf(a.getString(SearchCategoryTypesEnum.MEALS.getNameId()) + "\n");
        int products = shown.indexOf(a.getString(SearchCategoryTypesEnum.PRODUCTS.getNameId()) + "\n");
        // indexOf gives -1 for a missing title, so this requires all three group titles to be on
        // screen before their order is checked.
        assertTrue(shown, restaurants >= 0 && meals >= 0 && products >= 0);
        // Harbour Pizza in the app's language (English), not the stand-in's first (Hebrew)
        int pizza = shown.indexOf("Harbour Pizza"), cheeses = shown.indexOf("Four cheeses"), bread = shown.indexOf("Sourdough bread");
        // each under its own group's title
        assertTrue(shown, restaurants < pizza && (pizza < meals || meals < restaurants));
        // The same rule as for the pizza above: an item comes after its group's title and before
        // the next title, unless that next group is listed earlier. For example, with Meals at 0,
        // Restaurants at 40 and the pizza at 60, 40 < 60 holds and 0 < 40 waives the Meals check,
        // so the order of the groups on screen does not matter.
        assertTrue(shown, meals < cheeses && (cheeses < products || products < meals));
        // Products needs only to follow its own title, since no check looks for a group after it.
        assertTrue(shown, products < bread);
    }

    /** As a user: two searches, a restaurant, a product and a market opened from the results, a sort, the no-result message. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aUserSearchesOpensResultsSortsAndSeesTheNoResultMessage() {
        GlobalSearchActivity a = open().get();
        // A null result from User.cannotTap is what tapRow also takes as the view being tappable.
        assertNull(User.cannotTap(a.binding.imgBtnBack));
        User.type("search", a.binding.edtSearch, "our");
        waitFor(() -> a.resultsAdapter.getItemCount() > 0);
        // Waiting on the adapter count alone is not enough; the idle lets layout finish before
        // User.look is given the root layout.
        idle(300);
        User.look("search_results", a.binding.rootLayout);
        RecyclerView results = a.binding.searchResultRecycleView;
        tapRow(results, "Harbour Pizza");
        // Each assertOpened consumes the intent it reads, so the bread tap's intent is checked on
        // its own: a restaurant result opens the restaurant screen and a product opens the market
        // screen.
        assertOpened(RestaurantDetailsActivity.class);
        tapRow(results, "Sourdough bread");
        assertOpened(MarketDetailsActivity.class);

        assertNull(User.cannotTap(a.binding.spinner));
        User.tap("sort", a.binding.spinner);
        idle(300);
        User.look("search_sort", a.sortPopup.getContentView());
        RecyclerView sorts = a.sortPopup.getContentView().findViewById(R.id.searchSortRecycleView);
        // The popup must lay out exactly four sort options, each tappable; the spinner label
        // checked below shows that the first one is price.
        assertEquals(4, sorts.getChildCount());
        for (int k = 0; k < 4; k++) assertNull(User.cannotTap(sorts.getChildAt(k)));
        User.tap("price", sorts.getChildAt(0));
        // Picking a sort option closes the popup; the test waits for that before reading the
        // spinner's label.
        waitFor(() -> !a.sortPopup.isShowing());
        assertEquals(a.getString(R.string.price), a.binding.spinnerValue.getText().toString());

        // Typing into the same field replaces the previous word, and the results are refreshed in
        // the same list.
        User.type("search", a.binding.edtSearch, "grocery");
        waitFor(() -> texts(results).contains("Harbour Grocery"));
        tapRow(results, "Harbour Grocery");
        assertOpened(MarketDetailsActivity.class);

        // a group of more than three: see more opens it alone, see less goes back
        User.type("search", a.binding.edtSearch, "e");
        waitFor(() -> texts(results).contains(a.getString(R.string.see_more)));
        // With R.id.seeMore, tapRow taps that view inside the row rather than the whole row.
        tapRow(results, a.getString(R.string.see_more), R.id.seeMore);
        // The details list must be both visible and filled, since it can show before its adapter
        // has items.
        waitFor(() -> a.binding.searchDetailsRecycleView.isShown() && a.detailsAdapter.getItemCount() > 0);
        idle(300);
        User.look("search_see_more", a.binding.rootLayout);
        assertNull(User.cannotTap(a.binding.seeLess));
        User.tap("see less", a.binding.seeLess);
        waitFor(() -> results.isShown());
        assertTrue(results.isShown());

        User.type("search", a.binding.edtSearch, "zzzz");
        waitFor(() -> a.binding.emptyScreenLayout.isShown());
        idle(300);
        User.look("search_no_result", a.binding.rootLayout);
        // Relies on the no-result message being the first child of emptyScreenLayout; under native
        // graphics a positive height shows that it was really laid out.
        TextView message = (TextView) a.binding.emptyScreenLayout.getChildAt(0);
        assertTrue(message.isShown() && message.getHeight() > 0);
        assertEquals(a.getString(R.string.search_no_results), message.getText().toString());

        // next time, the opened results are the recent searches
        GlobalSearchActivity again = open().get();
        idle(300);
        User.look("search_recent", again.binding.rootLayout);
        // The first row of the recent list is the newest entry, which should be Harbour Grocery,
        // the last result opened.
        View recent = again.binding.recentSearchRecyclerView.getChildAt(0);
        assertNull(User.cannotTap(recent));
        assertTrue(texts(recent).contains("Harbour Grocery"));
    }

    /**
     * Checks that the next started activity is the given screen, comparing class names.
     */
    private static void assertOpened(Class<?> screen) {
        // A one-slot array lets the lambda store the intent, since a lambda cannot assign a local
        // variable.
        Intent[] next = new Intent[1];
        // started() removes the intent from Robolectric's queue, so once this wait returns, the
        // same intent cannot be read again.
        waitFor(() -> (next[0] = started()) != null);
        assertNotNull(next[0]);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void sortingByPriceOrdersTheMealsByPrice() {
        GlobalSearchActivity a = open().get();
        type(a, "ke");
        String before = shown(a.binding.searchResultRecycleView);
        // the menu's order: Kebab plate 64, then Chicken skewers 58
        assertTrue(before, before.indexOf("Kebab plate") >= 0 && before.indexOf("Kebab plate") < before.indexOf("Chicken skewers"));
        // performClick taps the spinner directly and skips the tappability check that tapRow
        // makes.
        a.binding.spinner.performClick();
        RecyclerView sorts = a.sortPopup.getContentView().findViewById(R.id.searchSortRecycleView);
        // rows() lays out the popup list first, so its first child exists before it is clicked.
        rows(sorts).get(0).performClick(); // price, low to high
        // Re-sorting happens later than the click, so the test waits until Chicken skewers at 58
        // comes before Kebab plate at 64.
        waitFor(() -> cheaperFirst(shown(a.binding.searchResultRecycleView)));
        assertFalse(a.sortPopup.isShowing());
        assertEquals(a.getString(R.string.price), a.binding.spinnerValue.getText().toString());
        String shown = shown(a.binding.searchResultRecycleView);
        assertTrue(shown, cheaperFirst(shown));
    }

    /**
     * True only when both meals are shown and skewers comes first; a missing Kebab plate gives -1,
     * which makes the comparison false.
     */
    private static boolean cheaperFirst(String shown) {
        return shown.indexOf("Chicken skewers") >= 0 && shown.indexOf("Chicken skewers") < shown.indexOf("Kebab plate");
    }

    @Test
    public void openingAMealOpensItsRestaurant() {
        GlobalSearchActivity a = open().get();
        type(a, "our");
        rowShowing(a.binding.searchResultRecycleView, "Four cheeses").performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null);
        assertNotNull(next[0]);
        assertEquals(RestaurantDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        // A meal result opens its restaurant, passing the restaurant's id in the RestId extra.
        assertEquals("101", next[0].getStringExtra("RestId"));
    }

    @Test
    public void anOpenedResultIsAmongTheRecentSearchesNextTime() {
        GlobalSearchActivity a = open().get();
        type(a, "our");
        rowShowing(a.binding.searchResultRecycleView, "Four cheeses").performClick();
        // Waiting here also takes the started intent off the queue; only opening the result
        // matters for this test.
        waitFor(() -> started() != null);
        GlobalSearchActivity again = open().get();
        // A second instance of the screen shows the recent-search group as soon as it opens,
        // before anything is typed.
        assertEquals(View.VISIBLE, again.binding.recentSearchGroup.getVisibility());
        String recent = shown(again.binding.recentSearchRecyclerView);
        assertTrue(recent, recent.contains("Four cheeses"));
    }

    @Test
    public void aGroupChipListsThatGroupAlone() {
        GlobalSearchActivity a = open().get();
        type(a, "our");
        // The group chips sit in a horizontal list, which rows() lays out 20000 px wide so every
        // chip exists as a child.
        rowShowing(a.binding.categoriesRecyclerView, a.getString(SearchCategoryTypesEnum.MEALS.getNameId())).performClick();
        // the page asks the stand-in for the meals section alone
        waitFor(() -> shown(a.binding.searchDetailsRecycleView).contains("Four cheeses"));
        assertEquals(View.VISIBLE, a.binding.searchDetailsTitleGroup.getVisibility());
        String page = shown(a.binding.searchDetailsRecycleView);
        // The meals page must hold the meal and leave out the product from the other group.
        assertTrue(page, page.contains("Four cheeses") && !page.contains("Sourdough bread"));
    }

    @Test
    public void recentSearchesKeepTheLastFiveNewestFirst() {
        GlobalSearchActivity a = open().get();
        // Worked through: after five the list is five, four, three, two, one; saving two again
        // moves it to the front; six then pushes out one, the oldest.
        for (String s : new String[]{"one", "two", "three", "four", "five", "two", "six"}) {
            a.saveRecentSearch(s);
        }
        // Read from a newly opened screen, so the list must have persisted beyond the instance
        // that saved it.
        assertEquals(Arrays.asList("six", "two", "five", "four", "three"), open().get().getRecentSearches());
    }

    @Test
    public void anUnavailableMealIsLabelledAndOpensNothing() {
        GlobalSearchActivity a = open().get();
        type(a, "cola");
        View cola = rowShowing(a.binding.searchResultRecycleView, "Cola");
        // the menu has Cola out of stock: its row carries the availability label
        assertTrue(SearchTestSupport.texts(cola), SearchTestSupport.texts(cola).contains("Unavailable"));
        cola.performClick();
        // A full second of looper time gives any delayed activity start the chance to happen, so
        // the null check below is meaningful.
        idle(1000);
        assertNull(started());
        assertEquals(a.getString(R.string.not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownWordShowsTheNoResultState() {
        GlobalSearchActivity a = open().get();
        // The shared type() also returns when the empty state shows, so a word without results
        // does not leave it waiting.
        type(a, "zzzz");
        assertEquals(View.VISIBLE, a.binding.emptyScreenLayout.getVisibility());
        assertEquals(View.GONE, a.binding.searchResultRecycleView.getVisibility());
    }
}
