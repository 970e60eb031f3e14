package com.melvalin.client.restaurants;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.StoreViewAllAndTagActivity;
import com.melvalin.client.activity.ViewFavRestaurantActivity;
import com.melvalin.client.fragment.FragmentCart;
import com.melvalin.client.fragment.FragmentRestaurantHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.db.CartDatabase;
import app.ui.AddonsAdapter;

/** The restaurants' jobs: the home tab, a restaurant's menu, a meal with add-ons to the cart, a tag list, the favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp") // a tall screen, so every row of the lists is laid out
public class RestaurantsTest {

    @Before
    public void setUp() throws Exception {
        start(true);
    }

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
        assertTrue(waitFor(() -> home(activity) != null && home(activity).categoryAdapter != null));
        FragmentRestaurantHome home = home(activity);
        assertTrue(home.rlViewWithListData.getVisibility() == View.VISIBLE);
        // banner row, tag row, then the suggested and vertical rows of area 1's stores, laid out
        assertTrue(home.categoryAdapter.getItemCount() > 3);
        assertTrue(waitFor(() -> home.recycleViewCategories.findViewHolderForAdapterPosition(3) != null));
    }

    /** Opens a restaurant the way the home rows do and waits for its menu. */
    private static RestaurantDetailsActivity openRestaurant(String id, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestaurantDetailsActivity.class);
        intent.putExtra("RestId", id);
        intent.putExtra("RestName", name);
        RestaurantDetailsActivity activity = Robolectric.buildActivity(RestaurantDetailsActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> activity.recycleViewAll.getAdapter() != null && activity.recycleViewAll.getChildCount() > 0));
        return activity;
    }

    private static RecyclerView mealsOfSection(RestaurantDetailsActivity activity, int section) {
        return activity.recycleViewAll.getChildAt(section).findViewById(R.id.recycle_view_restaurant);
    }

    /** Checks a choice of the option page the popup shows now. */
    private static void pick(RecyclerView page, int position) throws Exception {
        RecyclerView.Adapter<?> adapter = page.getAdapter();
        assertTrue(waitFor(() -> page.getAdapter() == adapter && page.findViewHolderForAdapterPosition(position) != null));
        page.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_btn_check).performClick();
    }

    /** Taps a meal of the menu (section, position) as the user would. */
    private static void tapMeal(RestaurantDetailsActivity activity, int section, int position) throws Exception {
        RecyclerView meals = mealsOfSection(activity, section);
        meals.scrollToPosition(position);
        assertTrue(waitFor(() -> meals.findViewHolderForAdapterPosition(position) != null));
        meals.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llRow).performClick();
    }

    @Test
    public void restaurantShowsItsMenu() throws Exception {
        RestaurantDetailsActivity activity = openRestaurant("101", "Harbour Pizza");
        // Pizzas and Drinks, and the family deal
        assertEquals(2, activity.recycleViewAll.getAdapter().getItemCount());
        assertEquals(1, activity.recycleViewDeals.getAdapter().getItemCount());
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
        pick(addons, 0); // thin crust
        dialog.findViewById(R.id.llBtnAddToCart1).performClick();
        waitFor(() -> !dialog.isShowing());

        Cursor foods = new CartDatabase(activity).getFoodsByRestaurantId("101");
        assertEquals(1, foods.getCount());
        foods.moveToFirst();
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
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertTrue(waitFor(() -> cart.getSupportFragmentManager().findFragmentById(R.id.container) != null));
        FragmentCart fragment = (FragmentCart) cart.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(waitFor(() -> fragment.recycleViewCart.findViewHolderForAdapterPosition(0) != null));
        RecyclerView stores = ((FragmentCart.CartAdapter.CartItemListViewHolder) fragment.recycleViewCart.findViewHolderForAdapterPosition(0)).recyclerView;
        assertTrue(waitFor(() -> stores.findViewHolderForAdapterPosition(0) != null));
        RecyclerView meals = ((FragmentCart.CartAdapter.CartGroupAdapter.CartRestaurantViewHolder) stores.findViewHolderForAdapterPosition(0)).itemsRecyclerView;
        assertTrue(waitFor(() -> meals.findViewHolderForAdapterPosition(0) != null));
        ((FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder) meals.findViewHolderForAdapterPosition(0)).rowLayout.performClick();
        // its edit dialog opens on the toppings with the olives still chosen
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Toppings", ((TextView) edit.findViewById(R.id.txtGroupTitle)).getText().toString());
        AddonsAdapter toppings = (AddonsAdapter) ((RecyclerView) edit.findViewById(R.id.recycle_view_addons)).getAdapter();
        assertEquals("Olives", toppings.addons.get(0).userName);
        assertTrue(toppings.addons.get(0).enabled);
    }

    @Test
    public void homeTagOpensTheTagsStores() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertTrue(waitFor(() -> home(dashboard) != null && home(dashboard).recycleViewCategories.findViewHolderForAdapterPosition(1) != null));
        // the row after the banners is the tag strip; its first tag is Pizza
        RecyclerView tags = home(dashboard).recycleViewCategories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycleViewEnumHorizontalTag);
        assertTrue(waitFor(() -> tags.findViewHolderForAdapterPosition(0) != null));
        tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llBtnTag).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StoreViewAllAndTagActivity.class.getName(), next.getComponent().getClassName());

        StoreViewAllAndTagActivity list = Robolectric.buildActivity(StoreViewAllAndTagActivity.class, next).setup().get();
        assertTrue(waitFor(() -> list.storeAdapter != null));
        // Harbour Pizza is area 1's one pizza place
        assertEquals(1, list.storeAdapter.getItemCount());
    }

    @Test
    public void favouritesShowTheUsersStores() throws Exception {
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
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith(activity.menuItems.get(3).name));
    }
}
