/*
 * Drives the change-number flow for a signed-in user against BackendServer. setUp signs the user
 * in through ProfileTestSupport. sendCode opens LoginChangeNumberActivity, types a number, taps
 * send and builds the verification activity from the intent it started. enterCode types the code
 * one digit per pin box. The fields entry and next are set inside sendCode and read afterwards by
 * the tests. The tests cover a correct code, a wrong code, and a stored radius preference that
 * must not close or leave the screens.
 */
package com.melvalin.client.profile;

import static com.melvalin.client.MainLooper.waitFor;
import static com.melvalin.client.profile.ProfileTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.melvalin.client.R;
import com.melvalin.client.activity.LoginChangeNumberActivity;
import com.melvalin.client.activity.LoginVerificationChangeNumberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeNumberTest {
    /**
     * The country code "972" plus the number the tests type, "521112233", gives this value.
     * codeFor and tokenFor look the user up by it.
     */
    private static final String NEW_PHONE = "+972521112233";
    private BackendServer backend;
    private Context context;
    private LoginChangeNumberActivity entry;
    private Intent next;

    @Before
    public void setUp() {
        // Robolectric's log output goes to standard output, so the app's logs appear with the test
        // run.
        ShadowLog.stream = System.out;
        backend = ProfileTestSupport.backend();
        context = RuntimeEnvironment.getApplication();
        ProfileTestSupport.signIn(context, backend);
    }

    /** The new number's screen: the country code comes from the stand-in, the number is typed, a code is sent. */
    private LoginVerificationChangeNumberActivity sendCode(String number) {
        entry = Robolectric.buildActivity(LoginChangeNumberActivity.class).setup().get();
        // Typing waits until the country code reads "972", so the number is sent with its prefix
        // filled in.
        assertTrue(waitFor(() -> "972".contentEquals(entry.edtPhoneCode.getText())));
        checks.User.type("number", entry.edtPhoneNumber, number);
        ProfileTestSupport.tap("send code", entry.findViewById(R.id.txt_btn_verify_phone_no));
        // The assignment inside the lambda stores the started intent in next. The class check
        // below then makes sure it opens the verification screen.
        assertTrue(waitFor(() -> (next = shadowOf(entry).getNextStartedActivity()) != null));
        assertEquals(LoginVerificationChangeNumberActivity.class.getName(), next.getComponent().getClassName());
        // The verification activity is built from the started intent, so it gets that intent's
        // extras.
        return Robolectric.buildActivity(LoginVerificationChangeNumberActivity.class, next).setup().get();
    }

    /** Types the code into the pin's boxes one by one, as a user does; the full pin is sent. */
    private void enterCode(LoginVerificationChangeNumberActivity verify, String code) {
        // find collects the pin view's EditText boxes, and the idle lets the pin view settle
        // first. A code longer than the number of boxes makes get throw.
        List<EditText> boxes = find(verify.pinview, EditText.class);
        ProfileTestSupport.idle();
        for (int i = 0; i < code.length(); i++) checks.User.type("digit", boxes.get(i), code.substring(i, i + 1));
    }

    @Test
    public void signedInUserChangesNumberWithTheCodeSent() {
        LoginVerificationChangeNumberActivity verify = sendCode("521112233");
        // The label is the fixed label string, a space and the full new number. It shows the
        // verification screen received the number with its country code.
        assertEquals(context.getString(R.string.verification_label_mobile_no) + " " + NEW_PHONE, verify.txtLabelPhone.getText().toString());
        String code = backend.codeFor(NEW_PHONE);
        assertNotNull(code);
        enterCode(verify, code);
        // Both screens finish on success, a toast confirms it, and the new number is stored
        // locally.
        assertTrue(waitFor(verify::isFinishing));
        assertTrue(entry.isFinishing());
        assertEquals(context.getString(R.string.total_message_update_mobile_success), ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PHONE, AppPreferences.getString2(context, AppPreferences.loginUserMobileKey));
        // the stand-in holds user 1 under the new number only
        assertNotNull(backend.tokenFor(NEW_PHONE));
        // The server now gives a token for the new number and none for the old one, so the user
        // was moved, not copied.
        assertNull(backend.tokenFor(ProfileTestSupport.PHONE));
    }

    @Test
    public void wrongCodeLeavesTheNumber() {
        LoginVerificationChangeNumberActivity verify = sendCode("521112233");
        String code = backend.codeFor(NEW_PHONE);
        // currentDialog is cleared first, so the wait below can only succeed on a dialog opened by
        // the wrong code.
        AppUtils.currentDialog = null;
        // The code entered always differs from the real one. It is "0000", or "1111" when the real
        // code happens to be "0000".
        enterCode(verify, code.equals("0000") ? "1111" : "0000");
        assertTrue(waitFor(() -> AppUtils.currentDialog != null && AppUtils.currentDialog.isShowing()));
        // After the error dialog, the pin is cleared and the screen stays open. The stored mobile
        // is unchanged, and the server still knows only the old number.
        assertEquals("", verify.pinview.getValue());
        assertFalse(verify.isFinishing());
        assertEquals("", AppPreferences.getString2(context, AppPreferences.loginUserMobileKey));
        assertNotNull(backend.tokenFor(ProfileTestSupport.PHONE));
        assertNull(backend.tokenFor(NEW_PHONE));
    }

    @Test
    public void storedDeliveryRadiusDoesNotStopTheScreens() {
        // A radius value is stored before the flow starts. The flow must still finish no screen,
        // start nothing after verification, and leave the value as "5".
        AppPreferences.putString2(context, AppPreferences.checkRadiusKey, "5");
        LoginVerificationChangeNumberActivity verify = sendCode("521112233");
        assertFalse(entry.isFinishing());
        assertFalse(verify.isFinishing());
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertEquals("5", AppPreferences.getString2(context, AppPreferences.checkRadiusKey));
    }
}
