/*
 * Robolectric tests of the cart screen. Before each test, CartTestSupport signs user 1 in against
 * BackendServer and puts two Margheritas of store 101 into the cart database. Each test opens the
 * cart and acts on rows found by laying out its nested lists. The tests cover showing a line, plus
 * and minus, the note and its counter, deleting one line or the last one, and order now for a
 * signed-in user and for a guest. Because the looper is paused, each test waits for a change to
 * reach the database before checking the screen.
 */
package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.cart.CartTestSupport.itemRow;
import static com.melvalin.client.cart.CartTestSupport.openCart;
import static com.melvalin.client.cart.CartTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.CheckoutActivity;
import com.melvalin.client.fragment.FragmentCart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.db.CartDatabase;
import app.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CartTest {
    /**
     * Kept from setUp so tests can add lines and read stored quantities.
     */
    private CartDatabase db;

    @Before
    public void setUp() {
        CartTestSupport.signedIn();
        // signedIn runs first, so the base URL and login preferences are set before the cart is
        // filled and opened.
        db = CartTestSupport.pizzaInCart();
    }


    /**
     * Returns the row count and closes the cursor, so queries polled inside await don't leave
     * cursors open.
     */
    private static int count(Cursor c) {
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void showsTheItemsOfTheCart() throws Exception {
        FragmentCart cart = openCart();
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder row = itemRow(cart, 0);
        assertNotNull(row);
        assertEquals("Margherita", row.foodNameText.getText().toString());
        // pizzaInCart stores quantity 2 for this line.
        assertEquals("2", row.foodQtyText.getText().toString());
    }

    @Test
    public void plusAndMinusChangeTheQuantityInTheCart() throws Exception {
        FragmentCart cart = openCart();
        tap("plus", itemRow(cart, 0).addButton);
        // Waits on the stored quantity, then checks that the view agrees: 2 plus one is 3, and
        // minus brings it back to 2.
        await(() -> "3".equals(CartTestSupport.storedQty(db)));
        assertEquals("3", itemRow(cart, 0).foodQtyText.getText().toString());
        tap("minus", itemRow(cart, 0).minButton);
        await(() -> "2".equals(CartTestSupport.storedQty(db)));
        assertEquals("2", itemRow(cart, 0).foodQtyText.getText().toString());
    }

    @Test
    public void aNoteIsWrittenWithItsCounter() throws Exception {
        FragmentCart cart = openCart();
        android.widget.EditText note = cart.requireView().findViewById(R.id.editTextCustomerNote);
        CartTestSupport.type("note", note, "No onions");
        // The typed note is read from the static FragmentCart.cartTag, not from the field.
        assertEquals("No onions", FragmentCart.cartTag);
        // The counter is length over limit: "No onions" has 9 characters, so it shows 9/100.
        assertEquals("9/100", ((TextView) cart.requireView().findViewById(R.id.txtNoteCharactersCounter)).getText().toString());
    }

    @Test
    public void removesTheItemWhoseDeleteWasTapped() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // A second line of store 101 at 58.0 with quantity 1 and no add-ons, so the store group
        // holds two rows and this one is at position 1.
        db.insertFood("101", "5002", "Four cheeses", "meals/5002.png", "", "58.0", "1", "[]", "", "1001", "", "0", "1", "", "", "",
                "", "Four cheeses", "Four cheeses", "Four cheeses", "", "", "", c, "58.0", "0", "Four cheeses", "", "false", "false");
        FragmentCart cart = openCart();
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder second = itemRow(cart, 1);
        assertEquals("Four cheeses", second.foodNameText.getText().toString());
        tap("delete", second.cancelFoodImage);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Delete first opens a confirmation dialog; the line is only removed through that dialog's
        // delete button.
        tap("yes, delete", ShadowDialog.getLatestDialog().findViewById(R.id.txtBtnDelete));
        // Waits until 5002 is gone from the database, then checks that 5001 stayed and now sits at
        // position 0.
        await(() -> count(db.getFoodById("5002")) == 0);
        assertEquals(1, count(db.getFoodById("5001")));
        assertEquals("Margherita", itemRow(cart, 0).foodNameText.getText().toString());
    }

    @Test
    public void deletingTheLastLineLeavesStartShopping() throws Exception {
        FragmentCart cart = openCart();
        tap("delete", itemRow(cart, 0).cancelFoodImage);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap("yes, delete", ShadowDialog.getLatestDialog().findViewById(R.id.txtBtnDelete));
        // With no line left, the empty-cart view shows and the data layout is set to GONE.
        await(() -> cart.llViewEmptyCart.isShown());
        assertEquals(android.view.View.GONE, cart.rlViewData.getVisibility());
        // cannotTap returns null when a user could tap start shopping.
        assertNull(checks.User.cannotTap(cart.requireView().findViewById(R.id.txtBtnStartShopping)));
    }

    @Test
    public void orderNowOpensCheckout() throws Exception {
        FragmentCart cart = openCart();
        tap("order now", cart.txtBtnOrderNow);
        ShadowActivity shadow = shadowOf(cart.requireActivity());
        // The shadow records the start instead of running it. peek waits without taking the
        // intent, and getNextStartedActivity then takes it.
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        // The checkout requirements travel in the intent as a serializable extra.
        assertNotNull(next.getSerializableExtra("checkout_requirements"));
    }

    @Test
    public void aGuestIsAskedToSignInInsteadOfCheckingOut() throws Exception {
        FragmentCart cart = openCart();
        // The login flag is cleared after the cart has opened, so only order now sees a guest.
        AppPreferences.putBoolean2(cart.requireContext(), AppPreferences.isLoginKey, false);
        tap("order now", cart.txtBtnOrderNow);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A dialog shows instead, and no activity start is recorded.
        assertNull(shadowOf(cart.requireActivity()).peekNextStartedActivity());
    }
}
