/*
 * When run, reports a failed request to an IntercomStatusCallback. It builds the text from the
 * error object's HTTP status code and the stored message, then wraps it in an IntercomError with
 * code 1001.
 */
package app.intercom.callback;

import app.ui.helpers.ViewHelper;

import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;
import io.intercom.android.sdk.api.ErrorObject;

public final class ErrorCallbackTask implements Runnable {

    public final IntercomStatusCallback callback;
    public final ErrorObject error;
    public final String message;

    public ErrorCallbackTask(IntercomStatusCallback callback, ErrorObject error, String message) {
        this.callback = callback;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void run() {
        IntercomStatusCallback callback = this.callback;
        // With status 404 and message "Not found", the text is "ERROR - [HTTP 404] - Not found".
        String error = ViewHelper.newBuilderWithString("ERROR - [HTTP ").append(this.error.getStatusCode()).append("] - ").append(this.message).toString();
        callback.onFailure(new IntercomError(1001, error));
    }
}
