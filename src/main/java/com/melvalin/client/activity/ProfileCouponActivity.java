/*
 * Loads the user's coupons from the backend and shows them in a single-column list, or a no-data
 * text when there are none. setupViews logs a view event and checks the network, then resets
 * Coupons, shows the shimmer and enqueues the request with a CouponListCallback holding this
 * activity. populateCoupons is static and works on the activity passed in, reading its Coupons
 * list, activity field and bound views, so those must be set first. The pending request is
 * cancelled in both onStop and onDestroy. The back action depends on whether the screen was opened
 * from a coupon notification.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.listeners2.CouponListCallback;
import app.meal.MealParser;
import app.wallet.BusinessCoupon;
import app.ui.CouponAdapter;
import app.util.AppUtils;
import app.util.EventLogger;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's coupons, the used ones included.
 */
@SuppressLint("NonConstantResourceId")
public class ProfileCouponActivity extends MealParser {

    @BindView(R.id.imgBtnBack)
    public ImageView imgBtnBack;
    @BindView(R.id.llViewShimmer)
    public LinearLayout llViewShimmer;

    @BindView(R.id.txtNoData)
    public TextView txtNoData;
    /**
     * Null until setupViews runs with a network; populateCoupons treats null and empty alike.
     */
    public List<BusinessCoupon> Coupons;
    /**
     * Kept so onStop and onDestroy can cancel the request.
     */
    public Call<List<BusinessCoupon>> couponsCall;
    @BindView(R.id.recycleViewCoupons)
    public RecyclerView recycleViewCoupons;

    /**
     * Self-reference set in setupViews and onResume; populateCoupons uses it as the context for
     * the adapter and layout manager.
     */
    public ProfileCouponActivity activity;

    public static void populateCoupons(ProfileCouponActivity activity) {
        if (activity.Coupons != null && activity.Coupons.size() > 0) {
            // Only when opened from a coupon notification, the shared AppUtils.currency is
            // overwritten with the first coupon's currency, which changes it for every later
            // reader.
            if(activity.getIntent().getBooleanExtra("isFromCouponNotificationClick",false))AppUtils.currency=activity.Coupons.get(0).getCurrency();

            // A new adapter is built on each call and filled from the activity's coupons, so a
            // repeated call replaces the shown list rather than appending to it.
            CouponAdapter couponAdapter = new CouponAdapter(activity.activity, false);
            couponAdapter.coupons.clear();
            couponAdapter.coupons.addAll(activity.Coupons);
            couponAdapter.notifyDataSetChanged();
            // A span count of 1 gives a single-column grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.activity, 1);
            activity.recycleViewCoupons.setItemAnimator(new DefaultItemAnimator());
            activity.recycleViewCoupons.setLayoutManager(gridLayoutManager);
            activity.recycleViewCoupons.setAdapter(couponAdapter);
            activity.txtNoData.setVisibility(View.GONE);
            activity.recycleViewCoupons.setVisibility(View.VISIBLE);
        } else {
            // Null or empty Coupons shows the no-data text; llViewShimmer is not changed in either
            // branch.
            activity.txtNoData.setVisibility(View.VISIBLE);
            activity.recycleViewCoupons.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // From a notification, back starts DashboardActivity in a new, cleared task and finishes
        // this screen; otherwise animateZoomOutBackdrop handles the exit.
        if(getIntent().getBooleanExtra("isFromCouponNotificationClick",false)){
            Intent mainIntent = new Intent(this, DashboardActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
            AppUtils.finishActivity(ProfileCouponActivity.this);
        }else animateZoomOutBackdrop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLightStatusBar is called only on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setLightStatusBar(this, false);
        }
        // ButterKnife looks views up in the window, so the layout must already be set; a missing
        // bound view throws from the generated binding.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isExecuted is true once the call is enqueued, so only a started request is cancelled.
        if (couponsCall != null && couponsCall.isExecuted()) {
            couponsCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the self-reference if it is still null when the screen resumes.
        if (activity == null) {
            activity = this;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also cancels an in-flight request when the screen is stopped, not only when it is
        // destroyed.
        if (couponsCall != null && couponsCall.isExecuted()) {
            couponsCall.cancel();
        }
    }

    @OnClick({R.id.imgBtnBack})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imgBtnBack) {
            onBackPressed();
        }
    }

    @Override
    public void setupViews() {

        // Set before the network check, since showNoNetwork and the token lookups receive it.
        activity = this;

        EventLogger.logEvent(this, "VIEW_COUPONS_FROM_PROFILE", null, null, null, null, null, Boolean.FALSE);
        AppUtils.attachTouchListener(imgBtnBack);
        // Without a network only the message is shown; Coupons stays null and no request is made.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showNoNetwork(activity);
        } else {
            // A fresh empty list replaces any earlier coupons before the request.
            Coupons = new ArrayList<>();
            llViewShimmer.setVisibility(View.VISIBLE);
            // The used=true query asks for used coupons too.
            String url = AppUtils.baseUrl + "api/Users/coupons?used=true";
            ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
            // Each request carries both the auth token and the device token, read through the
            // activity.
            couponsCall = apiService.listPromotions(url, AppUtils.getAuthToken(activity), AppUtils.getDeviceToken(activity));
            // enqueue runs asynchronously, and the callback is given this activity.
            couponsCall.enqueue(new CouponListCallback(this));
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout for this screen, returned to the base class.
        return R.layout.activity_profile_coupon;
    }


}
