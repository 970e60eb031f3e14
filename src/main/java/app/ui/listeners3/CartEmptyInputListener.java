package app.ui.listeners3;

/**
 * Opens the inline editor only while the displayed text is empty. Once text is shown, a click does
 * nothing.
 */
public final class CartEmptyInputListener implements android.view.View.OnClickListener {
    public final com.melvalin.client.fragment.FragmentCart fragment;

    @Override
    public final void onClick(android.view.View view) {
        com.melvalin.client.fragment.FragmentCart fragment;
        fragment = this.fragment;
        if (android.text.TextUtils.isEmpty(fragment.binding.displayText.getText()) != false) {
            // Nothing entered yet: swap the text for the editor and focus it
            fragment.binding.displayText.setVisibility(android.view.View.GONE);
            fragment.binding.editInput.setVisibility(android.view.View.VISIBLE);
            fragment.binding.editActions.setVisibility(android.view.View.VISIBLE);
            // Focus is requested before the helper call below, which then gets the focused input.
            fragment.binding.editInput.requestFocus();
            app.util.AppUtils.showKeyboard(fragment.binding.editInput);
        }
    }

    public CartEmptyInputListener(com.melvalin.client.fragment.FragmentCart fragment) {
        this.fragment = fragment;
    }
}
