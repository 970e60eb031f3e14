/*
 * Opens the sort options as a drop-down popup anchored under the search screen's spinner. Each
 * click inflates the sort popup layout and fills a new SortSheetAdapter with the view model's sort
 * items. It stores both that adapter and the popup window on the activity, replacing any earlier
 * ones, where other activity code can reach them.
 */
package app.search.globalsearch;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchSortItem;

import app.search.sort.SortSheetAdapter;

import java.util.ArrayList;

public final class SortPopupClickListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public SortPopupClickListener(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        GlobalSearchActivity activity = this.activity;
        PopupWindow popupWindow = new PopupWindow(activity);
        Resources resources = activity.getResources();
        ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>(); // ResourcesCompat keeps its own cache private
        popupWindow.setBackgroundDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.bg_dropdown_popup, null));
        // Inflating against rootLayout with attachToRoot false applies that parent's layout params
        // without adding the view to it.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.search_sort_popup, activity.binding.rootLayout, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.searchSortRecycleView);
        if (recyclerView != null) {
            // The inflated root is cast to CardView, so a layout with any other root type throws
            // ClassCastException here.
            CardView cardView = (CardView) rootView;
            FrameLayout frameLayout = cardView;
            // 1 is LinearLayoutManager.VERTICAL, and false means the items are not laid out in
            // reverse.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 1, false);
            linearLayoutManager.setOrientation(1);
            recyclerView.setLayoutManager(linearLayoutManager);
            frameLayout.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_dropdown_popup, null));
            SortSheetAdapter sortSheetAdapter = new SortSheetAdapter(activity);
            activity.sortAdapter = sortSheetAdapter;
            ArrayList<SearchSortItem> arrayList = activity.viewModel.sortItems;
            sortSheetAdapter.items.clear();
            sortSheetAdapter.items.addAll(arrayList);
            sortSheetAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(activity.sortAdapter);
            // A focusable popup receives key and touch input. The value -2 is WRAP_CONTENT, so the
            // popup sizes itself to its content in both directions.
            popupWindow.setFocusable(true);
            popupWindow.setWidth(-2);
            popupWindow.setHeight(-2);
            popupWindow.setContentView(frameLayout);
            activity.sortPopup = popupWindow;
            popupWindow.showAsDropDown(activity.binding.spinner);
            return;
        }
        // This is reached only when the layout lacks the sort recycler view. The message names the
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.searchSortRecycleView)));
    }
}
