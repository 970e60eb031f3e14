package com.melvalin.client.profile;

import static com.melvalin.client.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melvalin.client.R;
import com.melvalin.client.SplashActivity;
import com.melvalin.client.activity.ProfileSettingsActivity;
import com.melvalin.client.fragment.FragmentProfileNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.util.AppPreferences;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendServer backend;
    private FragmentProfileNew profile;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        backend = ProfileTestSupport.backend();
    }

    private void openProfile() {
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
        profile = new FragmentProfileNew();
        activity = ProfileTestSupport.host(profile);
        assertTrue(waitFor(() -> "Dana Levi".contentEquals(profile.txtUserName.getText())));
    }

    private Dialog editDialog(String name, String email) {
        ProfileTestSupport.click(profile.llBtnEditProfile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_user_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.edt_email)).setText(email);
        dialog.findViewById(R.id.tvOk).performClick();
        return dialog;
    }

    @Test
    public void editsNameAndEmail() {
        openProfile();
        editDialog("Dana Cohen", "dana.cohen@example.com");
        assertTrue(waitFor(() -> "Dana Cohen".equals(AppPreferences.getString2(activity, AppPreferences.loginUserNameKey))));
        assertEquals("dana.cohen@example.com", AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey));
        // the profile opened again shows what the server now holds
        FragmentProfileNew reopened = new FragmentProfileNew();
        ProfileTestSupport.host(reopened);
        assertTrue(waitFor(() -> "dana.cohen@example.com".contentEquals(reopened.txtUserEmail.getText())));
        assertEquals("Dana Cohen", reopened.txtUserName.getText().toString());
    }

    @Test
    public void malformedEmailIsRefused() {
        openProfile();
        Dialog dialog = editDialog("Dana Cohen", "dana-at-example");
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.edt_email)).getError());
        assertEquals("Dana Levi", profile.txtUserName.getText().toString());
    }

    @Test
    public void switchesLanguageInSettings() {
        ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        ProfileTestSupport.click(settings.llBtnLanguage);
        Dialog chooser = ShadowDialog.getLatestDialog();
        TextView hebrew = ProfileTestSupport.find(chooser.getWindow().getDecorView(), TextView.class).stream()
                .filter(t -> t.getText().toString().equals(settings.getString(R.string.apputils_lang_he))).findFirst().get();
        hebrew.performClick();
        assertEquals(settings.getString(R.string.language_hebrew), AppPreferences.getString2(settings, AppPreferences.selectedLanguageKey));
        assertEquals(settings.getString(R.string.language_hebrew_label),
                Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get().txtLanguage.getText().toString());
    }

    @Test
    public void signsOut() {
        openProfile();
        ProfileTestSupport.click(profile.llBtnLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtBtnOkay).performClick();
        assertFalse(AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey));
        assertEquals("", AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
