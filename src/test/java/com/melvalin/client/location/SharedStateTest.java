/*
 * Checks that the store position written into the cart database reaches the address screens.
 * cartOpenedWithStore seeds the cart with one store and one meal and opens CartActivity, which
 * records the store's coordinates. The tests then open LocationNewAddActivity or the checkout's
 * add-address sheet and check what those screens do with that position. Both tests sign in first,
 * so the cart screen can reach the BackendServer.
 */
package com.melvalin.client.location;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.activity.LocationNewAddActivity;
import com.melvalin.client.fragment.FragmentCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.address.picker.AddLocationSheet;
import app.db.CartDatabase;
import app.delivery.address.sheet.DeliveryAddressSheet;
import app.util.AppPreferences;
import app.util.AppUtils;

/** The store's position that the cart records, as the address screens read it. */
@RunWith(RobolectricTestRunner.class)
public class SharedStateTest {

    /** A store at 32.081, 34.781 with one meal in the cart, and the cart opened (it records the store's position). */
    private static void cartOpenedWithStore() {
        Context c = RuntimeEnvironment.getApplication();
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdKey, "1");
        CartDatabase db = new CartDatabase(c);
        // Store 101 with latitude "32.081" and longitude "34.781", passed as strings as the
        // database takes them.
        db.replaceRestaurant(c, "101", "Harbour Pizza", "[]", "12 Pier Street", "32.081", "34.781", "1",
                "Harbour Pizza", "Harbour Pizza", "Harbour Pizza", false, "Harbour Pizza", AppUtils.defaultValue);
        db.insertFood("101", "5001", "Margherita", "meals/5001.png", "Tomato, mozzarella, basil", "48.0", "2", "[]", "",
                "1001", "", "0", "1", "", "", "", "", "Margherita", "Margherita", "Margherita", "", "", "", c, "48.0", "0",
                "Margherita", "", "false", "false");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(() -> cart.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        FragmentCart fragment = (FragmentCart) cart.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waiting for exactly one row confirms that the cart has read the single inserted meal and
        // has finished setting up.
        await(() -> fragment.recycleViewCart.getAdapter() != null && fragment.recycleViewCart.getAdapter().getItemCount() == 1);
    }

    /** An address 500 m from the cart's store, inside its 5 km radius, is not refused as far. */
    @Test
    public void anAddressNearTheCartsStoreIsNotFar() {
        LocationTestSupport.signIn();
        // The device reports the same point as the address below, about 0.0041° north and 0.0008°
        // east of the store.
        LocationTestSupport.deviceAt(32.0851, 34.7818);
        // The radius is stored as a string in metres: "5000" is 5 km.
        AppPreferences.putString2(RuntimeEnvironment.getApplication(), AppPreferences.checkRadiusKey, "5000");
        cartOpenedWithStore();

        // All four coordinates are passed as strings, and the address and the current position are
        // the same point.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationNewAddActivity.class)
                .putExtra("isFromCart", true)
                .putExtra("UserAddressLat", "32.0851").putExtra("UserAddressLng", "34.7818")
                .putExtra("UserCurrentLat", "32.0851").putExtra("UserCurrentLng", "34.7818");
        LocationNewAddActivity add = Robolectric.buildActivity(LocationNewAddActivity.class, intent).setup().get();
        waitFor(() -> add.txtAddressFull.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.txt_btn_done).performClick();
        // ButterKnife takes clicks again (in the next tests too) once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();

        // Takes whichever dialog came up last: it must exist, lack tv_msg (which the far-address
        // dialog has) and contain edtCouponCode instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue("the far-address dialog was shown", dialog.findViewById(R.id.tv_msg) == null);
        assertNotNull(dialog.findViewById(R.id.edtCouponCode));
    }

    /** Without the location permission, the checkout's add-address sheet opens at the cart's store. */
    @Test
    public void theCheckoutAddSheetOpensAtTheCartsStoreWithoutLocation() {
        // No deviceAt here, so no location permission is granted in this test.
        LocationTestSupport.signIn();
        cartOpenedWithStore();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeliveryAddressSheet sheet = new DeliveryAddressSheet();
        android.os.Bundle bundle = new android.os.Bundle();
        // An empty saved list, so the sheet has no rows and only the add button matters.
        bundle.putString("delivery_locations", "[]");
        bundle.putBoolean("is_current_location_new", false);
        sheet.setArguments(bundle);
        sheet.show2(host, "Delivery_LocationBottom");
        waitFor(() -> sheet.getView() != null);
        sheet.getView().findViewById(R.id.txtBtnAddNewLocation).performClick();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("AddNewDeliveryLocation") != null);

        AddLocationSheet add = (AddLocationSheet) host.getSupportFragmentManager().findFragmentByTag("AddNewDeliveryLocation");
        assertNotNull(add);
        // The add sheet's starting point, read from its arguments under "current_location".
        LatLng at = add.getArguments().getParcelable("current_location");
        // Compared within 1e-4 degrees, so the latitude must be the store's 32.081 taken from the
        // cart's record.
        assertEquals(32.081, at.latitude, 1e-4);
        assertEquals(34.781, at.longitude, 1e-4);
    }
}
