/*
 * Every click makes the same changeLanguage call; only the language string resource differs from
 * the English and Hebrew handlers.
 */
package app.util;

import com.melvalin.client.R;

/**
 * Switches the app to French through AppUtils.changeLanguage, passing along the dialog and
 * closeAfter.
 */
public final class FrenchLanguageListener implements android.view.View.OnClickListener {
    public final android.app.Activity activity;
    public final android.app.Dialog dialog;
    public final boolean closeAfter;

    public FrenchLanguageListener(android.app.Activity _activity, android.app.Dialog _dialog, boolean _closeAfter) {
        this.activity = _activity;
        this.dialog = _dialog;
        this.closeAfter = _closeAfter;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The language is passed as the text of the language_french resource; the second and
        // fourth arguments are always false and the fifth always null.
        AppUtils.changeLanguage(activity, false, activity.getString(R.string.language_french), false,
                null, dialog, closeAfter);
    }
}
