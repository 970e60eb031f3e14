/*
 * Shows the account-deletion web page in a WebView with JavaScript enabled, after checking that
 * the layout's two required views exist. UserDeletionWebViewClient receives this activity, and the
 * close button uses BackClickListener2. While isProcessing is true the back key is ignored.
 * onResume restarts the activity once after a language change made in settings.
 */
package com.melvalin.client.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvalin.client.R;

import app.ui.binding.WebViewBinding;
import app.ui.listeners2.BackClickListener2;
import app.ui.listeners2.UserDeletionWebViewClient;
import app.util.AppUtils;
import app.util.AppPreferences;
import androidx.appcompat.app.AppCompatActivity;

public class UserDeletionActivity extends AppCompatActivity {
    public WebViewBinding binding;
    /**
     * onCreate resets it to false; back presses are ignored while it is true.
     */
    public boolean isProcessing = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Applies the app locale to the base context before any resources are loaded.
        Context newContext = AppUtils.updateLocale(newBase);
        super.attachBaseContext(newContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            app.util.AppUtils.setStatusBarStyle(this, true);
        }

        View view = getLayoutInflater().inflate(R.layout.activity_user_deletion, null, false);
        // Tracks the id currently being looked up, so that the throw below names the missing view.
        int missingId = R.id.imgBtnBack;
        ImageView imgBtnBack = view.findViewById(R.id.imgBtnBack);
        if (imgBtnBack != null) {
            missingId = R.id.webview;
            WebView webView = view.findViewById(R.id.webview);
            if (webView != null) {
                // The inflated root must be a LinearLayout for this cast to succeed.
                binding = new WebViewBinding((LinearLayout) view, imgBtnBack, webView);
                setContentView(view);

                isProcessing = false;

                binding.imgCloseWebRequest.setOnClickListener(new BackClickListener2(this));

                //Set up web view client settings
                binding.webViewAuth.getSettings().setLoadsImagesAutomatically(true);
                // JavaScript is required by the loaded page; the client set next handles page
                // navigation for this activity.
                binding.webViewAuth.getSettings().setJavaScriptEnabled(true);
                binding.webViewAuth.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

                binding.webViewAuth.setWebViewClient(new UserDeletionWebViewClient(this));
                binding.webViewAuth.loadUrl(app.util.AppUtils.deleteAccountUrl);
                return;
            }
        }
        // Reached only if a required view was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBackPressed() {
        // Finishes only when no deletion step is in progress; otherwise the press is ignored.
        if (!isProcessing)
            app.util.AppUtils.finishActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before restarting, so the restarted instance does not restart again.
        if (AppPreferences.getBoolean2(this, AppPreferences.isLanguageChangeFromSettingKey)) {
            //Set false The Language Change
            AppPreferences.putBoolean2(this, AppPreferences.isLanguageChangeFromSettingKey, false);
            app.util.AppUtils.restartActivity(this);
        }
    }
}
