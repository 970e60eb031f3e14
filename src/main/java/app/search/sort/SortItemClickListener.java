package app.search.sort;

import android.view.View;
import android.widget.PopupWindow;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchSortItem;
import com.melvalin.client.model.search.SortTypesEnum;

import app.util.AppUtils;

import java.util.Collections;

/**
 * Only works when host is a GlobalSearchActivity, because onClick casts it to that activity.
 */
public final class SortItemClickListener implements View.OnClickListener {

    public final SearchSortItem sortItem;
    public final SortSheetAdapter.SortListener host;

    public SortItemClickListener(SortSheetAdapter.SortListener host, SearchSortItem sortItem) {
        this.host = host;
        this.sortItem = sortItem;
    }

    @Override
    public void onClick(View v) {
        SortSheetAdapter.SortListener host = this.host;
        SortTypesEnum sortType = sortItem.getSortTypesEnum();
        // Any other SortListener implementation throws ClassCastException here.
        GlobalSearchActivity activity = (GlobalSearchActivity) host;
        boolean distanceSort = sortType == SortTypesEnum.DISTANCE_UP || sortType == SortTypesEnum.DISTANCE_DOWN;

        // Distance sorting needs a known location; otherwise remember the choice and ask for it first
        if (distanceSort && activity.searchViewModel.latitude == 0.0 && activity.searchViewModel.longitude == 0.0) {
            activity.pendingSortType = sortType;
            activity.requestLocation();
        } else if (!distanceSort || AppUtils.hasLocationPermission(activity)) {
            activity.setSortType(sortType);
            activity.updateSortViews();
            // A new sort restarts the search: query, results, count and page are reset before
            // reloading.
            activity.binding.searchInput.setText("");
            activity.searchViewModel.searchQuery = null;
            activity.resultsAdapter.setItems(Collections.emptyList());
            activity.resultsCount = 0;
            activity.binding.resultsInfoView.setVisibility(View.INVISIBLE);
            activity.searchViewModel.pageIndex = 0;
            activity.loadResults(false, false, false, Boolean.FALSE);
        } else {
            activity.pendingSortType = sortType;
            activity.requestLocation();
        }

        // The popup closes in every branch, including when location is requested.
        PopupWindow window = activity.sortPopup;
        if (window != null && window.isShowing()) {
            activity.sortPopup.dismiss();
        }
    }
}
