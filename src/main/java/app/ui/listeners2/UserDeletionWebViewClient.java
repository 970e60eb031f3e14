/*
 * WebView client for the user deletion page: it intercepts navigation to the thank-you step, marks
 * the activity as processing and, three seconds later, sets the user deletion state. Any other URL
 * loads normally in the WebView.
 */
package app.ui.listeners2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvalin.client.activity.UserDeletionActivity;

public class UserDeletionWebViewClient extends WebViewClient {

    public final UserDeletionActivity activity;

    public UserDeletionWebViewClient(UserDeletionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        String url = request.getUrl().toString();

        // Any URL containing "?step=thankyou" matches, whatever its host or path.
        if (url.contains("?step=thankyou")) {
            // Set at once, before the delayed state change runs.
            activity.isProcessing = true;
            // postDelayed takes milliseconds, so 3*1000 is three seconds; the no-argument Handler
            // posts to the calling thread's looper.
            new Handler().postDelayed(new ThankYouDelayTask(this),3*1000);
            // Returning true stops the WebView from loading the thank-you URL.
            return true;
        }
        // False lets the WebView load every other URL itself.
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageFinished(WebView view, String url) {}
}
