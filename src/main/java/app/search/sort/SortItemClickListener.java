/*
 * Applies a sort option chosen in the search popup to GlobalSearchActivity. A distance sort needs
 * both a known location and location permission; lacking either, the choice is kept in
 * selectedSortType and the permission dialog is shown instead. An applied sort clears the group
 * title, open section, results and page index before searching again. The popup is dismissed at
 * the end whenever it is showing.
 */
package app.search.sort;

import android.view.View;
import android.widget.PopupWindow;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchSortItem;
import com.melvalin.client.model.search.SortTypesEnum;

import app.util.AppUtils;

import java.util.Collections;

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
        // The host must be a GlobalSearchActivity; any other SortListener makes this cast throw.
        GlobalSearchActivity activity = (GlobalSearchActivity) host;
        boolean distanceSort = sortType == SortTypesEnum.DISTANCE_UP || sortType == SortTypesEnum.DISTANCE_DOWN;

        // Distance sorting needs a known location; otherwise remember the choice and ask for it first
        if (distanceSort && activity.viewModel.latitude == 0.0 && activity.viewModel.longitude == 0.0) {
            activity.selectedSortType = sortType;
            activity.showLocationPermissionDialog();
        } else if (!distanceSort || AppUtils.hasLocationPermission(activity)) {
            activity.onSortSelected(sortType);
            // A new sort restarts the search: the open section, results and page are reset before
            // reloading.
            activity.binding.groupTitle.setText("");
            activity.viewModel.selectedSection = null;
            activity.resultsAdapter.submitList(Collections.emptyList());
            activity.viewModel.pageIndex = 0;
            activity.search(false, false, false, Boolean.FALSE);
        } else {
            // Location known but permission missing: the choice is kept in selectedSortType, just
            // as in the unknown-location case.
            activity.selectedSortType = sortType;
            activity.showLocationPermissionDialog();
        }

        PopupWindow window = activity.sortPopup;
        if (window != null && window.isShowing()) {
            activity.sortPopup.dismiss();
        }
    }
}
