/*
 * Android view model that starts the coupon fetch as soon as it is constructed. When the network
 * is available it submits a CouponsFetchTask to a single-thread executor; otherwise it shows a
 * no-internet toast. Results arrive through CouponsResponseCallback into coupons. onCleared
 * cancels the stored call and shuts the executor down.
 */
package app.ui.coupons;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;
import app.util.AppUtils;
import app.wallet.BusinessCoupon;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;

public class CouponsViewModel extends AndroidViewModel {


    /**
     * A single worker thread; each instance submits at most one task, from its constructor.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Stays unset until a successful response arrives, so observers receive nothing before that.
     */
    public final MutableLiveData<List<BusinessCoupon>> coupons = new MutableLiveData<>();

    public final ApiService api;

    /**
     * Null until CouponsFetchTask runs; it is written on the executor thread and read in
     * onCleared.
     */
    public Call<List<BusinessCoupon>> couponsCall;

    public CouponsViewModel(@NonNull Application application) {
        super(application); // Pass the Application to the AndroidViewModel constructor
        getApplication();

        api = ApiClients.getDefaultClient().create(ApiService.class);

        // Connectivity is checked only once, at construction; if the network is unavailable no
        // fetch is ever started for this instance.
        if (AppUtils.isNetworkAvailable(getApplication())) {
            executor.execute(new CouponsFetchTask(this));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancel the coupon request
        Call<List<BusinessCoupon>> couponsCall = this.couponsCall;
        if (couponsCall != null) {
            couponsCall.cancel();
        }
        // shutdown() lets a task that is already running finish but accepts no new tasks.
        executor.shutdown();
    }
}
