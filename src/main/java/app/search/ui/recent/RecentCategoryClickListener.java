/*
 * Opens the tag listing screen for a recently searched category. On click it reads the category at
 * the stored position from the search activity's view model and launches
 * StoreViewAllAndTagActivity. The extras carry the category id, the recent searches, the area id
 * and whether the search was opened from a restaurant. The listener must be a
 * GlobalSearchActivity, because it is cast on click.
 */
package app.search.ui.recent;

import android.view.View;

import com.melvalin.client.activity.StoreViewAllAndTagActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchNavigationType;
import com.melvalin.client.model.search.list.RecentSearchCategory;

import app.model.IntentModel;
import app.util.AppUtils;

import java.util.ArrayList;

public final class RecentCategoryClickListener implements View.OnClickListener {

    public final RecentSearchCategoryAdapter.RecentCategoryListener listener;

    public final int position;


    public RecentCategoryClickListener(RecentSearchCategoryAdapter.RecentCategoryListener listener, int position) {

        this.listener = listener;
        this.position = position;

    }


    @Override
    public final void onClick(View view) {
        final GlobalSearchActivity activity = (GlobalSearchActivity) listener;
        // Ignores the click if the list no longer reaches this position, for example when it
        // shrank after binding, or if the activity is finishing.
        if (activity.viewModel.recentCategories.size() > position && !activity.isFinishing()) {
            final RecentSearchCategory category = activity.viewModel.recentCategories.get(position);
            final ArrayList<IntentModel> extras = new ArrayList<>();
            // Set to true only when the view model's navigation type is FROM_RESTAURANT.
            extras.add(new IntentModel("isFromRestaurant",
                    activity.viewModel.navigationType == GlobalSearchNavigationType.FROM_RESTAURANT));
            extras.add(new IntentModel("isFromClickTagItem", true));
            extras.add(new IntentModel("valueTagId", category.getId()));
            extras.add(new IntentModel("dataTags", activity.viewModel.recentSearches));
            extras.add(new IntentModel("strAreaId", activity.viewModel.areaId));
            AppUtils.startActivity(activity, StoreViewAllAndTagActivity.class, extras);
        }
    }
}
