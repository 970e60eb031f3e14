/*
 * Handles the delivery-fee reply by publishing one of two CartEntry shapes on deliveryFeeResult. A
 * body with a fee and a non-empty address list gives one address paired with that fee; any other
 * body gives the address list and whether the current location is new. HTTP errors and transport
 * failures are reported through AppUtils.reportApiError, then the list shape is posted with an
 * empty list.
 */
package app.checkout.wallet;

import android.content.Context;

import app.business.model.LocationDTO;
import app.business.model.RecentLocation;
import app.cart.payload.CartEntry;
import app.data.result.Result2;
import app.data.result.ResultError;
import app.order.checkout.fees.DeliveryFee;
import app.util.AppUtils;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFeeCallback implements Callback<RecentLocation> {

    public final CheckoutViewModel viewModel;
    public final Context context ;

    public DeliveryFeeCallback(CheckoutViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onResponse(Call<RecentLocation> call, Response<RecentLocation> response) {
        // These defaults stand when the reply is not a 200 with a body: an empty list and a
        // location that is not new.
        List<LocationDTO> addresses = Collections.emptyList();
        Boolean isCurrentLocationNew = Boolean.FALSE;
        DeliveryFee deliveryFee = null;
        LocationDTO address = null;
        if (response.code() == 200 && response.body() != null) {
            RecentLocation responseBody = response.body();
            addresses = responseBody.getAddresses();
            isCurrentLocationNew = responseBody.getIsCurrentLocationNew();
            // Only the first address is paired with the fee; without both, the list shape is used.
            if (responseBody.getDeliveryFee() != null && !responseBody.getAddresses().isEmpty()) {
                address = responseBody.getAddresses().get(0);
                deliveryFee = responseBody.getDeliveryFee();
            }
        }
        else {
            ResultError error = Result2.parseError(response.errorBody(), response.code());
            AppUtils.reportApiError(context, response.code(), error.message, "api/orders/delivery-fee");
        }

        if (address != null) {
            viewModel.deliveryFeeResult.postValue(Result2.success(new CartEntry.CartItemEntry(address, deliveryFee)));
        } else {
            // Boolean.TRUE.equals treats a null isCurrentLocationNew as false.
            viewModel.deliveryFeeResult.postValue(Result2.success(new CartEntry.CartItemList(addresses, Boolean.TRUE.equals(isCurrentLocationNew))));
        }
    }

    @Override
    public void onFailure(Call<RecentLocation> call, Throwable throwable) {
        // A cancelled call reports nothing and posts nothing, leaving the previous value in place.
        if (!call.isCanceled()) {
            AppUtils.reportApiError(context, 0, throwable.getMessage(), "api/orders/delivery-fee");
            viewModel.deliveryFeeResult.postValue(Result2.success(new CartEntry.CartItemList(Collections.emptyList(), false)));
        }
    }
}
