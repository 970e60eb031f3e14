/*
 * Hosts the cart screen: it shows a FragmentCart in the container, passing it the "searchBundle"
 * extra of the launching intent, and wires the back button. setupViews records this instance in a
 * static field, sets the shared cartOpened flag, and fills the shared image base path from
 * preferences, falling back to a fixed default. When a child activity returns with order_placed
 * set, it finishes a chain of listing, detail and search screens through their static instance
 * fields, closes itself and raises AppUtils.orderPlaced.
 */
package com.melvalin.client.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvalin.client.R;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.fragment.FragmentCart;

import app.meal.MealParser;
import app.ui.listeners2.CartBackClickListener;
import app.util.AppPreferences;
import app.util.AppUtils;

public class CartActivity extends MealParser {

    @BindView(R.id.imgBtnBack)
    public ImageView imgBtnBack;

    /**
     * Static handle to a live cart screen, assigned in setupViews and, while still null, in
     * onResume.
     */
    public static CartActivity instance = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar is only requested on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setLightStatusBar(CartActivity.this, true);
        }
        // Fills imgBtnBack from the layout; the field stays null until this runs.
        ButterKnife.bind(CartActivity.this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only fills the slot when it is empty, so a value already stored is kept.
        if (instance == null) {
            instance = this;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupViews() {
        instance = CartActivity.this;
        AppUtils.cartOpened = true;

        // Writes the default base path into preferences when the stored value is null or empty, so
        // later reads find a value.
        if (AppPreferences.getString2(instance, AppPreferences.mainUrlGlidePathKey) == null || AppPreferences.getString2(instance, AppPreferences.mainUrlGlidePathKey).isEmpty()) {
            AppPreferences.putString2(instance, AppPreferences.mainUrlGlidePathKey, "https://media-storage.example/");
        }

        // Reads the preference again after that write; the default branch only runs if the value
        // still comes back null or empty.
        if (AppPreferences.getString2(instance, AppPreferences.mainUrlGlidePathKey) == null || AppPreferences.getString2(instance, AppPreferences.mainUrlGlidePathKey).isEmpty()) {
            AppUtils.mainUrlGlidePath = "https://media-storage.example/";
        } else {
            AppUtils.mainUrlGlidePath = AppPreferences.getString2(instance, AppPreferences.mainUrlGlidePathKey);
        }

        // The "searchBundle" extra becomes FragmentCart's arguments unchanged; if the extra is
        // absent, getBundleExtra returns null and the fragment gets null arguments.
        Intent intent = getIntent();
        Bundle previousIntentBundle = intent.getBundleExtra("searchBundle");
        FragmentCart fragmentCart = new FragmentCart();
        fragmentCart.setArguments(previousIntentBundle);
        // replace removes any fragment already in R.id.container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentCart)
                .commit();

        imgBtnBack.setOnClickListener(new CartBackClickListener(CartActivity.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data intent are ignored whatever their result code.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the extra defaults to false, so only an explicit order_placed=true
                // closes the screens.
                boolean orderPlaced = data.getBooleanExtra("order_placed", false);
                if (orderPlaced) {
                    if (ViewFavRestaurantActivity.instance != null) {
                        ViewFavRestaurantActivity.instance.finish();
                    }
                    if (ViewAllRestaurantActivity.instance != null) {
                        ViewAllRestaurantActivity.instance.finish();
                    }
                    if (ViewTagRestaurantActivity.instance != null) {
                        ViewTagRestaurantActivity.instance.finish();
                    }
                    if (ViewTagMarketActivity.instance != null) {
                        ViewTagMarketActivity.instance.finish();
                    }
                    if (RestaurantDetailsActivity.instance != null) {
                        RestaurantDetailsActivity.instance.finish();
                    }
                    if (MarketDetailsActivity.activeInstance != null) {
                        MarketDetailsActivity.activeInstance.finish();
                    }
                    if (GlobalSearchActivity.instance != null) {
                        GlobalSearchActivity.instance.finish();
                    }
                    if (StoreViewAllAndTagActivity.activeInstance != null) {
                        StoreViewAllAndTagActivity.activeInstance.finish();
                    }
                    // The cart closes last, through finishWithTransition, after the other screens,
                    // and AppUtils.orderPlaced is then set.
                    if (CartActivity.instance != null) {
                        CartActivity.instance.finishWithTransition();
                    }
                    AppUtils.orderPlaced = true;
                }
            } else if (resultCode == RESULT_CANCELED) {
                // On RESULT_CANCELED the default is true, so the failure alert appears only when
                // order_placed is explicitly false; a cancel without that extra shows nothing.
                boolean orderPlaced = data.getBooleanExtra("order_placed", true);
                if (!orderPlaced) {
                    AppUtils.showAlertDialog(CartActivity.this, getString(R.string.response_failed), getString(R.string.something_wrong), 0);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen through finishWithTransition instead of the default back
        // handling.
        finishWithTransition();
    }

}
