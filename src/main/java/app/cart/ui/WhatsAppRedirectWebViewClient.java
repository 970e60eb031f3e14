/*
 * WebViewClient for an in-app payment page. It shows the page layout when loading finishes and
 * intercepts two kinds of URL. A WhatsApp send link is turned into an external wa.me intent. A
 * payment redirect URL closes the dialog and hands the URL to the callback. Returning true stops
 * the WebView from loading an intercepted URL itself, and false lets any other URL load as usual.
 */
package app.cart.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvalin.client.R;

import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;
import app.util.ValueCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WhatsAppRedirectWebViewClient extends WebViewClient {
    public final  FragmentActivity activity;
    public final  ImageView loadingView;
    public final  Dialog dialog;
    public final  ValueCallback callback;
    public final  RelativeLayout layout;

    public WhatsAppRedirectWebViewClient(FragmentActivity activity, ImageView loadingView, Dialog dialog, ValueCallback callback, RelativeLayout layout) {
        this.activity = activity;
        this.loadingView = loadingView;
        this.dialog = dialog;
        this.callback = callback;
        this.layout = layout;

    }

    @SuppressLint("NewApi")
    @Override
    public void onPageFinished(WebView view, String url) {
        // The layout becomes visible only after a page finishes, which hides partly loaded
        // content.
        this.layout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This is a substring match, so the send prefix may appear anywhere in the URL.
        if (request.getUrl().toString().contains("whatsapp://send?phone=")) {
            Activity activity = this.activity;
            String phone = request.getUrl().toString().replace("whatsapp://send?phone=", "");
            String number = phone.replace("+", "").replace(" ", "");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                String link = "https://wa.me/" + number + "?text=" + URLEncoder.encode("Hi", "utf-8");
                // The package restriction sends the intent only to the WhatsApp app; if it is
                // absent, startActivity throws and the user sees a message.
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(link));
                if (activity.getPackageManager() != null) {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        AppUtils.showMessage(activity, activity.getString(R.string.whatsapp_have_not_been_installed));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // The encoding error is only logged, and the method still returns true, so the
                // WebView does not load the link.
                e.printStackTrace();
            }
            return true;
        }
        // This also matches anywhere in the URL, so query strings on the redirect path still
        // trigger it.
        if (request.getUrl().toString().contains("api/ChargeSupplier/cibus/redirect-page")) {
            this.loadingView.setVisibility(View.GONE);
            this.dialog.dismiss();
            // When offline, the dialog still closes but the callback never receives the URL.
            if ( AppUtils.isOnline(this.activity)) {
                this.callback.accept(request.getUrl().toString());
            }

            return true;
        }
        return false;
    }
}
