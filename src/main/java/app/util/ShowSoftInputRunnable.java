/*
 * Requests the soft keyboard for one specific view, looking up the input method service from the
 * stored context.
 */
package app.util;

public final class ShowSoftInputRunnable implements Runnable {
    public final android.content.Context context;
    public final android.view.View view;

    public ShowSoftInputRunnable(android.content.Context _context, android.view.View _view) {
        this.context = _context;
        this.view = _view;
    }

    @Override
    public final void run() {
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager)
                        context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // A null service lookup is skipped without error; showSoftInput only asks to show the
        // keyboard and never toggles it off.
        if (imm != null) {
            imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
