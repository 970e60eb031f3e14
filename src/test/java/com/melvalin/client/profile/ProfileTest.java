/*
 * End-to-end Robolectric tests of the newer profile fragment and the screens it opens: editing
 * name and email, settings with the language choice, coins and coupons, a new picture from the
 * gallery, account deletion, a changed phone number, and signing out. Every test begins from a
 * reset backend, and most sign in and host the fragment through openProfile, which blocks until
 * the server's profile reply has filled the name. Taps go through ProfileTestSupport.tap, which
 * runs the main looper around each click. Screens started by a tap are taken from Robolectric's
 * record of started intents and then built by hand with opened. Results are read back from the
 * app's preferences, from the views, or by loading a screen again.
 */
package com.melvalin.client.profile;

import static com.melvalin.client.MainLooper.waitFor;
import static com.melvalin.client.profile.ProfileTestSupport.dialogView;
import static com.melvalin.client.profile.ProfileTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melvalin.client.R;
import com.melvalin.client.SplashActivity;
import com.melvalin.client.activity.ImagePickerActivity;
import com.melvalin.client.activity.ProfileCoinsActivity;
import com.melvalin.client.activity.ProfileCouponActivity;
import com.melvalin.client.activity.LoginChangeNumberActivity;
import com.melvalin.client.activity.LoginVerificationChangeNumberActivity;
import com.melvalin.client.activity.ProfileSettingsActivity;
import com.melvalin.client.activity.UserDeletionActivity;
import com.melvalin.client.fragment.FragmentProfileNew;

