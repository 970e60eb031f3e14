/*
 * Checks that CartDatabase keeps market items per cart and reads back a product's quantity. It
 * also checks that it holds one cart at a time: adding an item for a second cart empties the
 * first, and clearCartTables empties everything.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CartDatabase db = new CartDatabase(context);

    /**
     * Every item gets the same id, currency and empty JSON fields, so rows differ only by cart,
     * product and quantity.
     */
    private void add(String cart, String product, String qty) {
        db.insertMarketItem(context, "1", "NIS", cart, "{}", product, qty, "{}", "[]", "[]", "[]");
    }

    /**
     * Counts the rows and closes the cursor in finally, so a failing count still releases it and
     * each query can be passed inline.
     */
    private int rows(Cursor c) {
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void marketItemsAreKeptPerCartAndCleared() {
        add("7", "p1", "2");
        add("7", "p2", "1");
        assertEquals(2, rows(db.getMarketItemsById("7")));
        // Column 0 holds the stored quantity as text, so p1, added with "2", must read back "2".
        Cursor qty = db.getMarketProductQty("7", "p1", "[]", "[]", "[]");
        qty.moveToFirst();
        assertEquals("2", qty.getString(0));
        qty.close();
        // an item of another market's cart drops the first cart: one store a cart
        add("8", "p9", "1");
        assertEquals(0, rows(db.getMarketItemsById("7")));
        assertEquals(1, rows(db.getMarketItemsById("8")));
        db.clearCartTables();
        assertEquals(0, rows(db.getAllMarketItems()));
    }
}
