/*
 * Puts the order note component into editing when clicked. It marks the note as user-edited, shows
 * the note fields in edit mode, raises the keyboard and focuses the input.
 */
package app.checkout.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentOrderNote;

public final class OrderNoteEditClickListener implements View.OnClickListener {
    public final ComponentOrderNote orderNote;

    @Override public final void onClick(View v) {
        orderNote.wasNoteEditedByUser = true;
        orderNote.setNoteFieldsVisible(true);
        orderNote.setEditMode(true);
        app.util.AppUtils.showKeyboard(orderNote.binding.searchInput);
        orderNote.binding.searchInput.requestFocus();
        // Places the cursor at the end of the existing text.
        orderNote.binding.searchInput.setSelection(orderNote.binding.searchInput.getText().length());
    }

    public OrderNoteEditClickListener(ComponentOrderNote orderNote) {
        this.orderNote = orderNote;
    }
}
