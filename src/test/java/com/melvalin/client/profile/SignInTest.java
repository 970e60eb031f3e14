/*
 * Robolectric tests of phone sign-in, run through the dialogs that AppUtils keeps in static
 * fields: firstDialog for the phone, secondDialog for the code and secondaryDialog for the name.
 * The helpers must be called in the order sendCode, enterCode, then enterName for a new user,
 * because each one waits for or reads the dialog the previous step opened. Codes come from the
 * in-process backend's codeFor. Results are checked in AppPreferences: the login flag, the bearer
 * token, the mobile number and the user id.
 */
package com.melvalin.client.profile;

import static com.melvalin.client.MainLooper.waitFor;
import static com.melvalin.client.profile.ProfileTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.appevents.AppEventsLogger;
import com.goodiebag.pinview.Pinview;
import androidx.fragment.app.FragmentActivity;

import checks.User;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.service.MyServiceRefreshUserToken;

import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    /**
     * Country code "972" plus phone "529876543", as typed by sendCode in the new-user tests, in
     * the form the backend and preferences use.
     */
    private static final String NEW_PHONE = "+972529876543";
    private BackendServer backend;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        backend = ProfileTestSupport.backend();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void sendCode(String countryCode, String phone) {
        // Shows the phone dialog on the blank host activity; the decor view taken next is searched
        // for its fields and button.
        AppUtils.showLoginDialog(activity, false, false, null, false);
        View phoneStep = AppUtils.firstDialog.getWindow().getDecorView();
        ProfileTestSupport.idle();
        // The first EditText of the phone dialog is the country code and the second is the number,
        // in layout order.
        User.type("country code", find(phoneStep, EditText.class).get(0), countryCode);
        User.type("phone", find(phoneStep, EditText.class).get(1), phone);
        User.look("signin_phone", phoneStep);
        ProfileTestSupport.tap("send code", find(phoneStep, Button.class).get(0));
        // The code dialog opens only after the backend answers, so the test polls for it before
        // any code is entered.
        assertTrue(waitFor(() -> AppUtils.secondDialog != null && AppUtils.secondDialog.isShowing()));
    }

    private void enterCode(String code) {
        View codeStep = AppUtils.secondDialog.getWindow().getDecorView();
        ProfileTestSupport.idle();
        // The digit boxes are the EditTexts inside the Pinview; each digit is typed into its own
        // box in order, so the code may not be longer than the number of boxes.
        List<EditText> boxes = find(find(codeStep, Pinview.class).get(0), EditText.class);
        for (int i = 0; i < code.length(); i++) User.type("digit", boxes.get(i), code.substring(i, i + 1));
        ProfileTestSupport.tap("verify", find(codeStep, Button.class).get(0));
    }

    private void enterName(String name) {
        // The name dialog appears only for a new user, and only after a correct code.
        assertTrue(waitFor(() -> AppUtils.secondaryDialog != null && AppUtils.secondaryDialog.isShowing()));
        View nameStep = AppUtils.secondaryDialog.getWindow().getDecorView();
        ProfileTestSupport.idle();
        User.type("name", find(nameStep, EditText.class).get(0), name);
        ProfileTestSupport.tap("save name", find(nameStep, Button.class).get(0));
        // Saving the name is asynchronous; the step ends once the stored user name equals the name
        // typed.
        assertTrue(waitFor(() -> name.equals(AppPreferences.getString2(activity, AppPreferences.loginUserNameKey))));
    }

    @Test
    public void newUserSignsInAfterAWrongCodeAndEntersTheirName() {
        sendCode("972", "529876543");
        // The code the backend sent to this number, needed both to type it and to build a wrong
        // one.
        String code = backend.codeFor(NEW_PHONE);
        User.look("signin_code", AppUtils.secondDialog.getWindow().getDecorView());
        // Always differs from the real code: if the real code is "0000" it types "1111", otherwise
        // it types "0000".
        enterCode(code.equals("0000") ? "1111" : "0000");
        // The condition never holds, so this only lets the rejected verify settle; the result is
        // ignored.
        waitFor(() -> false);
        assertFalse(AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey));
        // After a wrong code the token stays empty and the code dialog stays open for a second
        // try.
        assertEquals("", AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey));
        assertTrue(AppUtils.secondDialog.isShowing());
        enterCode(code);
        enterName("Dana");
        assertTrue(AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey));
        // A stored token must carry the "bearer " prefix.
        assertTrue(AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey).startsWith("bearer "));
        assertEquals(NEW_PHONE, AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey));
    }

    /** The registration event names the new user by their id, never by their sign-in token. */
    @Test
    public void registrationEventCarriesTheUserId() {
        sendCode("972", "529876543");
        enterCode(backend.codeFor(NEW_PHONE));
        enterName("Dana");
        String logged = null;
        // Scans every recorded event and keeps the userId of the last "user_registered" one;
        // logged stays null if none was recorded.
        for (Pair<String, Bundle> e : AppEventsLogger.getLoggedEvents()) if (e.first.equals("user_registered")) logged = e.second.getString("userId");
        // Requiring a non-empty id first stops the test from passing with two empty values.
        assertFalse(AppPreferences.getString2(activity, AppPreferences.loginUserIdKey).isEmpty());
        assertEquals(AppPreferences.getString2(activity, AppPreferences.loginUserIdKey), logged);
    }

    /** The number kept after signing in is the one signed in with, not the device's identifier. */
    @Test
    public void signedInNumberIsThePhone() {
        sendCode("972", "501234567");
        enterCode(backend.codeFor(ProfileTestSupport.PHONE));
        // An existing user goes straight to being logged in after the code, with no name step.
        assertTrue(waitFor(() -> AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey)));
        assertEquals(ProfileTestSupport.PHONE, AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey));
    }

    @Test
    public void signedInDashboardRefreshesTheToken() {
        ProfileTestSupport.signIn(activity, backend);
        String old = AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Starting the dashboard while signed in must queue the token refresh service as its next
        // started service.
        Intent started = shadowOf(dashboard).getNextStartedService();
        assertEquals(MyServiceRefreshUserToken.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run the service, so the test builds it and calls onHandleIntent
        // directly with the intent the dashboard sent.
        Robolectric.buildService(MyServiceRefreshUserToken.class, started).create().get().onHandleIntent(started);
        // The refresh has worked once the stored token differs from the one saved at sign-in.
        assertTrue(waitFor(() -> !old.equals(AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey))));
        assertTrue(AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey).startsWith("bearer "));
    }
}
