/*
 * Drives the checkout's delivery-address sheet against the BackendServer that
 * LocationTestSupport.signIn starts. openSheet signs in, fetches the user's saved addresses over
 * the API and hands them to a DeliveryAddressSheet as JSON. The sheet's dismiss callback stores
 * its result in picked, which each test waits on and then checks. Where the server's stored list
 * must grow or stay the same, the tests compare a fresh savedAddresses call with the first one.
 * The add-address tests go through openAddSheet, which puts a device location in place before the
 * add button is tapped.
 */
package com.melvalin.client.location;

import static com.melvalin.client.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvalin.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.business.model.LocationDTO;
import app.address.model.LocationWithDeliveryFee;
import app.api.ApiClients;
import app.api.ApiService;
import app.address.picker.AddLocationSheet;
import app.delivery.address.sheet.DeliveryAddressSheet;
import app.util.AppPreferences;
import app.util.AppUtils;
import checks.User;

@RunWith(RobolectricTestRunner.class)
public class CheckoutAddressSheetTest {

    private AppCompatActivity host;
    private List<LocationDTO> saved;
    /**
     * A one-element array so the dismiss lambda can assign to it; JUnit makes a new instance for
     * every test, so it starts null each time.
     */
    private final LocationWithDeliveryFee[] picked = {null};

    /** The checkout's address sheet, opened as CheckoutFragment.showDeliveryLocations opens it. */
    private DeliveryAddressSheet openSheet() throws Exception {
        // Must come first: it sets AppUtils.baseUrl and the login token that savedAddresses reads.
        LocationTestSupport.signIn();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        saved = savedAddresses();
        // the cart's store, as the cart sets it before checkout
        AppUtils.restaurantIds = new ArrayList<>(Collections.singletonList("101"));
        DeliveryAddressSheet sheet = new DeliveryAddressSheet();
        // Fires when the sheet closes with a result; the tests treat a non-null picked[0] as the
        // sheet's answer.
        sheet.onDismissCallback = result -> picked[0] = (LocationWithDeliveryFee) result;
        Bundle bundle = new Bundle();
        bundle.putString("delivery_locations", new Gson().toJson(saved));
        bundle.putBoolean("is_current_location_new", false);
        sheet.setArguments(bundle);
        sheet.show2(host, "Delivery_LocationBottom");
        // The sheet's view exists only after the fragment transaction runs, so rows cannot be
        // looked up before this.
        waitFor(() -> sheet.getView() != null);
        return sheet;
    }

    /** The saved addresses as CheckoutViewModel.fetchAddresses asks for them. */
    private List<LocationDTO> savedAddresses() throws Exception {
        // The stored value already carries the "bearer " prefix that signIn writes, so it is
        // passed on as is.
        String token = AppPreferences.getString2(host, AppPreferences.loginUserTokenKey);
        return ApiClients.getDefaultClient().create(ApiService.class)
                .listItems(AppUtils.baseUrl + "api/user/addresses", token, "test-device").execute().body();
    }

    /** Taps v as a user does, failing when a user could not. */
    private static void tap(String what, View v) {
        // cannotTap returns null when the view can be tapped and a reason otherwise; a reason
        // fails the test under the label what.
        assertNull(what, User.cannotTap(v));
        User.tap(what, v);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picksAnAddressAtCheckoutAndGetsItsDeliveryFee() throws Exception {
        DeliveryAddressSheet sheet = openSheet();
        RecyclerView rows = sheet.getView().findViewById(R.id.locationsRecyclerView);
        // Lets the adapter bind and lay out its rows; without this,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        User.look("checkout_address_sheet", sheet.getView());
        // Position 1 needs at least two saved addresses on the server, and the assertion below
        // expects the rows in the same order as saved.
        tap("second address", rows.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> picked[0] != null);

        assertNotNull(picked[0]);
        assertEquals(saved.get(1).getId(), picked[0].getLocation().getId());
        // The returned entry must carry a delivery fee above zero, not only the chosen location.
        assertTrue(picked[0].getDeliveryFee().getUserFee() > 0);
    }

    /** Add new location: the device's fix opens the add sheet; saved, it comes back with its fee. */
    private AddLocationSheet openAddSheet(DeliveryAddressSheet sheet) {
        // The location is set before the tap, so the permission is granted and a position is
        // available when the add flow starts.
        LocationTestSupport.deviceAt(32.0851, 34.7818);
        tap("add new address", sheet.getView().findViewById(R.id.txtBtnAddNewLocation));
        // One report may not be enough for the add sheet to open, so the same coordinates are
        // reported again until the tagged fragment exists, at most ten times.
        LocationTestSupport.feedUntil(32.0851, 34.7818, () -> host.getSupportFragmentManager().findFragmentByTag("AddNewDeliveryLocation") != null);
        AddLocationSheet add = (AddLocationSheet) host.getSupportFragmentManager().findFragmentByTag("AddNewDeliveryLocation");
        waitFor(() -> add.getView() != null);
        return add;
    }

    /** A Home address in Harbour: the type, the city, the street and the house number. */
    private static void fillHomeAddress(View v, String street, String houseNumber) {
        tap("home", v.findViewById(R.id.txtBtnHome));
        User.type("city", v.findViewById(R.id.edtAddCityName), "Harbour");
        User.type("street", v.findViewById(R.id.edtStreetNumber), street);
        User.type("floor", v.findViewById(R.id.edtFloor), houseNumber);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsAnAddressFromTheCheckoutSheet() throws Exception {
        AddLocationSheet add = openAddSheet(openSheet());
        View v = add.getView();
        shadowOf(Looper.getMainLooper()).idle();
        fillHomeAddress(v, "Quay Road 3", "2");
        shadowOf(Looper.getMainLooper()).idle();
        User.look("checkout_add_address", v);
        tap("save", v.findViewById(R.id.txtBtnSaveLocation));
        waitFor(() -> picked[0] != null);

        assertNotNull(picked[0]);
        assertEquals("Harbour", picked[0].getLocation().getCity());
        assertTrue(picked[0].getDeliveryFee().getUserFee() > 0);
        // Fetches the list from the server again: the save must add exactly one stored address.
        assertEquals(saved.size() + 1, savedAddresses().size());
    }

    @Test
    public void savesAHouseNumberWithALetter() throws Exception {
        AddLocationSheet add = openAddSheet(openSheet());
        View v = add.getView();
        shadowOf(Looper.getMainLooper()).idle();
        fillHomeAddress(v, "Quay Road", "12A");
        tap("save", v.findViewById(R.id.txtBtnSaveLocation));
        waitFor(() -> picked[0] != null);

        // The letter survives the save: the house number is kept as text, so "12A" comes back
        // unchanged.
        assertEquals("12A", picked[0].getLocation().getHomeNumber());
    }

    @Test
    public void savingWithoutAnAddressTypeIsRefused() throws Exception {
        AddLocationSheet add = openAddSheet(openSheet());
        View v = add.getView();
        ((EditText) v.findViewById(R.id.edtAddNote)).setText("Blue gate");
        // Clicked directly, without tap's checks, and with no type chosen; only the note is filled
        // in.
        v.findViewById(R.id.txtBtnSaveLocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(add.getString(R.string.select_location_type), ShadowToast.getTextOfLatestToast());
        // The add sheet stays open after the refusal, and the count below shows that nothing was
        // stored.
        assertTrue(add.isAdded());
        assertEquals(saved.size(), savedAddresses().size());
    }
}
