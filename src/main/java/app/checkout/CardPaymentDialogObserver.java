/*
 * Reacts to a payment result. Loading shows the fragment's loader, and any finished state hides
 * it. On success it opens a full-screen, non-cancelable dialog whose WebView loads the returned
 * URL. On error it shows an error dialog. The WebView client receives the dialog, the cancel
 * button, the layout and a CouponSubmitListener bound to the same fragment, so navigation inside
 * the page can feed a string back into the checkout flow.
 */
package app.checkout;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.melvalin.client.R;

import app.cart.ui.DismissDialogListener;
import app.cart.ui.WhatsAppRedirectWebViewClient;
import app.data.result.Result2;
import app.data.result.ResultError;
import app.util.AppUtils;

import java.util.Objects;

public final class CardPaymentDialogObserver implements Observer {
  public final CheckoutFragment fragment;

  public CardPaymentDialogObserver(CheckoutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object result) {
    CheckoutFragment fragment = this.fragment;
    Result2 paymentResult = (Result2) result;
    Objects.requireNonNull(fragment);
    if (paymentResult.isLoading()) {
      fragment.showLoading();
    } else {
      AppUtils.hideLoading();
      if (paymentResult.isSuccess()) {
        FragmentActivity activity = fragment.requireActivity();
        String url = (String) paymentResult.data;
        CouponSubmitListener listener = new CouponSubmitListener(fragment);
        try {
          // The window gets feature 1 (no title), a transparent background, bottom gravity and a
          // -1 by -1 (match parent) layout, so the dialog fills the screen and slides in with the
          // full-screen style.
          Dialog dialog = new Dialog(activity, R.style.DialogSlideAnimFull);
          dialog.requestWindowFeature(1);
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
          dialog.getWindow().setGravity(80);
          dialog.getWindow().setLayout(-1, -1);
          // Back presses and outside taps do not close it. The cancel button's
          // DismissDialogListener is the shown way to close it.
          dialog.setCancelable(false);
          View view = LayoutInflater.from(activity).inflate(R.layout.dlg_card_com_payment, null);
          ((TextView) view.findViewById(R.id.txtTitleWebView)).setVisibility(View.GONE);
          RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rlViewWebView);
          layout.setVisibility(View.VISIBLE);
          WebView webView = (WebView) view.findViewById(R.id.wv_card_com_payment);
          ImageView cancelButton = (ImageView) view.findViewById(R.id.img_btn_cancel);
          cancelButton.setVisibility(View.VISIBLE);
          webView.getSettings().setJavaScriptEnabled(true);
          webView.setScrollBarStyle(0);
          webView.setWebViewClient(new WhatsAppRedirectWebViewClient(activity, cancelButton, dialog, listener, layout));
          webView.loadUrl(url);
          cancelButton.setOnClickListener(new DismissDialogListener(dialog));
          dialog.setContentView(view);
          // Showing a dialog on a finishing activity can throw a window token error, so the dialog
          // is only shown while the activity is still alive.
          if (!activity.isFinishing()) {
            dialog.show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (paymentResult.isError()) {
        ResultError error = paymentResult.error;
        // Errors that carry resource ids show a localized message and title. Otherwise the raw
        // message is shown under the generic something_wrong title.
        if (error.hasResources()) {
          String message = fragment.getString(error.messageResource.intValue());
          String title = fragment.getString(error.titleResource.intValue());
          AppUtils.showErrorDialog(fragment.requireActivity(), message, title, error.code);
        } else {
          String message = error.message;
          String title = fragment.getString(R.string.something_wrong);
          AppUtils.showErrorDialog(fragment.requireActivity(), message, title, error.code);
        }
      }
    }
  }
}
