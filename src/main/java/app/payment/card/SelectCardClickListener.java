/*
 * Each row gets its own listener bound to its position; the card is read from the adapter's list
 * only when the row is clicked, then copied field by field into AppPreferences before the activity
 * ends.
 */
package app.payment.card;

import android.app.Activity;
import android.view.View;

import com.melvalin.client.activity.PaymentActivity;

import app.util.AppPreferences;

/**
 * Picking a row on the saved-cards screen stores that card as the chosen one (the credit-card
 * preference keys) and closes the screen with RESULT_OK.
 */
public final class SelectCardClickListener implements View.OnClickListener {
    public final PaymentActivity.CardListAdapter adapter;
    public final int position;

    public SelectCardClickListener(PaymentActivity.CardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If the list shrank after this row was bound, get throws IndexOutOfBoundsException; if
        // items moved, the card now at this index is the one picked.
        CardItem card = adapter.cardList.get(position);
        Activity activity = adapter.activity;
        AppPreferences.putBoolean2(activity, AppPreferences.isSelectCreditCardSaveSingleTokenKey, Boolean.TRUE);
        AppPreferences.putString2(activity, AppPreferences.creditCardTokenKey, card.id);
        AppPreferences.putString2(activity, AppPreferences.creditCardNoKey, card.last4Digits);
        AppPreferences.putString2(activity, AppPreferences.creditCardMonthKey, card.expMonth);
        AppPreferences.putString2(activity, AppPreferences.creditCardYearKey, card.expYear);
        AppPreferences.putString2(activity, AppPreferences.creditCardTypeKey, card.cardType);
        AppPreferences.putString2(activity, AppPreferences.creditCardOwnerIdKey, card.holderName);
        // The result is set before finish so the calling screen receives RESULT_OK with no data
        // Intent; the chosen card reaches it only through the preferences written above.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
