/*
 * Runs on the view model's executor thread. It builds the coupons request from AppUtils.baseUrl
 * with the stored auth token and user id, saves the call in couponsCall so onCleared can cancel
 * it, and enqueues it asynchronously with a CouponsResponseCallback.
 */
package app.ui.coupons;

import app.util.AppUtils;

public final class CouponsFetchTask implements Runnable {
    public final CouponsViewModel viewModel;

    @Override
    public final void run() {
        CouponsViewModel viewModel = this.viewModel;
        String requestUrl = AppUtils.baseUrl + "api/Users/coupons?used=true";
        // The call is stored before enqueue so that a cancel in onCleared can reach a request that
        // is still in flight.
        viewModel.couponsCall = viewModel.api.listPromotions(requestUrl, AppUtils.getAuthToken(viewModel.getApplication()), AppUtils.getUserId(viewModel.getApplication()));
        viewModel.couponsCall.enqueue(new CouponsResponseCallback(viewModel));
    }

    public CouponsFetchTask(CouponsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
