/*
 * Shows the saved card list from controller results. An idle result shows the loader and stops,
 * and any other result dismisses it. Data switches between the no-cards text and the list, then
 * submits the list to the card adapter. An error shows a generic something-wrong alert.
 */
package g.k.a.t.creditcard;

import android.view.View;
import androidx.lifecycle.Observer;

import com.melvalin.client.R;
import com.melvalin.client.activity.creditcard.CreditCardActivity;

import app.data.result.Result2;
import app.util.AppUtils;

import java.util.List;

public final class CreditCardListObserver implements Observer {
    public final CreditCardActivity activity;

    public CreditCardListObserver(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CreditCardActivity activity = this.activity;
        Result2 it = (Result2) obj;
        if (it.isIdle()) {
            AppUtils.toggleLoader(activity, false, false);
            return;
        }
        AppUtils.dismissLoader();
        if (it.hasData()) {
            List result = (List) it.data;
            // An empty list shows only the no-cards text. A list of two cards hides that text and
            // shows the recycler view.
            activity.binding.content.txtNoCards.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
            activity.binding.content.cardsRecyclerView.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
            activity.cardAdapter.submitList(result);
        } else if (it.hasError()) {
            AppUtils.showAlert(activity, activity.getString(R.string.something_wrong), activity.getString(R.string.something_wrong));
        }
    }
}
