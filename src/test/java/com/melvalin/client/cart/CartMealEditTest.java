/*
 * Robolectric test of editing a cart line whose meal has add-ons. setUp signs a user in and writes
 * store 101 into the cart database, plus a Margherita with one topping and one crust chosen. The
 * test opens the cart and taps the line. In the edit dialog it picks two more toppings, steps on
 * to the crust page and saves. addon builds each add-on's JSON with the limits of every group,
 * pick taps a row on the dialog's current page by name, and storedAddonIds reads back the id:qty
 * string stored for meal 5001.
 */
package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.db.CartDatabase;
import app.ui.AddonsAdapter;
import app.util.AppUtils;

/**
 * The cart's edit dialog of a meal with add-ons keeps each add-on group's own min and max (with the two
 * swapped, Toppings would ask for at least 4 and refuse the update).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CartMealEditTest {
    /**
     * Opened in setUp over the application context and read again by storedAddonIds after the
     * dialog saves.
     */
    private CartDatabase db;

    /**
     * One add-on of the Margherita's catalog (data.json) in the form the edit dialog reads from the cart line,
     * with each group's limits: Toppings (min 0, max 4) is group 0, Crust (min 1, max 1) group 1.
     */
    private static JSONObject addon(String id, String name, String price, int group, int priority) throws Exception {
        // Every add-on gets quantity 1 and sub option 1; only the id, name, price, group and
        // priority differ between calls.
        JSONObject a = new JSONObject().put("addons_id", id).put("addons_name", name).put("addons_img", "")
                .put("addons_price", price).put("addons_HideExtra", false).put("addons_ValuePriority", priority)
                .put("addons_ValueGroup", group).put("addons_sub_id", "1").put("addons_sub_name", "Normal").put("addons_qty", 1);
        // Limits for groups 0 to 8 go onto every add-on, so the dialog reads the same values from
        // whichever add-on it looks at. Group 0 gets max 4 and min 0, every other group gets max 1
        // and min 1, and only groups 0 and 1 get a title.
        for (int g = 0; g < 9; g++) {
            a.put("addons_MaxGroup" + g, g == 0 ? 4 : 1).put("addons_MinGroup" + g, g == 0 ? 0 : 1)
                    .put("addons_TitleGroup" + g, g == 0 ? "Toppings" : g == 1 ? "Crust" : "");
        }
        return a;
    }

    /** Puts a Margherita of Harbour Pizza (store 101) with olives and a thin crust in the cart. */
    @Before
    public void setUp() throws Exception {
        CartTestSupport.signedIn();
        // The catalog holds three toppings in group 0 and two crusts in group 1, with priorities 1
        // to 5 in list order.
        JSONArray all = new JSONArray().put(addon("11", "Olives", "4.0", 0, 1)).put(addon("12", "Mushrooms", "4.0", 0, 2))
                .put(addon("13", "Extra cheese", "6.0", 0, 3)).put(addon("21", "Thin", "0.0", 1, 4)).put(addon("22", "Thick", "3.0", 1, 5));
        // Entries 0 (id 11) and 3 (id 21) are the chosen ones, the same two the id string below
        // lists as 11:1,21:1.
        JSONArray chosen = new JSONArray().put(all.get(0)).put(all.get(3));
        Context c = RuntimeEnvironment.getApplication();
        db = new CartDatabase(c);
        // The store row is written before the food line that refers to store 101.
        db.replaceRestaurant(c, "101", "Harbour Pizza", "[]", "12 Pier Street", "32.081", "34.781", "1",
                "Harbour Pizza", "Harbour Pizza", "Harbour Pizza", false, "Harbour Pizza", AppUtils.defaultValue);
        // Quantity 1; the chosen list and the full catalog are passed as JSON text, next to the
        // id:qty string, so the dialog can rebuild both group pages.
        db.insertFood("101", "5001", "Margherita", "meals/5001.png", "Tomato, mozzarella, basil", "48.0", "1", chosen.toString(),
                "11:1,21:1", "1001", all.toString(), "0", "1", "", "", "", "", "Margherita", "Margherita", "Margherita", "", "", "", c,
                "48.0", "0", "Margherita", "", "false", "false");
    }

    private String storedAddonIds() {
        Cursor c = db.getFoodById("5001");
        try {
            // Gives null when no row for 5001 exists. The column is found by name, and finally
            // closes the cursor even if reading throws.
            return c.moveToFirst() ? c.getString(c.getColumnIndex("cartFood_col_addons_main_ids")) : null;
        } finally {
            c.close();
        }
    }

    /** Taps the add-on with this name on the dialog's page shown now. */
    private static void pick(RecyclerView page, String name) {
        // Finds the position in the adapter's own list. CartTestSupport.row then lays the list out
        // so the holder at that position exists before its check button is clicked.
        AddonsAdapter adapter = (AddonsAdapter) page.getAdapter();
        for (int i = 0; i < adapter.addons.size(); i++) {
            if (name.equals(adapter.addons.get(i).userName)) {
                CartTestSupport.row(page, i).itemView.findViewById(R.id.rl_btn_check).performClick();
                return;
            }
        }
        // Throwing here keeps a missing or renamed add-on from letting the test pass without a
        // click.
        throw new AssertionError("no add-on " + name);
    }

    @Test
    public void toppingsUpToTheirMaxAreSavedWhenTheMealIsEdited() throws Exception {
        // openCart waits for the cart's section, and tap fails unless the row is shown and has a
        // size.
        CartTestSupport.tap("the meal's row", CartTestSupport.itemRow(CartTestSupport.openCart(), 0).rowLayout);
        // With the paused looper the dialog only appears once queued work runs, so the test waits
        // for the latest dialog to be showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog edit = ShadowDialog.getLatestDialog();
        // Group 0, Toppings, is the first page the dialog shows.
        assertEquals("Toppings", ((TextView) edit.findViewById(R.id.txtGroupTitle)).getText().toString());
        RecyclerView toppings = edit.findViewById(R.id.recycle_view_addons);
        AddonsAdapter adapter = (AddonsAdapter) toppings.getAdapter();

        // olives were chosen; mushrooms and extra cheese make three toppings, within the group's max of 4
        pick(toppings, "Mushrooms");
        pick(toppings, "Extra cheese");
        // Counts every enabled row on the page, including the olives that came enabled from the
        // cart line: 1 + 2 picks = 3.
        assertEquals(3, adapter.addons.stream().filter(a -> a.enabled).count());
        // Toppings ask for at least 0: Next goes on to the crust page, and the update is taken and saved
        edit.findViewById(R.id.llBtnNext1).performClick();
        // The title changing to Crust shows that Next accepted three toppings against group 0's
        // limits.
        assertEquals("Crust", ((TextView) edit.findViewById(R.id.txtGroupTitle)).getText().toString());
        // Add-to-cart on the last page writes the update; the dialog closing is the sign that the
        // write has been made.
        edit.findViewById(R.id.llBtnAddToCart1).performClick();
        await(() -> !edit.isShowing());
        // The three toppings in catalog order, then the thin crust kept from before, each with
        // quantity 1.
        assertEquals("11:1,12:1,13:1,21:1", storedAddonIds());
    }
}
