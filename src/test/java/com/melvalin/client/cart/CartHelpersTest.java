/*
 * Tests the cart's row controls in FragmentCart with the looper paused, so posted work runs only
 * when MainLooper steps it. Each test starts signed in, with the pizza that CartTestSupport puts
 * in the database. The deal test adds a second line and builds the deal groups as the JSON the
 * deal edit dialog reads.
 */
package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.cart.CartTestSupport.itemRow;
import static com.melvalin.client.cart.CartTestSupport.openCart;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.db.CartDatabase;

/** The cart's row helpers: the quantity buttons, removing, the edit dialogs' steps. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CartHelpersTest {
    /**
     * The database that pizzaInCart returns; it is read directly to check the stored quantity.
     */
    private CartDatabase db;

    @Before
    public void setUp() {
        CartTestSupport.signedIn();
        db = CartTestSupport.pizzaInCart();
    }


    /** Minus on two Margheritas leaves one (it read the row's add-on price as the quantity). */
    @Test
    public void minusLowersTheQuantityInTheCart() throws Exception {
        FragmentCart cart = openCart();
        itemRow(cart, 0).minButton.performClick();
        // The stored quantity is awaited first, because the database write and the row's rebind
        // both happen on looper steps.
        await(() -> "1".equals(CartTestSupport.storedQty(db)));
        assertEquals("1", itemRow(cart, 0).foodQtyText.getText().toString());
    }

    /** One meal of a deal group as the deal's stored groups hold it (no add-ons). */
    private static JSONObject dealMeal(String id, String name, int dealGroup) throws Exception {
        // meal_addons_all is put as JSONObject.NULL, so the key is present with a JSON null rather
        // than missing. Price is "0" and quantity is 1.
        return new JSONObject().put("meal_id", id).put("meal_name", name).put("meal_price", "0").put("meal_qty", 1)
                .put("meal_ValuePriority", 1).put("meal_ValueDealGroup", dealGroup).put("meal_ValueGroup", dealGroup).put("meal_img", "")
                .put("meal_addons_all", JSONObject.NULL);
    }

    /** A deal group with its limits. */
    private static JSONObject dealGroup(int id, String title, int min, int max, JSONObject... meals) throws Exception {
        JSONArray all = new JSONArray();
        for (JSONObject m : meals) {
            all.put(m);
        }
        // id fills group_DealGroupId, group_GroupId and group_Priority alike, so group 1 comes
        // before group 2.
        return new JSONObject().put("group_DealGroupId", id).put("group_GroupId", id).put("group_Max", max).put("group_Min", min)
                .put("group_Priority", id).put("group_name_Title", title).put("group_meal_all", all);
    }

    /**
     * The deal edit dialog's Next takes a group of one to two pizzas with one chosen (with min and max
     * swapped it asked for at least two and stayed on the pizzas).
     */
    @Test
    public void dealEditNextTakesAGroupWithinItsLimits() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        JSONArray groups = new JSONArray()
                .put(dealGroup(1, "Pizzas", 1, 2, dealMeal("5001", "Margherita", 1), dealMeal("5002", "Four cheeses", 1)))
                .put(dealGroup(2, "Drinks", 1, 1, dealMeal("5003", "Lemonade", 2), dealMeal("5004", "Cola", 2)));
        // One meal is chosen from each group, 5001 from Pizzas and 5003 from Drinks, each with
        // quantity 1. Pizzas then holds 1 within its 1 to 2, and Drinks 1 within its 1 to 1.
        JSONArray chosen = new JSONArray()
                .put(new JSONObject().put("meal_id", "5001").put("meal_group_GroupId", 1).put("meal_group_DealGroupId", 1).put("meal_qty", 1).put("meal_price", "0").put("meal_ValuePriority", 1).put("meal_addons", new JSONArray()))
                .put(new JSONObject().put("meal_id", "5003").put("meal_group_GroupId", 2).put("meal_group_DealGroupId", 2).put("meal_qty", 1).put("meal_price", "0").put("meal_ValuePriority", 1).put("meal_addons", new JSONArray()));
        db.insertDeal("101", "7001", "Family deal", "", "", "99.0", "1", chosen.toString(), "5001:-1:-1,5003:-1:-1", "1001",
                groups.toString(), "0", "1", "", "", "", "", "Family deal", "Family deal", "Family deal", "", "", "", c, "99.0", "0",
                "Family deal", "", "false");
        FragmentCart cart = openCart();
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder row = null;
        // The cart now has two rows, the setUp pizza and the deal; the loop takes the one whose
        // name reads "Family deal".
        for (int i = 0; i < 2; i++) {
            if ("Family deal".equals(itemRow(cart, i).foodNameText.getText().toString())) {
                row = itemRow(cart, i);
            }
        }
        row.rowLayout.performClick();
        // Waits for a showing dialog that contains the Next button, so an earlier dialog is not
        // taken for the edit dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.llBtnNext1) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.txtGroupTitle);
        assertEquals("Pizzas", title.getText().toString());
        dialog.findViewById(R.id.llBtnNext1).performClick();
        // With its group within limits, Next moves the dialog to the next group, so the title
        // changes from Pizzas to Drinks.
        await(() -> "Drinks".equals(title.getText().toString()));
    }

    /** The dashboard's cart tab counts the restaurant lines too, not only market rows. */
    @Test
    public void dashboardShowsTheCartCount() throws Exception {
        com.melvalin.client.activity.DashboardActivity d = Robolectric.buildActivity(com.melvalin.client.activity.DashboardActivity.class).setup().get();
        // One idle runs the tasks already due. The count must then be visible with only the setUp
        // pizza, a restaurant line, in the cart.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView count = d.findViewById(R.id.txt_count_cart);
        assertEquals(android.view.View.VISIBLE, count.getVisibility());
    }
}
