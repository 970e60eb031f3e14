/*
 * Holds a LinearLayout with a close image and a WebView, both set once through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgCloseWebRequest;

    @NonNull
    public final WebView webViewAuth;

    /**
     * Stores the close image and the web view as given. Every field is final, so a different
     * WebView instance requires a new binding.
     */
    public WebViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgCloseWebRequest,
            @NonNull WebView webViewAuth) {
        this.rootView = rootView;
        this.imgCloseWebRequest = imgCloseWebRequest;
        this.webViewAuth = webViewAuth;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
