/*
 * Consumes only the keyboard Done action (id 6, EditorInfo.IME_ACTION_DONE), returning false so
 * other actions keep default handling; one stateless INSTANCE can be shared.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public static final EditorDoneListener INSTANCE = new EditorDoneListener();

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return actionId == 6;
    }
}
