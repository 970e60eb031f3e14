/*
 * Keeps the order note component in step with its input's focus. Edit mode and cursor visibility
 * follow the focus; when focus is lost, the note fields stay visible only if the input is empty,
 * and focus is cleared.
 */
package app.checkout.listeners;

import com.melvalin.client.ui.components.checkout.ComponentOrderNote;

import app.util.ValueCallback;

public final class OrderNoteFocusCallback implements ValueCallback<Boolean> {
    public final ComponentOrderNote orderNote;

    @Override public final void accept(Boolean focused) {
        // Boolean.TRUE.equals treats a null focused value as false.
        orderNote.setEditMode(Boolean.TRUE.equals(focused));
        if (Boolean.FALSE.equals(focused)) {
            orderNote.setNoteFieldsVisible(orderNote.binding.searchInput.getText().length() < 1);
            orderNote.binding.searchInput.clearFocus();
        }
        orderNote.binding.searchInput.setCursorVisible(focused);
        // Reports subtitleText's text on every focus change, gained or lost.
        if (orderNote.noteListener != null)
            orderNote.noteListener.accept(orderNote.binding.subtitleText.getText().toString());
    }

    public OrderNoteFocusCallback(ComponentOrderNote orderNote) {
        this.orderNote = orderNote;
    }
}
