/*
 * Receives the market list for a tag and shows it on ViewTagMarketActivity. Cancelled calls are
 * ignored; otherwise the shimmer is hidden. A failure or a non-200 reply shows an alert, while a
 * 200 reply with a body is parsed into MarketItem objects. A non-empty list goes into a two-column
 * grid with a new ShopGridAdapter, and an empty one shows the placeholder text instead.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melvalin.client.R;
import com.melvalin.client.activity.ViewTagMarketActivity;

import app.model.market.MarketItem;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

public class TagMarketCallback implements retrofit2.Callback<JsonArray> {
    public final ViewTagMarketActivity activity;


    public TagMarketCallback(ViewTagMarketActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<JsonArray> call, Throwable throwable) {
        if (call.isCanceled()) {
            return;
        }
        activity.binding.instructionsShimmer.setVisibility(View.GONE);
        AppUtils.showAlertDialog(ViewTagMarketActivity.instance,
                activity.getString(R.string.response_failed),
                activity.getString(R.string.something_wrong)
        );
    }

    @Override
    public void onResponse(retrofit2.Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
        if (call.isCanceled()) {
            return;
        }
        activity.binding.instructionsShimmer.setVisibility(View.GONE);
        // A 200 code alone is not enough: the body must also be non-null, or the same alert shows.
        if (response.code() == 200) {
            JsonArray responseArray = response.body();
            if (response.isSuccessful() && responseArray != null) {
                // The array is turned back into text and parsed again with Gson to get typed
                // MarketItem objects.
                String s = responseArray.toString();
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the List<MarketItem> element type that Java erases
                // from generics, so Gson builds MarketItem objects rather than maps.
                Type holderType = new TypeToken<List<MarketItem>>() {
                }.getType();
                List<MarketItem> shops = gson.fromJson(s, holderType);
                if (!shops.isEmpty()) {
                    // Two columns per row.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(ViewTagMarketActivity.instance, 2);

                    activity.binding.instructionsList.setLayoutManager(gridLayoutManager);

                    // Nested scrolling is off so the list scrolls with its parent, and
                    // setHasFixedSize tells RecyclerView that adapter changes do not alter its own
                    // size.
                    activity.binding.instructionsList.setNestedScrollingEnabled(false);
                    activity.binding.instructionsList.setHasFixedSize(true);
                    ViewTagMarketActivity.ShopGridAdapter shopGridAdapter = activity.new ShopGridAdapter(ViewTagMarketActivity.instance, shops);
                    activity.binding.instructionsList.setAdapter(shopGridAdapter);
                    activity.binding.instructionsText1.setVisibility(View.GONE);
                    activity.binding.instructionsList.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.instructionsText1.setVisibility(View.VISIBLE);
                    activity.binding.instructionsList.setVisibility(View.GONE);
                }
            } else {
                AppUtils.showAlertDialog(ViewTagMarketActivity.instance,
                        activity.getString(R.string.response_failed),
                        activity.getString(R.string.something_wrong)
                );
            }
        } else {
            AppUtils.showAlertDialog(ViewTagMarketActivity.instance,
                    activity.getString(R.string.response_failed),
                    activity.getString(R.string.something_wrong)
            );
        }
    }


}
