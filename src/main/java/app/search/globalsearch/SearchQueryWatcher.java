/*
 * Reacts to each edit of the search box. It clears the selected section, the page and the loaded
 * sections, and returns to the ALL category. It then retints the search icon and restarts the
 * debounce timer, so the search runs once typing pauses.
 */
package app.search.globalsearch;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.melvalin.client.R;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchCategoryTypesEnum;

public class SearchQueryWatcher implements TextWatcher {
    public final GlobalSearchActivity activity;

    public SearchQueryWatcher(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing this state first means the delayed search starts from an empty result set on
        // page 0.
        activity.viewModel.selectedSection = null;
        activity.viewModel.pageIndex = 0;
        activity.viewModel.sectionList.clear();
        activity.viewModel.categoryType = SearchCategoryTypesEnum.ALL;

        Resources resources = activity.getResources();
        // A fresh drawable is loaded on every edit. If the resource comes back null, tinting and
        // placement are skipped, but the timer is still restarted.
        Drawable searchIcon = androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.search_icon, null);
        if (searchIcon != null) {
            if (!s.toString().isEmpty()) {
                androidx.core.graphics.drawable.DrawableCompat.setTint(searchIcon, androidx.core.content.res.ResourcesCompat.getColor(activity.getResources(), R.color.black, null));
            } else {
                androidx.core.graphics.drawable.DrawableCompat.setTint(searchIcon, androidx.core.content.res.ResourcesCompat.getColor(activity.getResources(), R.color.text_gray_dark, null));
            }

            androidx.core.graphics.drawable.DrawableCompat.setTintMode(searchIcon, PorterDuff.Mode.SRC_IN);
            // With the RTL flag equal to 1 the icon goes in the right slot; otherwise it goes in
            // the left slot.
            if (app.util.AppUtils.getRtlFlag(activity) == 1) {
                activity.binding.edtSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, searchIcon, null);
            } else {
                activity.binding.edtSearch.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
            }
        }

        // Cancel then start runs the countdown again from its full length, so quick successive
        // edits produce only one search.
        activity.searchTimer.cancel();
        activity.searchTimer.start();
        activity.isLocationRequested = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
