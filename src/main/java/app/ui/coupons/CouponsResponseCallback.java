/*
 * Handles the coupons request result. The body is published to the view model's coupons LiveData
 * only when the response is successful, the body is non-null and the call was not canceled. A
 * failure shows a toast unless it came from cancellation. An unsuccessful response or null body
 * changes nothing, so observers are never notified.
 */
package app.ui.coupons;

import androidx.annotation.NonNull;

import com.melvalin.client.R;

import app.util.AppUtils;
import app.wallet.BusinessCoupon;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponsResponseCallback implements Callback<List<BusinessCoupon>> {
    public final CouponsViewModel viewModel;

    public CouponsResponseCallback(CouponsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<List<BusinessCoupon>> call,
                           @NonNull Response<List<BusinessCoupon>> response) {
        // The isCanceled check stops a cleared view model from publishing data after onCleared has
        // canceled the call.
        if (response.isSuccessful() && response.body() != null && !call.isCanceled()) {
            // LiveData.setValue must run on the main thread.
            viewModel.coupons.setValue(response.body());
        }
    }

    @Override
    public void onFailure(@NonNull Call<List<BusinessCoupon>> call, @NonNull Throwable t) {
        // Canceling a Retrofit call reports it through onFailure, so without this check closing
        // the sheet would show a spurious error toast.
        if (!call.isCanceled()) {
            AppUtils.showToast(viewModel.getApplication(), viewModel.getApplication().getString(R.string.response_failed));
        }
    }
}
