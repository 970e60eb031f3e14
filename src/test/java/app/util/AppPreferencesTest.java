package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void termsFlagAndLoginAreKeptAcrossReads() {
        assertFalse(AppPreferences.getBoolean2(context, AppPreferences.isShowTermsKey));
        AppPreferences.putBoolean2(context, AppPreferences.isShowTermsKey, true);
        AppPreferences.putString2(context, AppPreferences.loginUserTokenKey, "bearer abc");
        assertTrue(AppPreferences.getBoolean2(context, AppPreferences.isShowTermsKey));
        assertEquals("bearer abc", AppPreferences.getString2(context, AppPreferences.loginUserTokenKey));
    }
}
