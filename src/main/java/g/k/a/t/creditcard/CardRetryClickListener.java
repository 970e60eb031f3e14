/*
 * Click listener that calls the card controller's iframe URL load with the activity. Each tap
 * starts that load again.
 */
package g.k.a.t.creditcard;

import android.view.View;

import com.melvalin.client.activity.creditcard.CreditCardActivity;

public final class CardRetryClickListener implements View.OnClickListener {
    public final CreditCardActivity activity;

    public CardRetryClickListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onClick(View view) {
        CreditCardActivity activity = this.activity;
        activity.cardController.loadYaadIframeUrl(activity);
    }
}
