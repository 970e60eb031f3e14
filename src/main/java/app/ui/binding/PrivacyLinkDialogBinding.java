/*
 * Binds the privacy-link dialog layout: a LinearLayout root holding a close icon, a RelativeLayout
 * container, a title and a WebView. inflate builds the tree with no parent and checks the four
 * views in a fixed order, throwing on the first one missing. The constructor only stores what it
 * is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvalin.client.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PrivacyLinkDialogBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    public PrivacyLinkDialogBinding(@NonNull final LinearLayout root,
                                    @NonNull final ImageView closeIcon,
                                    @NonNull final RelativeLayout container,
                                    @NonNull final TextView title,
                                    @NonNull final WebView webView) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.container = container;
        this.title = title;
        this.webView = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PrivacyLinkDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not turned into layout
        // parameters. Whatever later hosts this view decides its size.
        final View root = inflater.inflate(R.layout.dlg_privacy_link, null, false);
        // Holds the ID of the first missing view, checked in the order close icon, container,
        // title, web view. For example, a layout lacking only the title reports txtTitleWebView,
        // and the web view is never checked.
        final int id;
        final ImageView closeIcon = root.findViewById(R.id.img_btn_cancel);
        if (closeIcon == null) {
            id = R.id.img_btn_cancel;
        } else {
            final RelativeLayout container = root.findViewById(R.id.rlViewWebView);
            if (container == null) {
                id = R.id.rlViewWebView;
            } else {
                final TextView title = root.findViewById(R.id.txtTitleWebView);
                if (title == null) {
                    id = R.id.txtTitleWebView;
                } else {
                    final WebView webView = root.findViewById(R.id.wv_card_com_payment);
                    if (webView == null) {
                        id = R.id.wv_card_com_payment;
                    } else {
                        // The root is cast to LinearLayout, so a layout whose top element is
                        // another type fails here with ClassCastException even after every lookup
                        // succeeded.
                        return new PrivacyLinkDialogBinding((LinearLayout) root, closeIcon, container, title, webView);
                    }
                }
            }
        }

        // The resource name gives the full package, type and entry of the missing ID, so the
        // message points straight at the layout element to restore.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
