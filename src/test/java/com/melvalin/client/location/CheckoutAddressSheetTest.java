package com.melvalin.client.location;

import static com.melvalin.client.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

@RunWith(RobolectricTestRunner.class)
public class CheckoutAddressSheetTest {

    private AppCompatActivity host;
    private List<LocationDTO> saved;
    private final LocationWithDeliveryFee[] picked = {null};

    /** The checkout's address sheet, opened as CheckoutFragment.showDeliveryLocations opens it. */
    private DeliveryAddressSheet openSheet() throws Exception {
        LocationTestSupport.signIn();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        saved = savedAddresses();
        // the cart's store, as the cart sets it before checkout
        AppUtils.restaurantIds = new ArrayList<>(Collections.singletonList("101"));
        DeliveryAddressSheet sheet = new DeliveryAddressSheet();
        sheet.onDismissCallback = result -> picked[0] = (LocationWithDeliveryFee) result;
        Bundle bundle = new Bundle();
        bundle.putString("delivery_locations", new Gson().toJson(saved));
        bundle.putBoolean("is_current_location_new", false);
        sheet.setArguments(bundle);
        sheet.show2(host, "Delivery_LocationBottom");
        waitFor(() -> sheet.getView() != null);
        return sheet;
    }

    /** The saved addresses as CheckoutViewModel.fetchAddresses asks for them. */
    private List<LocationDTO> savedAddresses() throws Exception {
        String token = AppPreferences.getString2(host, AppPreferences.loginUserTokenKey);
        return ApiClients.getDefaultClient().create(ApiService.class)
                .listItems(AppUtils.baseUrl + "api/user/addresses", token, "test-device").execute().body();
    }

    @Test
    public void picksAnAddressAtCheckoutAndGetsItsDeliveryFee() throws Exception {
        DeliveryAddressSheet sheet = openSheet();
        RecyclerView rows = sheet.getView().findViewById(R.id.locationsRecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> picked[0] != null);

        assertNotNull(picked[0]);
        assertEquals(saved.get(1).getId(), picked[0].getLocation().getId());
        assertTrue(picked[0].getDeliveryFee().getUserFee() > 0);
    }

    /** Add new location: the device's fix opens the add sheet; saved, it comes back with its fee. */
    private AddLocationSheet openAddSheet(DeliveryAddressSheet sheet) {
        LocationTestSupport.deviceAt(32.0851, 34.7818);
        sheet.getView().findViewById(R.id.txtBtnAddNewLocation).performClick();
        LocationTestSupport.feedUntil(32.0851, 34.7818, () -> host.getSupportFragmentManager().findFragmentByTag("AddNewDeliveryLocation") != null);
        AddLocationSheet add = (AddLocationSheet) host.getSupportFragmentManager().findFragmentByTag("AddNewDeliveryLocation");
        waitFor(() -> add.getView() != null);
        return add;
    }

    @Test
    public void addsAnAddressFromTheCheckoutSheet() throws Exception {
        AddLocationSheet add = openAddSheet(openSheet());
        View v = add.getView();
        v.findViewById(R.id.txtBtnHome).performClick();
        ((EditText) v.findViewById(R.id.edtAddCityName)).setText("Harbour");
        ((EditText) v.findViewById(R.id.edtStreetNumber)).setText("Quay Road 3");
        ((EditText) v.findViewById(R.id.edtFloor)).setText("2");
        v.findViewById(R.id.txtBtnSaveLocation).performClick();
        waitFor(() -> picked[0] != null);

        assertNotNull(picked[0]);
        assertEquals("Harbour", picked[0].getLocation().getCity());
        assertTrue(picked[0].getDeliveryFee().getUserFee() > 0);
        assertEquals(saved.size() + 1, savedAddresses().size());
    }

    @Test
    public void savingWithoutAnAddressTypeIsRefused() throws Exception {
        AddLocationSheet add = openAddSheet(openSheet());
        View v = add.getView();
        ((EditText) v.findViewById(R.id.edtAddNote)).setText("Blue gate");
        v.findViewById(R.id.txtBtnSaveLocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(add.getString(R.string.select_location_type), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isAdded());
        assertEquals(saved.size(), savedAddresses().size());
    }
}
