package com.melvalin.client.profile;

import static com.melvalin.client.MainLooper.waitFor;
import static com.melvalin.client.profile.ProfileTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.goodiebag.pinview.Pinview;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.service.MyServiceRefreshUserToken;

import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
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
        AppUtils.showLoginDialog(activity, false, false, null, false);
        View phoneStep = AppUtils.firstDialog.getWindow().getDecorView();
        find(phoneStep, EditText.class).get(0).setText(countryCode);
        find(phoneStep, EditText.class).get(1).setText(phone);
        find(phoneStep, Button.class).get(0).performClick();
        assertTrue(waitFor(() -> AppUtils.secondDialog != null && AppUtils.secondDialog.isShowing()));
    }

    private void enterCode(String code) {
        View codeStep = AppUtils.secondDialog.getWindow().getDecorView();
        find(codeStep, Pinview.class).get(0).setValue(code);
        find(codeStep, Button.class).get(0).performClick();
    }

    @Test
    public void newUserSignsInWithPhoneCodeAndName() {
        sendCode("972", "529876543");
        enterCode(backend.codeFor(NEW_PHONE));
        assertTrue(waitFor(() -> AppUtils.secondaryDialog != null && AppUtils.secondaryDialog.isShowing()));
        Dialog nameStep = AppUtils.secondaryDialog;
        find(nameStep.getWindow().getDecorView(), EditText.class).get(0).setText("Dana");
        find(nameStep.getWindow().getDecorView(), Button.class).get(0).performClick();
        assertTrue(waitFor(() -> "Dana".equals(AppPreferences.getString2(activity, AppPreferences.loginUserNameKey))));
        assertTrue(AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey));
        assertTrue(AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey).startsWith("bearer "));
    }

    @Test
    public void wrongCodeIsRefused() {
        sendCode("972", "501234567");
        String code = backend.codeFor(ProfileTestSupport.PHONE);
        enterCode(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> false);
        assertFalse(AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey));
        assertEquals("", AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey));
    }

    @Test
    public void signedInDashboardRefreshesTheToken() {
        ProfileTestSupport.signIn(activity, backend);
        String old = AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Intent started = shadowOf(dashboard).getNextStartedService();
        assertEquals(MyServiceRefreshUserToken.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyServiceRefreshUserToken.class, started).create().get().onHandleIntent(started);
        assertTrue(waitFor(() -> !old.equals(AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey))));
        assertTrue(AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey).startsWith("bearer "));
    }
}
