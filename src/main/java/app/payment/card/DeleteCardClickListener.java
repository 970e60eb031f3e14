/*
 * Created per row with the adapter and that row's position. On a tap it reads the card, shows a
 * progress dialog and enqueues the delete call. Both callbacks hide the dialog first. HTTP 200
 * removes the card, refreshes the whole list and switches to the empty-state text when nothing is
 * left. Any other code, or a network failure, shows an alert instead.
 */
package app.payment.card;

import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.activity.PaymentActivity;

import app.api.ApiClients;
import app.api.ApiService;
import app.data.result.ResultMessageBody;
import app.util.AppUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deletes a row's card on the server (ChargeSupplier/DeleteCreditCard) and, once it is gone, from
 * the saved-cards list.
 */
public final class DeleteCardClickListener implements View.OnClickListener {
    public final PaymentActivity.CardListAdapter adapter;
    public final int position;

    public DeleteCardClickListener(PaymentActivity.CardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PaymentActivity activity = (PaymentActivity) adapter.activity;
        // The position is fixed when the listener is made, so it must still index this card in the
        // list when the tap happens.
        CardItem card = adapter.cardList.get(position);
        // Locale.US keeps the formatting independent of the device language.
        String url = String.format(Locale.US, "/api/ChargeSupplier/DeleteCreditCard?paymentMethodUserId=%s", card.id);
        AppUtils.showProgressDialog(activity, false, false);
        ApiClients.getInstance().create(ApiService.class)
                .deleteCreditCard(url, AppUtils.getUserToken(activity), AppUtils.getLanguage(activity))
                .enqueue(new Callback<ResultMessageBody>() {
                    @Override
                    public void onResponse(Call<ResultMessageBody> call, Response<ResultMessageBody> response) {
                        AppUtils.hideProgressDialog();
                        if (response.code() == 200) {
                            // Removes the card by object, not by index, so the right card goes
                            // even if the list shifted while the call was running.
                            adapter.cardList.remove(card);
                            adapter.notifyDataSetChanged();
                            if (adapter.cardList.isEmpty()) {
                                activity.recycleViewPayment.setVisibility(View.GONE);
                                activity.txtNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            AppUtils.showAlertDialog(activity, activity.getString(R.string.response_failed),
                                    activity.getString(R.string.something_wrong), response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultMessageBody> call, Throwable t) {
                        AppUtils.hideProgressDialog();
                        // A network failure has no HTTP code, so 0 is passed in its place.
                        AppUtils.showAlertDialog(activity, activity.getString(R.string.response_failed),
                                activity.getString(R.string.something_wrong), 0);
                    }
                });
    }
}
