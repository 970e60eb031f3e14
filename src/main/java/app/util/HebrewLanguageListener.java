/*
 * Every click makes the same changeLanguage call; only the language string resource differs from
 * the English and French handlers.
 */
package app.util;

import com.melvalin.client.R;

/**
 * Switches the app to Hebrew through AppUtils.changeLanguage, passing along the dialog and
 * closeAfter.
 */
public final class HebrewLanguageListener implements android.view.View.OnClickListener {
    public final android.app.Activity activity;
    public final android.app.Dialog dialog;
    public final boolean closeAfter;

    public HebrewLanguageListener(android.app.Activity _activity, android.app.Dialog _dialog, boolean _closeAfter) {
        this.activity = _activity;
        this.dialog = _dialog;
        this.closeAfter = _closeAfter;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The language is passed as the text of the language_hebrew resource; the second and
        // fourth arguments are always false and the fifth always null.
        AppUtils.changeLanguage(activity, false, activity.getString(R.string.language_hebrew), false,
                null, dialog, closeAfter);
    }
}
