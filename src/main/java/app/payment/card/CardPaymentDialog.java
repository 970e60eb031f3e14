/*
 * Shows a full-screen dialog that cannot be cancelled and loads a card payment page in a WebView,
 * closing when the page navigates to a recognised URL. shouldOverrideUrlLoading inspects each
 * navigation. A redirect URL on the API host is passed to urlCallBack, and a URL containing
 * message=thankyou makes it call callback with null. In both cases the dialog is dismissed first.
 * The cancel icon dismisses the dialog without calling either callback.
 */
package app.payment.card;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvalin.client.R;

import androidx.fragment.app.FragmentActivity;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import app.util.ValueCallback;

public class CardPaymentDialog {

    /**
     * Throws whenever constructed; callers use only the static show().
     */
    public CardPaymentDialog() {
        throw new IllegalArgumentException(AppUtils.getUtilityInitMessage(CardPaymentDialog.class));
    }

    public static void show(
            FragmentActivity activity,
            String cardUrl,
            ValueCallback<String> urlCallBack,
            ValueCallback<Void> callback
    ) {
        // Any exception while the dialog is built or shown is reported as non-fatal and swallowed,
        // so no dialog appears and neither callback is called.
        try {
            Dialog dialog = new Dialog(activity, R.style.DialogSlideAnimFull);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                // The window fills the screen in both directions.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // When the soft keyboard opens, the window resizes so the page content is laid out
                // above the keyboard rather than under it.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // With cancelling off, the only ways out are the cancel icon and the two URL matches
            // below.
            dialog.setCancelable(false);

            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(activity).inflate(R.layout.dlg_card_com_payment, null);
            RelativeLayout rlViewWebView = view.findViewById(R.id.rlViewWebView);
            rlViewWebView.setVisibility(View.VISIBLE);

            WebView inAppWebView = view.findViewById(R.id.wv_card_com_payment);
            ImageView imgBtnCancel = view.findViewById(R.id.img_btn_cancel);
            imgBtnCancel.setVisibility(View.VISIBLE);
            inAppWebView.getSettings().setLoadsImagesAutomatically(true);
            // JavaScript is turned on for the loaded payment page; WebView leaves it off by
            // default.
            inAppWebView.getSettings().setJavaScriptEnabled(true);
            inAppWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            inAppWebView.setWebViewClient(new WebViewClient() {

                @Override
                @SuppressLint("NewApi")
                public void onPageFinished(WebView view, String url) {
                    if (activity == null) {
                        return;
                    }

                    rlViewWebView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Every navigation URL is logged under the I_FRAME tag before any check runs.
                    Log.d("I_FRAME",
                            ViewHelper.newBuilderWithString("shouldOverrideUrlLoading: ").append(request.getUrl().toString())
                                    .toString());
                    // Returning false lets the WebView load the URL itself.
                    if (activity == null) {
                        return false;
                    }
                    String url = request.getUrl().toString();

                    // Matching is by substring on the API host, so a URL there containing either
                    // path ends the flow, whatever its query string. The dialog is dismissed first, and the callback
                    // is skipped if the activity is no longer alive.
                    if (PaymentWebViewClient.isApiUrl(request) && (url.contains("api/ChargeSupplier/Yaad/RedirectPage")
                            || url.contains("api/ChargeSupplier/RedirectPage"))) {
                        imgBtnCancel.setVisibility(View.GONE);
                        dialog.dismiss();
                        if (AppUtils.isActivityAlive(activity)) {
                            urlCallBack.accept(url);
                        }
                        return true;
                    } else if (url.contains("message=thankyou")) {
                        imgBtnCancel.setVisibility(View.GONE);
                        dialog.dismiss();
                        if (AppUtils.isActivityAlive(activity)) {
                            callback.accept(null);
                        }
                        return true;
                    }

                    // Any other URL loads normally inside the WebView.
                    return false;
                }

            });

            // The client is set before loading starts, so it sees the page's first navigations.
            inAppWebView.loadUrl(cardUrl);
            // Cancelling only dismisses the dialog; neither callback is told.
            imgBtnCancel.setOnClickListener(new DismissClickListener(dialog));
            dialog.setContentView(view);
            dialog.show();
        } catch (Exception e) {
            AppUtils.reportNonFatal(CardPaymentDialog.class.getCanonicalName(), e);
        }
    }

}
