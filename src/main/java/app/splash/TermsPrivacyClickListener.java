/*
 * Flips the deep-link activity's deepLinkHandled flag on each click and shows the ticked or
 * unticked checkbox image that matches the new value.
 */
package app.splash;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.SplashDeepLinkActivity;

public class TermsPrivacyClickListener implements View.OnClickListener {
    public final SplashDeepLinkActivity activity;
    public final ImageView imageView;

    public TermsPrivacyClickListener(SplashDeepLinkActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // TermsSubmitClickListener reads this flag, so ticking the box here is what lets submit go
        // on; a second click unticks it again.
        if (this.activity.deepLinkHandled) {
            this.activity.deepLinkHandled = false;
            this.imageView.setImageResource(R.drawable.ic_uncheck_box);
        } else {
            this.activity.deepLinkHandled = true;
            this.imageView.setImageResource(R.drawable.ic_check_box);
        }
    }
}
