/*
 * Handles the result of opening one search result. A ValueWrapper shows the shared loader, and any
 * other event dismisses it. A ValueCarrier holds a pair of the raw JSON item and its
 * SearchResultItem, and the item's category type picks which details screen the activity opens. A
 * ValueBox shows a short not-available toast.
 */
package app.search.globalsearch;

import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchCategoryTypesEnum;
import com.melvalin.client.model.search.list.SearchResultItem;

import app.util.AppUtils;
import app.util.ValueHolder;

public final class SearchResultObserver implements Observer {
    public final GlobalSearchActivity activity;

    public SearchResultObserver(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        GlobalSearchActivity activity = this.activity;
        ValueHolder event = (ValueHolder) obj;
        if (event instanceof ValueHolder.ValueWrapper) {
            AppUtils.toggleLoader(activity, false, false);
        } else {
            AppUtils.dismissLoader();
        }
        if (event instanceof ValueHolder.ValueCarrier) {
            Pair pair = (Pair) ((ValueHolder.ValueCarrier) event).value;
            JsonObject item = (JsonObject) pair.first;
            SearchResultItem searchResultItem = (SearchResultItem) pair.second;
            try {
                // Only MEALS, DEALS and PRODUCTS open a screen. Any other category type falls
                // through with the loader already dismissed and nothing shown.
                if (searchResultItem.getSearchCategoryTypesEnum() == SearchCategoryTypesEnum.MEALS) {
                    activity.openMealDetails(item);
                } else if (searchResultItem.getSearchCategoryTypesEnum() == SearchCategoryTypesEnum.DEALS) {
                    activity.openDealDetails(item);
                } else if (searchResultItem.getSearchCategoryTypesEnum() == SearchCategoryTypesEnum.PRODUCTS) {
                    activity.openProductDetails(item);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                AppUtils.dismissLoader();
            }
        } else if (event instanceof ValueHolder.ValueBox) {
            Toast.makeText(activity, activity.getString(R.string.not_available), 0).show();
        }
    }
}