import checks.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.util.AppPreferences;
import g.k.a.startup.RemoteConfigManager;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private BackendServer backend;
    /**
     * openProfile and changedNumberShowsOnTheProfile set this; tests that do neither leave it
     * null.
     */
    private FragmentProfileNew profile;
    /**
     * The activity hosting the profile, and the activity whose started intents opened() reads.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        backend = ProfileTestSupport.backend();
    }

    private void openProfile() {
        // Signs in first, so the fragment's first request already carries the token.
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
        profile = new FragmentProfileNew();
        activity = ProfileTestSupport.host(profile);
        // Blocks until the profile reply has filled in the name, so every later step works on
        // loaded data.
        assertTrue(waitFor(() -> "Dana Levi".contentEquals(profile.txtUserName.getText())));
    }

    /** The screen the last tap opened, built and shown. */
    private <T extends Activity> T opened(Activity from, Class<T> type) {
        // Reading the start also consumes it, so a second call on the same activity sees the next
        // start; building from that same intent hands its extras to the new activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Opens the editor, fills both fields, then taps save without waiting for the server; it
     * returns the dialog so a caller can check whether it closed.
     */
    private Dialog editDialog(String name, String email) {
        tap("edit profile", profile.llBtnEditProfile);
        // Because tap idles the looper, the latest dialog at this point is the editor the tap
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        User.type("name", dialog.findViewById(R.id.edt_user_name), name);
        User.type("email", dialog.findViewById(R.id.edt_email), email);
        User.look("profile_edit_dialog", dialogView());
        tap("save", dialog.findViewById(R.id.tvOk));
        return dialog;
    }

    @Test
    public void editsNameAndEmail() {
        openProfile();
        User.look("profile_tab", profile.getView());
        editDialog("Dana Cohen", "dana.cohen@example.com");
        // The new name reaches preferences only after the save request answers, so the test waits
        // for it; the email is read once the name has arrived, with no wait of its own.
        assertTrue(waitFor(() -> "Dana Cohen".equals(AppPreferences.getString2(activity, AppPreferences.loginUserNameKey))));
        assertEquals("dana.cohen@example.com", AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey));
        // the profile opened again shows what the server now holds
        FragmentProfileNew reopened = new FragmentProfileNew();
        // A second fragment in a new activity loads the profile again, so matching text shows the
        // server kept the edit and not just local preferences.
        ProfileTestSupport.host(reopened);
        assertTrue(waitFor(() -> "dana.cohen@example.com".contentEquals(reopened.txtUserEmail.getText())));
        assertEquals("Dana Cohen", reopened.txtUserName.getText().toString());
    }

    @Test
    public void malformedEmailIsRefused() {
        openProfile();
        Dialog dialog = editDialog("Dana Cohen", "dana-at-example");
        // A refused save leaves the dialog open, sets an error on the email field, and leaves the
        // shown name as it was.
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.edt_email)).getError());
        assertEquals("Dana Levi", profile.txtUserName.getText().toString());
    }

    @Test
    public void opensSettingsAndSwitchesLanguage() {
        openProfile();
        tap("settings", profile.llBtnSettings);
        ProfileSettingsActivity settings = opened(activity, ProfileSettingsActivity.class);
        User.look("profile_settings", settings.getWindow().getDecorView());
        tap("language", settings.llBtnLanguage);
        // Collects every TextView in the language dialog; the rows are then found by their labels,
        // not by position.
        List<TextView> rows = ProfileTestSupport.find(dialogView(), TextView.class);
        User.look("profile_language_dialog", dialogView());
        // findFirst().get() throws NoSuchElementException when no row carries the label, which
        // fails the test.
        TextView english = rows.stream().filter(t -> t.getText().toString().equals(settings.getString(R.string.apputils_lang_en))).findFirst().get();
        TextView hebrew = rows.stream().filter(t -> t.getText().toString().equals(settings.getString(R.string.apputils_lang_he))).findFirst().get();
        // the chosen language's row is told apart from the others
        assertNotEquals(String.valueOf(english.getBackground()), String.valueOf(hebrew.getBackground()));
        tap("hebrew", hebrew);
        // The stored value is compared through the string resource rather than a literal, so the
        // check follows whatever value that resource holds.
        assertEquals(settings.getString(R.string.language_hebrew), AppPreferences.getString2(settings, AppPreferences.selectedLanguageKey));
        // A newly built settings activity reads the preference again, so its label shows that the
        // choice outlived the dialog.
        assertEquals(settings.getString(R.string.language_hebrew_label),
                Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get().txtLanguage.getText().toString());
    }

    @Test
    public void opensCoinsAndCoupons() {
        openProfile();
        // The coin row becomes visible only after data has loaded, so tapping sooner would fail
        // tap's shown check.
        assertTrue(waitFor(() -> profile.llBtnCoinBalance.getVisibility() == View.VISIBLE));
        tap("coins", profile.llBtnCoinBalance);
        ProfileCoinsActivity coins = opened(activity, ProfileCoinsActivity.class);
        User.look("profile_coins", coins.getWindow().getDecorView());
        assertEquals("Harbour Works", coins.binding.price.getText().toString());
        // cannotTap returns null here, so a user could tap the coins screen's image.
        assertNull(User.cannotTap(coins.binding.image));

        // The coins activity stays open; this tap is on the profile again, and opened reads the
        // next start from the profile's host.
        tap("coupons", profile.llBtnCoupon);
        ProfileCouponActivity coupons = opened(activity, ProfileCouponActivity.class);
        assertTrue(waitFor(() -> coupons.recycleViewCoupons.getChildCount() > 0));
        User.look("profile_coupons", coupons.getWindow().getDecorView());
        TextView name = coupons.recycleViewCoupons.getChildAt(0).findViewById(R.id.txtCouponName);
        // Requiring the row to be shown, to have a width, and to carry text catches a row that
        // exists but is hidden, not laid out, or empty.
        assertTrue(name.isShown() && name.getWidth() > 0 && name.getText().length() > 0);
    }

    @Test
    public void changesThePictureFromTheGallery() throws Exception {
        openProfile();
        // The token is captured before the upload so the last check can show the upload left the
        // session's token as it was.
        String token = AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey);
        tap("camera", profile.imgBtnCamera);
        User.look("profile_picture_options", dialogView());
        tap("gallery", dialogView().findViewById(R.id.txt_btn_gallery));
        ImagePickerActivity picker = opened(activity, ImagePickerActivity.class);
        // A real 40×40 PNG written to a temporary file gives the picker a file Uri it can actually
        // read.
        java.io.File picture = java.io.File.createTempFile("picked", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker's own started intent, its gallery request, with RESULT_OK and the
        // file's Uri, the way a gallery app would reply.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        User.look("profile_image_picker", picker.getWindow().getDecorView());
        tap("done", picker.doneButton);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass the picker's result back to the fragment, so the test calls
        // onActivityResult directly with request code 100 and the picker's result intent.
        profile.onActivityResult(100, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // After the upload, the stored profile path begins with users/1-, which the test takes as
        // the prefix for user 1's picture.
        assertTrue(waitFor(() -> AppPreferences.getString2(activity, AppPreferences.loginProfileKey).startsWith("users/1-")));
        assertEquals(token, AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey));
    }

    @Test
    public void deleteAccountOpensTheConfiguredPage() {
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
        Robolectric.buildActivity(SplashActivity.class).setup(); // the start reads the remote config
        // Built after the splash start, so the settings screen and the deletion page it opens find
        // the remote config already loaded.
        ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        tap("advanced settings", settings.llBtnAdvanceSettings);
        tap("delete account", settings.llBtnDeleteAccount);
        UserDeletionActivity deletion = opened(settings, UserDeletionActivity.class);
        assertNull(User.cannotTap(deletion.findViewById(R.id.imgBtnBack)));
        // The expected URL comes from the loaded client config rather than a literal, so the test
        // follows whatever page the config names.
        assertEquals(RemoteConfigManager.getClientConfig().getDeleteAccountProduction(),
                shadowOf(deletion.binding.webViewAuth).getLastLoadedUrl());
    }

    @Test
    public void changedNumberShowsOnTheProfile() {
        ProfileTestSupport.signIn(RuntimeEnvironment.getApplication(), backend);
        profile = new FragmentProfileNew();
        // Hosts the fragment by hand instead of through host so the controller is kept; the test
        // later drives this activity's lifecycle while the number is changed elsewhere.
        ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class);
        tab.get().setTheme(R.style.AppTheme);
        activity = tab.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        // Waits until the fragment shows the signed-in number before changing it.
        assertTrue(waitFor(() -> ProfileTestSupport.PHONE.contentEquals(profile.txtMobileNumber.getText())));
        tap("change number", profile.llBtnChangePhoneNumber);
        // Pausing and stopping the tab mirrors what happens when the change-number activity covers
        // it.
        tab.pause().stop();
        LoginChangeNumberActivity entry = opened(activity, LoginChangeNumberActivity.class);
        // The country code field is filled asynchronously, so the test waits for it before typing.
        assertTrue(waitFor(() -> "972".contentEquals(entry.edtPhoneCode.getText())));
        User.look("change_number_entry", entry.getWindow().getDecorView());
        User.type("number", entry.edtPhoneNumber, "521112233");
        tap("send", entry.findViewById(R.id.txt_btn_verify_phone_no));
        // A one-slot array lets the lambda keep the intent it consumes, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(entry).getNextStartedActivity()) != null));
        LoginVerificationChangeNumberActivity verify = Robolectric.buildActivity(LoginVerificationChangeNumberActivity.class, next[0]).setup().get();
        User.look("change_number_code", verify.getWindow().getDecorView());
        // The backend gives back the code it issued for the full number, which joins the typed 972
        // and 521112233.
        String code = backend.codeFor("+972521112233");
        List<EditText> boxes = ProfileTestSupport.find(verify.pinview, EditText.class);
        // Types one digit into each pin box, so there must be at least as many boxes as the code
        // has digits.
        for (int i = 0; i < code.length(); i++) User.type("digit", boxes.get(i), code.substring(i, i + 1));
        // The verification screen finishing is the sign that the new number was accepted.
        assertTrue(waitFor(verify::isFinishing));
        // Restarting, starting and resuming brings the tab back to the front, and the number it
        // shows there is what gets checked.
        tab.restart().start().resume();
        assertEquals("+972521112233", profile.txtMobileNumber.getText().toString());
    }

    @Test
    public void signsOut() {
        openProfile();
        tap("logout", profile.llBtnLogout);
        User.look("profile_logout_dialog", dialogView());
        tap("confirm logout", dialogView().findViewById(R.id.txtBtnOkay));
        // Logging out clears the login flag and leaves an empty token.
        assertFalse(AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey));
        assertEquals("", AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // After logout, the next started activity is the splash screen.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
