/*
 * Robolectric tests of the restaurant screens, run against the backend that start(true) sets up
 * before each test. Most tests open a restaurant menu through openRestaurant or the home tab, tap
 * meals and deals through small helpers, then check the cart through CartDatabase cursors, the
 * cart bar or the cart screen. Two kinds of helpers are used. pick, tapMeal and dealWithAPizza
 * call performClick directly. tap, margherita and the user-flow tests go through User, which first
 * checks that a user could tap the view. rowShowing and shows find rows by the text they show, and
 * next and menu follow the activity a tap started.
 */
package com.melvalin.client.restaurants;

import static com.melvalin.client.MainLooper.idle;
import static com.melvalin.client.MainLooper.waitFor;
import static com.melvalin.client.restaurants.RestaurantsTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.StoreViewAllAndTagActivity;
import com.melvalin.client.activity.ViewFavRestaurantActivity;
import com.melvalin.client.cart.CartTestSupport;
import com.melvalin.client.fragment.FragmentRestaurantHome;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.db.CartDatabase;
import app.ui.AddonsAdapter;
import app.util.AppPreferences;
import app.util.AppUtils;
import checks.User;
import com.melvalin.client.activity.MarketDetailsActivity;

/** The restaurants' jobs: the home tab, a restaurant's menu, a meal with add-ons to the cart, a tag list, the favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp") // a tall screen, so every row of the lists is laid out
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestaurantsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend and app state every test depends on; the meaning of the flag is set
        // by RestaurantsTestSupport.
        start(true);
    }

    /**
     * Returns the first FragmentRestaurantHome attached to the dashboard, or null before it is
     * added, which is why callers poll until it is non-null.
     */
    private static FragmentRestaurantHome home(DashboardActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentRestaurantHome) {
                return (FragmentRestaurantHome) f;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsTheAreaSections() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The home fragment and its row adapter are created asynchronously, so both are polled.
        assertTrue(waitFor(() -> home(activity) != null && home(activity).categoryAdapter != null));
        FragmentRestaurantHome home = home(activity);
        assertTrue(home.rlViewWithListData.getVisibility() == View.VISIBLE);
        // banner row, tag row, then the suggested and vertical rows of area 1's stores, laid out
        assertTrue(home.categoryAdapter.getItemCount() > 3);
        // Position 3 is the first store row after the banner, tag and first section rows; the tall
        // screen from the class config lets it be laid out.
        assertTrue(waitFor(() -> home.recycleViewCategories.findViewHolderForAdapterPosition(3) != null));
    }

    /** Opens a restaurant the way the home rows do and waits for its menu. */
    private static RestaurantDetailsActivity openRestaurant(String id, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestaurantDetailsActivity.class);
        intent.putExtra("RestId", id);
        intent.putExtra("RestName", name);
        RestaurantDetailsActivity activity = Robolectric.buildActivity(RestaurantDetailsActivity.class, intent).setup().get();
        // The menu loads asynchronously; the activity is returned only once its section list has
        // an adapter and at least one laid-out row.
        assertTrue(waitFor(() -> activity.recycleViewAll.getAdapter() != null && activity.recycleViewAll.getChildCount() > 0));
        return activity;
    }

    private static RecyclerView mealsOfSection(RestaurantDetailsActivity activity, int section) {
        // Each menu section row holds its own inner list of meals with this id.
        return activity.recycleViewAll.getChildAt(section).findViewById(R.id.recycle_view_restaurant);
    }

    /** Checks a choice of the option page the popup shows now. */
    private static void pick(RecyclerView page, int position) throws Exception {
        // The adapter is captured now so the wait below fails if the popup swaps to another option
        // page before the choice is checked.
        RecyclerView.Adapter<?> adapter = page.getAdapter();
        // The wait also needs the row at position to be laid out before its check box can be
        // clicked.
        assertTrue(waitFor(() -> page.getAdapter() == adapter && page.findViewHolderForAdapterPosition(position) != null));
        page.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_btn_check).performClick();
    }

    /** Taps a meal of the menu (section, position) as the user would. */
    private static void tapMeal(RestaurantDetailsActivity activity, int section, int position) throws Exception {
        RecyclerView meals = mealsOfSection(activity, section);
        // Scrolling first makes the row exist as a view holder, since rows far down are not laid
        // out until reached.
        meals.scrollToPosition(position);
        assertTrue(waitFor(() -> meals.findViewHolderForAdapterPosition(position) != null));
        meals.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llRow).performClick();
    }

    /** Lays a list out at phone size and returns its row that shows text. */
    private static View rowShowing(RecyclerView list, String text) {
        // Measures and lays the list out at 1080 by 20000 pixels so that rows a real screen would
        // keep off-screen also get views to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // A missing text fails the test at once instead of returning null to the caller.
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        // Depth-first search: true at the first TextView whose whole text equals text; partial
        // matches do not count.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        // The instanceof check in the loop condition makes leaves that are not groups end the loop
        // at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the menu's family deal and picks its pizza (the Margherita on the given crust); returns the deal dialog, still on the pizzas. */
    private static Dialog dealWithAPizza(RestaurantDetailsActivity activity, String crust) throws Exception {
        // The deals section loads with the menu; its first row holds the family deal's inner list.
        assertTrue(waitFor(() -> activity.recycleViewDeals.getChildCount() > 0));
        RecyclerView deals = activity.recycleViewDeals.getChildAt(0).findViewById(R.id.recycle_view_restaurant);
        assertTrue(waitFor(() -> deals.findViewHolderForAdapterPosition(0) != null));
        // Opening the deal shows a dialog whose first step lists the deal's pizzas.
        deals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llRow).performClick();
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView meals = dialog.findViewById(R.id.recycle_view_addons);
        // Picking the Margherita reveals its add-on groups in the second list, so the short idle
        // lets them appear before they are searched.
        rowShowing(meals, "Margherita").findViewById(R.id.rl_btn_check).performClick();
        idle(300);
        // Inside the add-on groups, the row titled "Crust" holds its own list of crust choices.
        RecyclerView crusts = rowShowing(dialog.findViewById(R.id.recycleViewDealMealAddons), "Crust").findViewById(R.id.recycle_food_addons);
        rowShowing(crusts, crust).findViewById(R.id.rl_btn_check).performClick();
        idle(300);
        return dialog;
    }

    @Test
    public void dealsPizzaWithItsAddonsLeadsToTheDrinks() throws Exception {
        // Forces English so the group titles and meal names match the English strings the test
        // looks for.
        AppPreferences.putString2(RuntimeEnvironment.getApplication(), AppPreferences.selectedLanguageKey, "en");
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        Dialog dialog = dealWithAPizza(activity, "Thin");
        // Next closes the pizza's add-on steps, takes the pizza and shows the second group
        dialog.findViewById(R.id.llBtnNext1).performClick();
        idle(300);
        assertEquals("Drinks", ((TextView) dialog.findViewById(R.id.txtGroupTitle)).getText().toString());
        // The first entry of the deal's first group is the pizza picked, and Next must leave it
        // marked as selected.
        assertTrue(activity.dealSections.get(0).options.get(0).dealGroups.get(0).entries.get(0).selected);
    }

    /** Takes the deal's pizza with the given crust, one lemonade twice, and adds the deal from its summary. */
    private static void dealToTheCart(RestaurantDetailsActivity activity, String crust) throws Exception {
        Dialog dialog = dealWithAPizza(activity, crust);
        dialog.findViewById(R.id.llBtnNext1).performClick();
        idle(300);
        RecyclerView meals = dialog.findViewById(R.id.recycle_view_addons);
        // Checking Lemonade and then tapping its add button gives two lemonades, the count the
        // drinks group asks for.
        rowShowing(meals, "Lemonade").findViewById(R.id.rl_btn_check).performClick();
        idle(300);
        rowShowing(meals, "Lemonade").findViewById(R.id.imgBtnAddonAdd).performClick();
        idle(300);
        // A complete deal opens a separate summary dialog, so the latest dialog must be a new one
        // that is showing.
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        idle(300);
        Dialog summary = ShadowDialog.getLatestDialog();
        assertTrue(summary != dialog && summary.isShowing());
        summary.findViewById(R.id.llBtnAddToCart).performClick();
        // The result is not asserted; callers check the cart afterwards.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void dealsWithOtherCrustsAreTwoCartLines() throws Exception {
        AppPreferences.putString2(RuntimeEnvironment.getApplication(), AppPreferences.selectedLanguageKey, "en");
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        dealToTheCart(activity, "Thin");
        dealToTheCart(activity, "Thick");
        // each line is keyed by its picks (meal:add-on:size), so the thick crust is a line of its own
        Cursor deals = new CartDatabase(activity).getDealsByRestaurantId("101");
        assertEquals(2, deals.getCount());
        deals.moveToFirst();
        // The first line is the thin crust: meal 5001 with add-on 21 on size 3, then 5003 with -1
        // for both add-on and size.
        assertEquals("5001:21:3,5003:-1:-1", deals.getString(deals.getColumnIndex("cartDeal_col_addons_main_ids")));
        deals.close();
    }

    @Test
    public void dealInTheCartKeepsThePizzasAddonsShown() throws Exception {
        AppPreferences.putString2(RuntimeEnvironment.getApplication(), AppPreferences.selectedLanguageKey, "en");
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        dealToTheCart(activity, "Thin");
        Cursor deals = new CartDatabase(activity).getDealsByRestaurantId("101");
        deals.moveToFirst();
        // cartDeal_col_addons_all holds the deal's groups as JSON text; it is parsed to reach the
        // first group's first meal and that meal's first add-on.
        JSONArray groups = new JSONArray(deals.getString(deals.getColumnIndex("cartDeal_col_addons_all")));
        deals.close();
        // the Margherita's olives: a pizza add-on (whole, halves, quarters), not hidden, so the cart's edit dialog lists it
        JSONObject olives = groups.getJSONObject(0).getJSONArray("group_meal_all").getJSONObject(0).getJSONArray("meal_addons_all").getJSONObject(0);
        assertEquals("Olives", olives.getString("addons_name"));
        assertTrue(olives.getBoolean("addons_IsPizaa"));
        assertFalse(olives.getBoolean("addons_Hide"));
    }

    @Test
    public void dealWithoutItsDrinksOpensNoSummary() throws Exception {
        AppPreferences.putString2(RuntimeEnvironment.getApplication(), AppPreferences.selectedLanguageKey, "en");
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        Dialog dialog = dealWithAPizza(activity, "Thin");
        dialog.findViewById(R.id.llBtnNext1).performClick();
        idle(300);
        // the drinks ask for two: with none picked, adding stays on the drinks
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        idle(300);
        // Identity comparison: the latest dialog must still be the deal dialog itself.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertEquals("Drinks", ((TextView) dialog.findViewById(R.id.txtGroupTitle)).getText().toString());
    }

    @Test
    public void dealMakesTheCartsStoreRowWithTheStoresNames() throws Exception {
        AppPreferences.putString2(RuntimeEnvironment.getApplication(), AppPreferences.selectedLanguageKey, "en");
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        dealToTheCart(activity, "Thin");
        // the deal is the store's first line, so it writes the store's row as a meal would: its
        // image, address, names per language (which the cart's header picks from) and discount flag
        Cursor store = new CartDatabase(activity).getRestaurantById("101");
        assertTrue(store.moveToFirst());
        assertTrue(store.getString(store.getColumnIndex("cartRestaurant_col_imgUrl")).contains("logo.png"));
        assertEquals("12 Pier Street", store.getString(store.getColumnIndex("cartRestaurant_col_address")));
        assertEquals("Harbour Pizza", store.getString(store.getColumnIndex("cartRestaurant_col_name_en")));
        assertEquals("Pizza du Port", store.getString(store.getColumnIndex("cartRestaurant_col_name_fr")));
        // The discount flag is stored as the text "true", not as a number.
        assertEquals("true", store.getString(store.getColumnIndex("cartRestaurant_is_eligible_for_discount")));
        store.close();
    }

    @Test
    public void restaurantShowsItsMenu() throws Exception {
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        // Pizzas and Drinks, and the family deal
        assertEquals(2, activity.recycleViewAll.getAdapter().getItemCount());
        assertEquals(1, activity.recycleViewDeals.getAdapter().getItemCount());
        // The first section, Pizzas, lists two meals: the Margherita and the Four cheeses.
        assertEquals(2, mealsOfSection(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void mealWithAddonsGoesToTheCart() throws Exception {
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        // the Margherita: toppings (any), then the crust (one)
        tapMeal(activity, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView addons = dialog.findViewById(R.id.recycle_view_addons);
        pick(addons, 0); // olives
        dialog.findViewById(R.id.llBtnNext1).performClick();
        // After Next the same RecyclerView shows the crust page, so position 0 is now the thin
        // crust.
        pick(addons, 0); // thin crust
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        // The wait result is not checked; the cart rows below show whether the meal was added.
        waitFor(() -> !dialog.isShowing());

        Cursor foods = new CartDatabase(activity).getFoodsByRestaurantId("101");
        assertEquals(1, foods.getCount());
        foods.moveToFirst();
        // Column index 2 of the foods cursor is read directly and must hold the meal id 5001.
        assertEquals("5001", foods.getString(2));
        // add-on:size pairs of the picks, each pizza add-on on the whole pizza (3)
        assertEquals("11:3,21:3", foods.getString(foods.getColumnIndex("cartFood_col_addons_main_ids")));
        foods.close();
    }

    @Test
    public void mealFromTheMenuOpensItsEditDialogInTheCart() throws Exception {
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        tapMeal(activity, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView addons = dialog.findViewById(R.id.recycle_view_addons);
        pick(addons, 0); // olives
        dialog.findViewById(R.id.llBtnNext1).performClick();
        pick(addons, 0); // thin crust
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        waitFor(() -> !dialog.isShowing());

        // the cart's one store, its one meal row
        CartTestSupport.itemRow(CartTestSupport.openCart(), 0).rowLayout.performClick();
        // its edit dialog opens on the toppings with the olives still chosen
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Toppings", ((TextView) edit.findViewById(R.id.txtGroupTitle)).getText().toString());
        AddonsAdapter toppings = (AddonsAdapter) ((RecyclerView) edit.findViewById(R.id.recycle_view_addons)).getAdapter();
        assertEquals("Olives", toppings.addons.get(0).userName);
        // Index 0 of the edit dialog's toppings is the olives, which must come back still chosen.
        assertTrue(toppings.addons.get(0).enabled);
    }

    @Test
    public void homeTagOpensTheTagsStores() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Position 1 of the home rows is the tag strip, so the wait needs that holder and not just
        // the fragment.
        assertTrue(waitFor(() -> home(dashboard) != null && home(dashboard).recycleViewCategories.findViewHolderForAdapterPosition(1) != null));
        // the row after the banners is the tag strip; its first tag is Pizza
        RecyclerView tags = home(dashboard).recycleViewCategories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycleViewEnumHorizontalTag);
        assertTrue(waitFor(() -> tags.findViewHolderForAdapterPosition(0) != null));
        tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llBtnTag).performClick();
        // getNextStartedActivity returns the intent the tag tap started, which is then used to
        // build the tag list.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StoreViewAllAndTagActivity.class.getName(), next.getComponent().getClassName());

        StoreViewAllAndTagActivity list = Robolectric.buildActivity(StoreViewAllAndTagActivity.class, next).setup().get();
        // The store adapter is set once the tag's stores load.
        assertTrue(waitFor(() -> list.storeAdapter != null));
        // Harbour Pizza is area 1's one pizza place
        assertEquals(1, list.storeAdapter.getItemCount());
    }

    @Test
    public void homeTagAfterAVisitToTheShopTabOpensTheTagsRestaurants() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertTrue(waitFor(() -> home(dashboard) != null && home(dashboard).recycleViewCategories.findViewHolderForAdapterPosition(1) != null));
        // Visiting the shop tab and coming back is the path under test; the long idle lets the
        // shop tab finish its own loading first.
        tap("shop", dashboard.findViewById(R.id.ll_btn_tab_shop));
        idle(3000);
        tap("home", dashboard.findViewById(R.id.ll_btn_tab_home));
        // After returning home the tag strip is looked up again, from the current home fragment's
        // row 1.
        RecyclerView tags = home(dashboard).recycleViewCategories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycleViewEnumHorizontalTag);
        assertTrue(waitFor(() -> tags.findViewHolderForAdapterPosition(0) != null));
        tap("Pizza", tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llBtnTag));
        StoreViewAllAndTagActivity list = next(dashboard, StoreViewAllAndTagActivity.class);
        assertTrue(waitFor(() -> list.storeAdapter != null));
        // Harbour Pizza is area 1's one pizza place
        assertEquals(1, list.storeAdapter.getItemCount());
    }

    @Test
    public void favouritesShowTheUsersStores() throws Exception {
        // The favourites list loads for the signed-in user from the backend.
        ViewFavRestaurantActivity favourites = Robolectric.buildActivity(ViewFavRestaurantActivity.class).setup().get();
        assertTrue(waitFor(() -> favourites.recycleViewAllRestaurant.getAdapter() != null));
        // user 1 keeps restaurant 101 and market 201
        assertEquals(2, favourites.recycleViewAllRestaurant.getAdapter().getItemCount());
    }

    @Test
    public void oneChoiceGroupRefusesASecondPick() throws Exception {
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        // Four cheeses: one crust, exactly one
        tapMeal(activity, 0, 1);
        RecyclerView crust = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view_addons);
        pick(crust, 0);
        pick(crust, 1);
        // menuItems index 1 is the Four cheeses: its first crust stays checked and the second is
        // refused, with a toast telling the user.
        assertTrue(activity.menuItems.get(1).addons.get(0).enabled);
        assertFalse(activity.menuItems.get(1).addons.get(1).enabled);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unavailableMealOpensNoPopup() throws Exception {
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        // the cola of the drinks is marked unavailable
        tapMeal(activity, 1, 1);
        assertTrue(ShadowDialog.getLatestDialog() == null);
        // menuItems index 3 is that drink (two pizzas, then two drinks), and the toast starts with
        // its name.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith(activity.menuItems.get(3).name));
    }

    /**
     * Joins the text of every TextView under v, each followed by "|", depth first, for containment
     * checks and failure messages.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void cartShowsTheMealInTheAppsLanguage() throws Exception {
        AppPreferences.putString2(RuntimeEnvironment.getApplication(), AppPreferences.selectedLanguageKey, "en");
        // Section 0, position 0 is the Margherita; no topping is picked and Next goes straight to
        // the crust page.
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        tapMeal(activity, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView addons = dialog.findViewById(R.id.recycle_view_addons);
        dialog.findViewById(R.id.llBtnNext1).performClick();
        pick(addons, 0); // thin crust
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        waitFor(() -> !dialog.isShowing());
        // Reads the texts of the cart's first row as shown on screen.
        String shown = texts(CartTestSupport.row(CartTestSupport.openCart().recycleViewCart, 0).itemView);
        // the menu sent the Margherita's names in four languages; the cart shows the English one
        assertTrue(shown, shown.contains("Margherita"));
    }

    /** Taps v as a user would, failing when a user could not. */
    static void tap(String what, View v) {
        // User.cannotTap returns null when a user could tap v; otherwise its reason fails the
        // assertion, with what as the message.
        assertEquals(what, null, User.cannotTap(v));
        User.tap(what, v);
        // Every tap is followed by a short idle so that the dialogs and lists it changes are
        // updated before the next lookup.
        idle(300);
    }

    /** The view with the id in the home tab's first row that shows text and that view. */
    static View homeView(DashboardActivity dashboard, String text, int id) {
        // Searches only the home rows that are laid out now; the first one that shows text and
        // whose view with id is visible wins.
        RecyclerView rows = home(dashboard).recycleViewCategories;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i).findViewById(id);
            if (shows(rows.getChildAt(i), text) && v.isShown()) return v;
        }
        throw new AssertionError("no home row shows " + text);
    }

    /**
     * Takes the next activity start recorded for from, checks its class and builds that activity
     * from the same intent.
     */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call to next
        // consumes one start and a second call waits for a new one.
        assertTrue(waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null));
        Intent intent = started[0];
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dashboard's home tab with Harbour chosen from its area list (that list is the start's, issue 19). */
    static DashboardActivity homeTab() throws Exception {
        // English is set, and the saved area choices are removed from the "DINE_BOX_USER"
        // preferences, so the dashboard opens on its area list instead of a stored area.
        AppPreferences.putString2(RuntimeEnvironment.getApplication(), AppPreferences.selectedLanguageKey, "en");
        RuntimeEnvironment.getApplication().getSharedPreferences("DINE_BOX_USER", 0).edit()
                .remove(AppPreferences.selectedAreaIdKey).remove(AppPreferences.selectedAreaIdForViewKey).commit();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // More than one laid-out area row is needed because the tap goes to row 1.
        assertTrue(waitFor(() -> home(dashboard) != null && home(dashboard).recycleViewAreasMap.getChildCount() > 1));
        User.tap("area Harbour", home(dashboard).recycleViewAreasMap.getChildAt(1).findViewById(R.id.llRow));
        // Choosing the area loads its sections; the idle afterwards lets their rows lay out.
        assertTrue(waitFor(() -> home(dashboard).categoryAdapter != null));
        idle(1000);
        return dashboard;
    }

    /** Waits for a menu opened by a tap. */
    static RestaurantDetailsActivity menu(android.app.Activity from) throws Exception {
        // The menu is ready once its section list has rows; the idle lets the inner meal lists
        // finish their own layout.
        RestaurantDetailsActivity activity = next(from, RestaurantDetailsActivity.class);
        assertTrue(waitFor(() -> activity.recycleViewAll.getChildCount() > 0));
        idle(500);
        return activity;
    }

    /** The Margherita with olives and the crust picked as a user taps them (crust null: none). */
    static Dialog margherita(RestaurantDetailsActivity activity, String crust) throws Exception {
        // Goes through tap, so the Margherita's row must be tappable as a user sees it.
        tap("Margherita", mealsOfSection(activity, 0).getChildAt(0).findViewById(R.id.llRow));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView addons = dialog.findViewById(R.id.recycle_view_addons);
        tap("Olives", rowShowing(addons, "Olives").findViewById(R.id.rl_btn_check));
        tap("Next", dialog.findViewById(R.id.llBtnNext1));
        // With crust null the required crust stays unpicked, which
        // crustLeftOutKeepsTheMealOutOfTheCart relies on.
        if (crust != null) tap(crust, rowShowing(addons, crust).findViewById(R.id.rl_btn_check));
        return dialog;
    }

    @Test
    public void userOpensRestaurantsAddsAMealAndADealSeesTheHoursAndKeepsAFavourite() throws Exception {
        DashboardActivity dashboard = homeTab();
        User.look("home", dashboard.getWindow().getDecorView());
        tap("banner", home(dashboard).recycleViewCategories.getChildAt(0).findViewById(R.id.img_pager));
        // Each menu call consumes the activity started by the tap before it: the banner opens
        // restaurant 101 and the Dockside Grill card opens 102.
        assertEquals("101", menu(dashboard).restaurantId);
        tap("Dockside Grill", homeView(dashboard, "Dockside Grill", R.id.llItem2));
        assertEquals("102", menu(dashboard).restaurantId);
        // homeView finds the home row that shows "Pizza" and returns its tag strip; its first tag
        // is tapped.
        tap("tag Pizza", ((RecyclerView) homeView(dashboard, "Pizza", R.id.recycleViewEnumHorizontalTag)).getChildAt(0).findViewById(R.id.llBtnTag));
        StoreViewAllAndTagActivity tagList = next(dashboard, StoreViewAllAndTagActivity.class);
        assertTrue(waitFor(() -> tagList.storeAdapter != null && ((RecyclerView) tagList.findViewById(R.id.recycleViewStores)).getChildCount() > 0));
        User.look("tag_list", tagList.getWindow().getDecorView());
        tap("Harbour Pizza", ((RecyclerView) tagList.findViewById(R.id.recycleViewStores)).getChildAt(0));
        RestaurantDetailsActivity menu = menu(tagList);
        User.look("menu", menu.getWindow().getDecorView());

        Dialog meal = margherita(menu, "Thin");
        User.look("meal", meal.getWindow().getDecorView());
        tap("Add to cart", meal.findViewById(R.id.llBtnAddToCart1));
        assertTrue(waitFor(() -> !meal.isShowing()));
        // Both the menu's cart bar and the dashboard's static cart badge count cart lines, so one
        // meal shows "1".
        assertEquals("1", menu.txtCountCart.getText().toString());
        assertEquals("1", DashboardActivity.cartCountText.getText().toString());

        tap("family deal", ((RecyclerView) menu.recycleViewDeals.getChildAt(0).findViewById(R.id.recycle_view_restaurant)).getChildAt(0).findViewById(R.id.llRow));
        Dialog deal = ShadowDialog.getLatestDialog();
        tap("Margherita", rowShowing(deal.findViewById(R.id.recycle_view_addons), "Margherita").findViewById(R.id.rl_btn_check));
        RecyclerView crusts = rowShowing(deal.findViewById(R.id.recycleViewDealMealAddons), "Crust").findViewById(R.id.recycle_food_addons);
        tap("Thin", rowShowing(crusts, "Thin").findViewById(R.id.rl_btn_check));
        User.look("deal", deal.getWindow().getDecorView());
        // Next moves the deal to its drinks, where one Lemonade is checked and then raised to two.
        tap("Next", deal.findViewById(R.id.llBtnNext1));
        View lemonade = rowShowing(deal.findViewById(R.id.recycle_view_addons), "Lemonade");
        tap("Lemonade", lemonade.findViewById(R.id.rl_btn_check));
        tap("one more", rowShowing(deal.findViewById(R.id.recycle_view_addons), "Lemonade").findViewById(R.id.imgBtnAddonAdd));
        tap("Add to cart", deal.findViewById(R.id.llBtnAddToCart1));
        Dialog summary = ShadowDialog.getLatestDialog();
        User.look("deal_summary", summary.getWindow().getDecorView());
        tap("Add to cart", summary.findViewById(R.id.llBtnAddToCart));
        idle(2000);
        // The deal is the second cart line, so both counters show "2".
        assertEquals("2", menu.txtCountCart.getText().toString());
        assertEquals("2", DashboardActivity.cartCountText.getText().toString());
        User.look("menu_cart_bar", menu.getWindow().getDecorView());

        // Tapping the shop status opens the working-hours dialog that AppUtils keeps in a static
        // field.
        tap("status", menu.txtShopStatus);
        assertTrue(AppUtils.workingHoursDialog != null && AppUtils.workingHoursDialog.isShowing());
        User.look("hours", AppUtils.workingHoursDialog.getWindow().getDecorView());

        // Market 202 is opened directly with its id; liking it adds a third favourite next to the
        // two the user already has.
        Intent market = new Intent(RuntimeEnvironment.getApplication(), MarketDetailsActivity.class).putExtra("valueMarketId", 202);
        MarketDetailsActivity pharm = Robolectric.buildActivity(MarketDetailsActivity.class, market).setup().get();
        idle(2000);
        User.tap("like", pharm.imgBtnLike); // the market screen is issue 21's
        idle(1000);
        ViewFavRestaurantActivity favourites = Robolectric.buildActivity(ViewFavRestaurantActivity.class).setup().get();
        RecyclerView favs = favourites.recycleViewAllRestaurant;
        // Three laid-out rows: restaurant 101, market 201 and the newly liked market 202.
        assertTrue(waitFor(() -> favs.getChildCount() == 3));
        User.look("favourites", favourites.getWindow().getDecorView());
        View pharmRow = rowShowing(favs, "Harbour Pharm");
        tap("remove", pharmRow.findViewById(R.id.imgBtnLike));
        // Removing the like on the Harbour Pharm row leaves the adapter with the two favourites
        // the user started with.
        assertTrue(waitFor(() -> favs.getAdapter().getItemCount() == 2));
    }

    @Test
    public void crustLeftOutKeepsTheMealOutOfTheCart() throws Exception {
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        Dialog dialog = margherita(activity, null);
        tap("Add to cart", dialog.findViewById(R.id.llBtnAddToCart1));
        // the crust asks for one: the meal stays in its dialog, not in the cart
        assertTrue(dialog.isShowing());
        assertEquals(0, new CartDatabase(activity).getFoodsByRestaurantId("101").getCount());
    }

    @Test
    public void cartBarShowsTheCartsTotal() throws Exception {
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        Dialog dialog = margherita(activity, "Thin");
        // img_btn_add raises the quantity to two before the add-ons are changed.
        tap("one more", dialog.findViewById(R.id.img_btn_add));
        // Back returns to the toppings page so Extra cheese can be added to the olives before
        // moving on again.
        tap("Back", dialog.findViewById(R.id.llBtnBack1));
        tap("Extra cheese", rowShowing(dialog.findViewById(R.id.recycle_view_addons), "Extra cheese").findViewById(R.id.rl_btn_check));
        tap("Next", dialog.findViewById(R.id.llBtnNext1));
        tap("Add to cart", dialog.findViewById(R.id.llBtnAddToCart1));
        // two Margheritas at the 10% off price (43.2) with 10 of add-ons each, as the cart adds them
        assertEquals(AppUtils.formatPrice(activity, AppUtils.currency, String.valueOf(2 * 43.2 + 2 * 10.0)), activity.txtTotalPrice.getText().toString());
    }

    @Test
    public void addedDealRefreshesTheCartBarAndBadge() throws Exception {
        // Opening the home tab first creates the dashboard whose static cart badge is checked at
        // the end.
        homeTab();
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        dealToTheCart(activity, "Thin");
        // The long idle lets the cart bar and the badge update after the deal is added.
        idle(2000);
        assertEquals("1", activity.txtCountCart.getText().toString());
        assertEquals("1", DashboardActivity.cartCountText.getText().toString());
    }

    @Test
    public void nearYouListsTheAreasStoresAndItsViewAllOpensThem() throws Exception {
        DashboardActivity dashboard = homeTab();
        // Harbour's three restaurants are near: two cards in the first row, one in the second
        assertEquals(null, User.cannotTap(homeView(dashboard, "Dockside Grill", R.id.llItem2)));
        assertEquals(null, User.cannotTap(homeView(dashboard, "Green Bowl", R.id.llItem1)));
        // Harbour Pizza's card shows its 10% in the applied-discount label and no free delivery
        View pizza = homeView(dashboard, "Harbour Pizza", R.id.llItem1);
        assertEquals("10%", ((TextView) pizza.findViewById(R.id.txtAppliedDiscount1)).getText().toString());
        // isShown is false when the free-delivery label or any of its parents is not visible.
        assertFalse(pizza.findViewById(R.id.txtFreeDelivery1).isShown());
        tap("view all", homeView(dashboard, "Near you", R.id.txtBtnViewAllEnumVertical));
        StoreViewAllAndTagActivity list = next(dashboard, StoreViewAllAndTagActivity.class);
        assertTrue(waitFor(() -> list.storeAdapter != null));
        // The view-all list holds all three of Harbour's near restaurants, not just the ones shown
        // as cards.
        assertEquals(3, list.storeAdapter.getItemCount());
    }

    @Test
    @Config(qualifiers = "w300dp-h4000dp") // a small phone: Top rated shows two cards until it is swiped
    public void storeSwipedIntoTopRatedIsReportedWithTopRated() throws Exception {
        // Top rated and a second row below it, both sponsored, and Green Bowl in both
        java.lang.reflect.Field field = backend.BackendServer.class.getDeclaredField("data");
        field.setAccessible(true);
        com.google.gson.JsonObject data = (com.google.gson.JsonObject) field.get(backend.BackendServer.start());
        // Index 2 of the sections array is marked sponsored, and a new sponsored section 13 named
        // "Healthy" is appended.
        data.getAsJsonArray("sections").get(2).getAsJsonObject().addProperty("sponsored", true);
        data.getAsJsonArray("sections").add(com.google.gson.JsonParser.parseString("{\"id\": 13, \"type\": \"Restaurant\", \"element\": \"RestaurantHorizontalCategory\", \"name\": \"Healthy\", \"sponsored\": true}"));
        for (com.google.gson.JsonElement store : data.getAsJsonArray("stores")) {
            // Store 103 is added to sections 12 and 13, so it appears in two sponsored rows.
            if (store.getAsJsonObject().get("id").getAsInt() == 103) {
                store.getAsJsonObject().getAsJsonArray("sections").add(12);
                store.getAsJsonObject().getAsJsonArray("sections").add(13);
            }
        }
        DashboardActivity dashboard = homeTab();
        RecyclerView topRated = (RecyclerView) homeView(dashboard, "Top rated", R.id.recycleViewEnumHorizontalSponsoredWithCard);
        // Scrolling 1000 pixels to the right brings the row's last cards into view on the narrow
        // 300dp screen.
        topRated.scrollBy(1000, 0); // the user swipes the row to its end
        idle(300);
        View dockside = null;
        // Keeps the last laid-out card in the row that shows "Dockside Grill".
        for (int i = 0; i < topRated.getChildCount(); i++) {
            if (shows(topRated.getChildAt(i), "Dockside Grill")) dockside = topRated.getChildAt(i);
        }
        tap("Dockside Grill", dockside.findViewById(R.id.llDetailView));
        idle(300);
        android.os.Bundle event = null;
        // Scans the recorded analytics events and keeps the bundle of the last store tap.
        for (android.util.Pair<String, android.os.Bundle> e : com.google.firebase.analytics.FirebaseAnalytics.getInstance(dashboard).getLoggedEvents()) {
            if (e.first.equals("TAP_ON_STORE_FROM_RESTAURANT")) event = e.second;
        }
        // The tap must be reported with the name of the row it came from, "Top rated".
        assertEquals("Top rated", event.getString("CATEGORY_NAME"));
    }

    @Test
    public void tagListLoadsWhenLocationIsTurnedOffWhileItWaits() throws Exception {
        // Location permission and an enabled GPS provider make the list wait for a location fix
        // before loading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // The extras open the list as a restaurant tag list for area "1" and tag 1, as a tag tap
        // does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreViewAllAndTagActivity.class)
                .putExtra("isFromRestaurant", true).putExtra("isFromClickTagItem", true)
                .putExtra("strAreaId", "1").putExtra("valueTagId", 1);
        StoreViewAllAndTagActivity list = Robolectric.buildActivity(StoreViewAllAndTagActivity.class, intent).setup().get();
        // no fix comes; the user turns location off, and the list loads without it
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        assertTrue(waitFor(() -> list.storeAdapter != null));
        // Without a location the list still loads the tag's stores for the area, and it holds one
        // store.
        assertEquals(1, list.storeAdapter.getItemCount());
    }
}
