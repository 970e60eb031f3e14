/*
 * Click listener that forwards a tap to the credit card activity's onBackPressed, so it acts like
 * the system back action.
 */
package g.k.a.t.creditcard;

import android.view.View;

import com.melvalin.client.activity.creditcard.CreditCardActivity;

public final class CardBackClickListener implements View.OnClickListener {
    public final CreditCardActivity activity;

    public CardBackClickListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
