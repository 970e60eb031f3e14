/*
 * Click handler that moves focus to a Pinview and then asks the input method to toggle the soft
 * keyboard.
 */
package app.util;

public final class PinFocusListener implements android.view.View.OnClickListener {
    public final com.goodiebag.pinview.Pinview pinView;
    public final android.app.Activity context;

    public PinFocusListener(com.goodiebag.pinview.Pinview _pinView, android.app.Activity _context) {
        this.pinView = _pinView;
        this.context = _context;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Focus is requested first so that the keyboard, once shown, types into the pin view.
        pinView.requestFocus();
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager)
                        context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // This toggles instead of forcing the keyboard to show, so a tap while it is already up
        // implicitly may hide it.
        imm.toggleSoftInput(android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT,
                android.view.inputmethod.InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
