/*
 * Robolectric tests of two screens reached from the profile tab: the settings activity and the
 * older profile fragment. Each test gets a freshly reset backend and a session written straight
 * into preferences, both done in setUp before any screen is built. The settings test checks that
 * the delete row stays hidden until the advanced-settings tap expands it and turns its arrow. The
 * profile test waits for the server's reply to fill the name and checks that a set of rows can be
 * tapped. It then follows delete account through its confirm dialog to the activity that is
 * started next.
 */
package com.melvalin.client.profile;

import static com.melvalin.client.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.activity.ProfileSettingsActivity;
import com.melvalin.client.activity.UserDeletionActivity;
import com.melvalin.client.fragment.FragmentProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/** The profile tab's sub-screens: settings and the older profile screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileScreensTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        // Robolectric's log output goes to stdout, so the app's own log lines appear alongside the
        // test's output.
        ShadowLog.stream = System.out;
        backend = ProfileTestSupport.backend();
        // The session has to be in preferences before any screen is built, because the screens
        // read it when they load.
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
    }

    @Test
    public void advancedSettingsShowTheDeleteRow() {
        ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.llBtnDeleteAccount.getVisibility());
        ProfileTestSupport.tap("advanced settings", settings.llBtnAdvanceSettings);
        assertEquals(View.VISIBLE, settings.llBtnDeleteAccount.getVisibility());
        // 270 degrees is the arrow's expanded state; the delta of 0 demands that exact rotation.
        assertEquals(270.0f, settings.imgAdvanceSettings.getRotation(), 0.0f);
    }

    @Test
    public void olderProfileShowsTheDeleteRowAndOpensTheDeletionPage() {
        FragmentProfile profile = new FragmentProfile();
        ProfileTestSupport.host(profile);
        // The name only appears once the profile request has answered, so the test polls with
        // waitFor rather than reading the field at once.
        assertTrue(waitFor(() -> "Dana Levi".contentEquals(profile.txtProfileName.getText())));
        checks.User.look("profile_older", profile.getView());
        for (int id : new int[]{R.id.rl_btn_camera, R.id.rl_btn_change_phone_number, R.id.rl_btn_location, R.id.rl_btn_payment,
                R.id.llBtnSelectLanguage, R.id.img_btn_call, R.id.rl_btn_logout}) {
            // Each row's resource entry name is the assertion message, so a failure names the row;
            // cannotTap returns null when a user could tap the view.
            assertNull(profile.getResources().getResourceEntryName(id), checks.User.cannotTap(profile.getView().findViewById(id)));
        }
        ProfileTestSupport.tap("advanced settings", profile.txtBtnAdvancedSettings);
        assertEquals(View.VISIBLE, profile.llViewDeleteAccount.getVisibility());
        ProfileTestSupport.tap("delete account", profile.getView().findViewById(R.id.rlBtnDeleteAccount));
        // The confirm button belongs to the dialog that the delete tap just showed, which
        // Robolectric reports as the latest dialog.
        ProfileTestSupport.tap("confirm", ShadowDialog.getLatestDialog().findViewById(R.id.txtBtnOkay));
        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // takes the first recorded intent off that record.
        Intent next = shadowOf(profile.requireActivity()).getNextStartedActivity();
        assertEquals(UserDeletionActivity.class.getName(), next.getComponent().getClassName());
    }
}
