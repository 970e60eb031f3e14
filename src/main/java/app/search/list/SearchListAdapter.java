/*
 * Backs a RecyclerView with a flat list of search entries made of group titles and result rows,
 * held in an array the adapter owns. setItems replaces the whole list and redraws everything.
 * getItemViewType maps each entry to 1 for a title, 2 for a result row or 0 otherwise, and
 * onCreateViewHolder and onBindViewHolder switch on that number. Title rows take their background
 * colour from the holder's expanded flag, show the category name and wire a see-less control to
 * the shared SearchActionHandler, while result rows leave binding to SearchResultViewHolder.
 */
package app.search.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.model.search.list.SearchResultBase;
import com.melvalin.client.model.search.list.SearchResultTitle;

import app.ui.binding.SearchCompaniesGroupTitleBinding;
import app.ui.binding.SearchCompaniesItemBinding;
import app.search.ui.SearchActionHandler;
import app.search.item.ResultViewHolder;
import app.search.item.SearchResultViewHolder;
import app.search.results.SeeLessClickListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handler given to every bound result row and every see-less click.
     */
    public final SearchActionHandler listener;
    /**
     * Adapter-owned copy of the current entries; positions the RecyclerView asks about index into
     * this list.
     */
    public final ArrayList<SearchResultBase> items = new ArrayList<>();

    public SearchListAdapter(SearchActionHandler listener) {
        this.listener = listener;
    }

    /**
     * Copies newItems into items rather than keeping the caller's list, so later edits to that
     * list reach the adapter only through another setItems call. A null argument fails in addAll
     * after the old entries are already cleared. No per-item diff is computed, so the whole data
     * set is reported changed, and the lint suppression covers that warning.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<SearchResultBase> newItems) {
        this.items.clear();

        this.items.addAll(newItems);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * isTitle is tested before isItem, so an entry reporting both becomes a title (1); a null
     * entry or one reporting neither gets 0.
     */
    @Override
    public int getItemViewType(int position) {
        SearchResultBase item = items.get(position);

        if (item == null) {
            return 0;
        }

        int viewType = 0;

        if (item.isTitle()) {
            viewType = 1;
        } else if (item.isItem()) {
            viewType = 2;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchResultBase item = items.get(position);

        // The type is read from the holder instead of being recomputed, so each cast below matches
        // the holder class that onCreateViewHolder made for that type; entries of type 0 get no
        // binding here.
        int viewType = holder.getItemViewType();

        if (viewType == 1) {
            ResultViewHolder viewHolder = (ResultViewHolder) holder;
            SearchActionHandler listener = this.listener;
            Context context = viewHolder.itemView.getContext();
            Resources resources = context.getResources();
            SearchResultTitle searchResultTitle = (SearchResultTitle) item;

            // Example: an expanded holder paints its background white, a collapsed one dark_white.
            int dimColor = ResourcesCompat.getColor(resources, R.color.dark_white, null);
            int groupColor = viewHolder.expanded ? ResourcesCompat.getColor(resources, R.color.white, null) : dimColor;

            viewHolder.itemView
                    .getRootView()
                    .setBackgroundColor(groupColor);

            // The category enum supplies a string resource id, which is resolved through the
            // view's resources.
            int categoryTypeStringId = searchResultTitle.getSearchCategoryTypesEnum().getNameId();
            String categoryName = resources.getString(categoryTypeStringId);

            viewHolder.binding.groupTitle.setText(categoryName);

            // For a see-more title the see-less control is hidden and its listener cleared, so a
            // recycled holder keeps no handler from the entry it showed before; otherwise it is
            // shown and reports a see-less action for this entry.
            if (searchResultTitle.isSeeMore()) {
                viewHolder.binding.seeLess.setVisibility(View.GONE);
                viewHolder.binding.seeLess.setOnClickListener(null);
            } else {
                viewHolder.binding.seeLess.setVisibility(View.VISIBLE);
                viewHolder.binding.seeLess.setOnClickListener(new SeeLessClickListener(listener, item, searchResultTitle));
            }

            // The same text and layout direction values go to all three title views so they stay
            // consistent with each other.
            viewHolder.binding.seeLess.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
            viewHolder.binding.seeLess.setLayoutDirection(AppUtils.getRtlFlag(context));
            viewHolder.binding.groupTitle.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
            viewHolder.binding.groupTitle.setLayoutDirection(AppUtils.getRtlFlag(context));
            viewHolder.binding.seeLessContainer.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
            viewHolder.binding.seeLessContainer.setLayoutDirection(AppUtils.getRtlFlag(context));
        } else if (viewType == 2) {
            // Result rows are bound entirely by the holder, using the shared handler.
            SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
            SearchActionHandler listener = this.listener;

            viewHolder.bind(item, listener);
        }
    }

    /**
     * Only type 1 gets a title holder; types 2 and 0 both get a result-row holder. Bindings
     * inflate without attaching because the RecyclerView attaches rows itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            SearchCompaniesGroupTitleBinding binding = SearchCompaniesGroupTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ResultViewHolder viewHolder = new ResultViewHolder(binding, true);

            return viewHolder;
        }

        SearchCompaniesItemBinding binding = SearchCompaniesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        SearchResultViewHolder viewHolder = new SearchResultViewHolder(binding, true);

        return viewHolder;
    }
}
