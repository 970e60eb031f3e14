/*
 * On click, replaces an image view with web content by hiding the image and loading the stored URL
 * into the web view.
 */
package app.intercom.video;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public final class ImageHideListener implements View.OnClickListener {

    public final ImageView imageView;
    public final WebView webView;
    public final String url;

    public ImageHideListener(ImageView imageView, WebView webView, String url) {
        this.imageView = imageView;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // GONE takes the image out of the layout as well as hiding it, so the web view can use its
        // space.
        imageView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }
}
