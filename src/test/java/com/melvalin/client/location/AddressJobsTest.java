/*
 * Robolectric tests that drive the saved-address screens as a signed-in user would: open the
 * address list, go to the add or edit screen, confirm, then open the list anew and check what the
 * backend kept. Robolectric does not launch the screens an activity starts, so each next screen is
 * built by hand from the intent taken off the previous screen's shadow. Results are read from the
 * static LocationActivity.addresses after a fresh list screen has loaded it. Each test first signs
 * in and puts the device at one fix.
 */
package com.melvalin.client.location;

import static com.melvalin.client.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;

import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.activity.LocationAddressUpdateActivity;
import com.melvalin.client.activity.LocationNewAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.model.SavedAddress;
import app.ui.listeners2.LocationNavigationListener;
import checks.User;

/**
 * Every test reads LocationActivity.addresses only after openAddresses or listScreen has waited
 * for the adapter, so the list holds the latest load.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * Runs before each test, so every test starts signed in and at the same device position.
     */
    @Before
    public void setUp() {
        LocationTestSupport.signIn();
        // The add and edit screens are fed this same point by feedUntil, which is why the
        // device-location test expects latitude 32.0851.
        LocationTestSupport.deviceAt(32.0851, 34.7818);
    }

    /** The profile's address list: the user's saved addresses as the stand-in holds them. */
    private LocationActivity openAddresses() {
        // The controller is dropped here, so a caller cannot pause and resume this screen; the
        // come-back tests use listScreen for that.
        return listScreen().get();
    }

    /** The list's controller, to bring the list back to the front after another screen closes. */
    private ActivityController<LocationActivity> listScreen() {
        // The flag marks the list as opened from the profile, the way the tests want this screen
        // entered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("IsFromFragmentProfile", true);
        ActivityController<LocationActivity> c = Robolectric.buildActivity(LocationActivity.class, intent).setup();
        // The adapter appears only once the addresses have loaded; until then getItemCount would
        // throw on null.
        waitFor(() -> c.get().addressAdapter != null);
        return c;
    }

    /** The list's add button: the device's fix opens the add screen, centred there. */
    private LocationNewAddActivity openAddScreen(LocationActivity list) {
        tap("add new address", list.findViewById(R.id.txt_btn_add_new_location));
        // Fixes keep coming until the list has queued its next screen; peek leaves the intent in
        // place for the get on the next line.
        LocationTestSupport.feedUntil(32.0851, 34.7818, () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LocationNewAddActivity.class.getName(), next.getComponent().getClassName());
        LocationNewAddActivity add = Robolectric.buildActivity(LocationNewAddActivity.class, next).setup().get();
        // An address text means the add screen has resolved the fix, so done has something to
        // save.
        waitFor(() -> add.txtAddressFull.getText().length() > 0);
        return add;
    }

    /** Done, then the area-name dialog with this text and OK; returns the dialog. */
    private static Dialog done(android.app.Activity screen, String areaName) {
        // ButterKnife lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // The first idle lets the click through; without it the tap on done can be swallowed.
        tap("done", screen.findViewById(R.id.txt_btn_done));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lays out the new dialog so its text field can be typed into.
        shadowOf(Looper.getMainLooper()).idle();
        User.type("area name", dialog.findViewById(R.id.edtCouponCode), areaName);
        User.look("address_area_name", dialog.getWindow().getDecorView());
        // The dialog is returned so a caller can check that it stayed open, as the empty-name test
        // does.
        tap("ok", dialog.findViewById(R.id.tvOk));
        return dialog;
    }

    /** A view of the list's row at position, as the screen lays it out. */
    private static android.view.View row(LocationActivity list, int position, int id) {
        // Rows are only bound after a layout pass; without the idle,
        // findViewHolderForAdapterPosition can return null and the call throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.recycleViewAddress.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps v as a user does, failing when a user could not. */
    private static void tap(String what, android.view.View v) {
        // cannotTap returns a reason or null, so the assertion fails whenever the view is hidden,
        // has no size or can't be tapped.
        assertNull(what, User.cannotTap(v));
        User.tap(what, v);
    }

    @Test
    public void addsAnAddressAtTheDevicesLocation() {
        LocationActivity list = openAddresses();
        int before = list.addressAdapter.getItemCount();
        LocationNewAddActivity add = openAddScreen(list);
        done(add, "Blue gate");
        waitFor(add::isFinishing);

        LocationActivity again = openAddresses();
        assertEquals(before + 1, again.addressAdapter.getItemCount());
        // A new address is appended, so with three saved before it sits at index 3, which is the
        // value of before.
        SavedAddress added = LocationActivity.addresses.get(before);
        // The tolerance of 1e-4 accepts rounding in the stored text, e.g. 32.08512 still passes.
        assertEquals(32.0851, Double.parseDouble(added.latitude), 1e-4);
        assertTrue(added.driverDescription.contains("Blue gate"));
    }

    @Test
    public void addsAnAddressFoundBySearch() {
        LocationActivity list = openAddresses();
        int before = list.addressAdapter.getItemCount();
        LocationNewAddActivity add = openAddScreen(list);
        tap("search", add.findViewById(R.id.txt_search));
        ShadowActivity.IntentForResult search = shadowOf(add).getNextStartedActivityForResult();
        // The Places search screen is built from the intent the add screen started for a result.
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup().get();
        // a street of the stand-in's Harbour area, by name
        User.type("place", places.getQueryView(), "Garden Road");
        places.getQueryView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(places).getResultCode());
        // The result is handed back by hand, as Robolectric does not return it from the built
        // activity.
        shadowOf(add).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // The device fix gives text starting "32.08", so "32.09" shows the searched place (32.095)
        // has replaced it.
        waitFor(() -> add.txtAddressFull.getText().toString().startsWith("32.09"));
        done(add, "Corner shop");
        waitFor(add::isFinishing);

        LocationActivity again = openAddresses();
        assertEquals(before + 1, again.addressAdapter.getItemCount());
        SavedAddress added = LocationActivity.addresses.get(before);
        assertEquals(32.095, Double.parseDouble(added.latitude), 1e-4);
        assertEquals(34.77, Double.parseDouble(added.longitude), 1e-4);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editsAnAddress() {
        LocationActivity list = openAddresses();
        // The id is kept to prove the edit changed this address rather than adding one.
        String id = LocationActivity.addresses.get(0).id;
        User.look("addresses", list.getWindow().getDecorView());
        tap("edit", row(list, 0, R.id.img_btn_pencil));
        // The edit screen is opened only once a fix arrives, just as for the add screen.
        LocationTestSupport.feedUntil(32.0851, 34.7818, () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LocationAddressUpdateActivity.class.getName(), next.getComponent().getClassName());
        LocationAddressUpdateActivity edit = Robolectric.buildActivity(LocationAddressUpdateActivity.class, next).setup().get();
        waitFor(() -> edit.txtAddressFull.getText().length() > 0);
        tap("office", edit.findViewById(R.id.ll_btn_address_type_office));
        shadowOf(Looper.getMainLooper()).idle();
        User.look("address_edit", edit.getWindow().getDecorView());
        done(edit, "Back door");
        waitFor(edit::isFinishing);

        openAddresses();
        SavedAddress edited = LocationActivity.addresses.get(0);
        // The same id at index 0 means the address was updated in place.
        assertEquals(id, edited.id);
        assertEquals("Office", edited.typeLabel);
        assertTrue(edited.driverDescription.contains("Back door"));
    }

    @Test
    public void editsAnAddressOnTheAddScreen() {
        LocationActivity list = openAddresses();
        SavedAddress first = LocationActivity.addresses.get(0);
        // the add screen's edit mode, as its location listener opens it for a saved address
        new LocationNavigationListener(list, new boolean[]{false}, true, first).onLocationChanged(32.0851f, 34.7818f);
        LocationNewAddActivity edit = Robolectric.buildActivity(LocationNewAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> edit.txtAddressFull.getText().length() > 0);
        tap("office", edit.findViewById(R.id.ll_btn_address_type_office));
        shadowOf(Looper.getMainLooper()).idle();
        tap("done", edit.findViewById(R.id.txt_btn_done));
        // Here done finishes the screen without the area-name dialog, which the test relies on by
        // skipping done().
        assertTrue(waitFor(edit::isFinishing));

        openAddresses();
        SavedAddress edited = LocationActivity.addresses.get(0);
        assertEquals(first.id, edited.id);
        assertEquals("Office", edited.typeLabel);
        // No area name was typed, so the driver description must come back unchanged.
        assertEquals(first.driverDescription, edited.driverDescription);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deletesAnAddress() {
        LocationActivity list = openAddresses();
        int before = list.addressAdapter.getItemCount();
        // The second row is deleted, leaving the first in place for the other tests' checks.
        String id = LocationActivity.addresses.get(1).id;
        tap("delete", row(list, 1, R.id.img_btn_delete));
        shadowOf(Looper.getMainLooper()).idle();
        User.look("address_delete", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tap("confirm delete", ShadowDialog.getLatestDialog().findViewById(R.id.txtBtnDelete));
        // The adapter count falls by one once the backend has accepted the delete.
        waitFor(() -> list.addressAdapter.getItemCount() == before - 1);

        openAddresses();
        assertEquals(before - 1, LocationActivity.addresses.size());
        for (SavedAddress a : LocationActivity.addresses) assertNotEquals(id, a.id);
    }

    @Test
    public void anEmptyAreaNameIsRefused() {
        LocationActivity list = openAddresses();
        int before = list.addressAdapter.getItemCount();
        LocationNewAddActivity add = openAddScreen(list);
        // Three spaces count as empty: the dialog stays open with the fill_area_name error and the
        // screen does not finish.
        Dialog dialog = done(add, "   ");
        assertTrue(dialog.isShowing());
        assertEquals(add.getString(R.string.fill_area_name), ((EditText) dialog.findViewById(R.id.edtCouponCode)).getError().toString());
        assertFalse(add.isFinishing());
        // A fresh list shows the same count, so nothing was saved.
        assertEquals(before, openAddresses().addressAdapter.getItemCount());
    }

    @Test
    public void theListShowsTheAddedAddressWhenTheUserComesBack() {
        ActivityController<LocationActivity> screen = listScreen();
        LocationActivity list = screen.get();
        int before = list.addressAdapter.getItemCount();
        LocationNewAddActivity add = openAddScreen(list);
        done(add, "Blue gate");
        waitFor(add::isFinishing);

        // Pausing and resuming the same list mimics the user returning to it; the count must rise
        // there without a new screen.
        screen.pause().resume();
        waitFor(() -> list.addressAdapter.getItemCount() == before + 1);
        assertEquals(before + 1, list.addressAdapter.getItemCount());
    }

    @Test
    public void theListShowsTheEditedAddressWhenTheUserComesBack() {
        ActivityController<LocationActivity> screen = listScreen();
        LocationActivity list = screen.get();
        // performClick skips the visibility checks that tap makes.
        row(list, 0, R.id.img_btn_pencil).performClick();
        LocationTestSupport.feedUntil(32.0851, 34.7818, () -> shadowOf(list).peekNextStartedActivity() != null);
        LocationAddressUpdateActivity edit = Robolectric.buildActivity(LocationAddressUpdateActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> edit.txtAddressFull.getText().length() > 0);
        edit.findViewById(R.id.ll_btn_address_type_other).performClick();
        done(edit, "Side door");
        waitFor(edit::isFinishing);

        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing "other" on the edit screen shows as the other label in the first row.
        assertEquals(list.getString(R.string.other), ((android.widget.TextView) row(list, 0, R.id.txt_location_type)).getText().toString());
        assertTrue(((android.widget.TextView) row(list, 0, R.id.txt_location_address)).getText().toString().contains("Side door"));
    }
}
