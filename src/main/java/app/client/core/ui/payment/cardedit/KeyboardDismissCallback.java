package app.client.core.ui.payment.cardedit;

import app.util.ValueCallback;

/**
 * Listens for keyboard visibility. While iframeState holds no value yet, a hidden keyboard leaves
 * the sheet open.
 */
public final class KeyboardDismissCallback implements ValueCallback {
    public final CardEditNameSheet dialog;

    public KeyboardDismissCallback(CardEditNameSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        Boolean visible = (Boolean) obj;
        // Closes the sheet when the keyboard hides, unless a request is still running
        if (!Boolean.TRUE.equals(visible) && dialog.viewModel.iframeState.getValue() != null
                && !dialog.viewModel.iframeState.getValue().isLoading()) {
            dialog.dismiss();
        }
    }
}
