/*
 * Handles the result of a request for the profile's coupon list and feeds it into
 * ProfileCouponActivity. Both callbacks ignore cancelled calls; otherwise they hide the loading
 * shimmer and end with ProfileCouponActivity.populateCoupons, so the screen is redrawn from
 * activity.Coupons. A successful response replaces that list, while a failure or a non-200 reply
 * shows a toast and leaves the earlier list in place.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.activity.ProfileCouponActivity;

import app.util.AppUtils;
import app.wallet.BusinessCoupon;

import java.util.List;

public class CouponListCallback implements retrofit2.Callback<List<BusinessCoupon>> {
    public final ProfileCouponActivity activity;


    public CouponListCallback(ProfileCouponActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<List<BusinessCoupon>> call, Throwable throwable) {
        // Cancelled calls change nothing on screen.
        if (!call.isCanceled()) {
            activity.llViewShimmer.setVisibility(View.GONE);
            AppUtils.showToast(activity.activity,
                    activity.getString(R.string.response_failed));
            ProfileCouponActivity.populateCoupons(activity);
        }
    }

    @Override
    public void onResponse(retrofit2.Call<List<BusinessCoupon>> call, retrofit2.Response<List<BusinessCoupon>> response) {
        if (!call.isCanceled()) {
            activity.llViewShimmer.setVisibility(View.GONE);
            // Only a 200 reply with a body replaces the list; a 204 or a null body keeps the old
            // coupons and shows the failure toast.
            if (response.body() != null && response.code() == 200) {
                activity.Coupons = (List) response.body();
            } else {
                AppUtils.showToast(activity.activity,
                        activity.getString(R.string.response_failed));
            }
            ProfileCouponActivity.populateCoupons(activity);
        }
    }


}
