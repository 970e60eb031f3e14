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
import com.melvalin.client.activity.ProfileCoinsActivity;
import com.melvalin.client.activity.LoginChangeNumberActivity;
import com.melvalin.client.activity.LoginVerificationChangeNumberActivity;
import com.melvalin.client.activity.ProfileSettingsActivity;
import com.melvalin.client.activity.UserDeletionActivity;
import com.melvalin.client.fragment.FragmentProfileNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.util.AppPreferences;
import g.k.a.startup.RemoteConfigManager;
import java.util.List;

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
    public void coinBalanceOpensTheCompanyCard() {
        openProfile();
        assertTrue(waitFor(() -> profile.llBtnCoinBalance.getVisibility() == android.view.View.VISIBLE));
        ProfileTestSupport.click(profile.llBtnCoinBalance);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileCoinsActivity.class.getName(), next.getComponent().getClassName());
        ProfileCoinsActivity coins = Robolectric.buildActivity(ProfileCoinsActivity.class, next).setup().get();
        assertEquals("Harbour Works", coins.binding.price.getText().toString());
    }

    @Test
    public void newPictureIsUploadedAndTheSessionKept() throws Exception {
        openProfile();
        String token = AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey);
        java.io.File picture = java.io.File.createTempFile("picked", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().putExtra("path", android.net.Uri.fromFile(picture));
        profile.onActivityResult(100, android.app.Activity.RESULT_OK, picked);
        assertTrue(waitFor(() -> AppPreferences.getString2(activity, AppPreferences.loginProfileKey).startsWith("users/1-")));
        assertEquals(token, AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey));
    }

    @Test
    public void deleteAccountOpensTheConfiguredPage() {
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
        Robolectric.buildActivity(SplashActivity.class).setup(); // the start reads the remote config
        ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        ProfileTestSupport.click(settings.llBtnAdvanceSettings);
        ProfileTestSupport.click(settings.llBtnDeleteAccount);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserDeletionActivity.class.getName(), next.getComponent().getClassName());
        UserDeletionActivity deletion = Robolectric.buildActivity(UserDeletionActivity.class, next).setup().get();
        assertEquals(RemoteConfigManager.getClientConfig().getDeleteAccountProduction(),
                shadowOf(deletion.binding.webViewAuth).getLastLoadedUrl());
    }

    @Test
    public void changedNumberShowsOnTheProfile() {
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
        profile = new FragmentProfileNew();
        ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class);
        tab.get().setTheme(R.style.AppTheme);
        activity = tab.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        assertTrue(waitFor(() -> ProfileTestSupport.PHONE.contentEquals(profile.txtMobileNumber.getText())));
        ProfileTestSupport.click(profile.llBtnChangePhoneNumber);
        tab.pause().stop();
        LoginChangeNumberActivity entry = Robolectric.buildActivity(LoginChangeNumberActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> "972".contentEquals(entry.edtPhoneCode.getText())));
        entry.edtPhoneNumber.setText("521112233");
        ProfileTestSupport.click(entry.findViewById(R.id.txt_btn_verify_phone_no));
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(entry).getNextStartedActivity()) != null));
        LoginVerificationChangeNumberActivity verify = Robolectric.buildActivity(LoginVerificationChangeNumberActivity.class, next[0]).setup().get();
        String code = backend.codeFor("+972521112233");
        List<EditText> boxes = ProfileTestSupport.find(verify.pinview, EditText.class);
        for (int i = 0; i < code.length(); i++) boxes.get(i).setText(code.substring(i, i + 1));
        assertTrue(waitFor(verify::isFinishing));
        tab.restart().start().resume();
        assertEquals("+972521112233", profile.txtMobileNumber.getText().toString());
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
