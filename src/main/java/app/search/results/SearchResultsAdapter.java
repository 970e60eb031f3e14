/*
 * Renders search results as a ListAdapter, so each submitted list is diffed with DIFF_CALLBACK and
 * only changed rows are redrawn. Each entry becomes one of three view types, group title (1),
 * result row (2) or see-more link (3), chosen in getItemViewType and matched in onCreateViewHolder
 * and onBindViewHolder. Title and see-more rows turn taps into see-less or see-more actions
 * through click listeners that report to the shared SearchActionHandler, while result rows leave
 * binding to SearchResultViewHolder.
 */
package app.search.results;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.model.search.list.SearchGroupResultSeeMore;
import com.melvalin.client.model.search.list.SearchResultBase;
import com.melvalin.client.model.search.list.SearchResultTitle;

import app.ui.binding.LinearTextBinding;
import app.ui.binding.SearchCompaniesGroupTitleBinding;
import app.ui.binding.SearchCompaniesItemBinding;
import app.search.ui.SearchActionHandler;
import app.search.item.SearchResultViewHolder;
import app.util.AppUtils;

public class SearchResultsAdapter extends ListAdapter<SearchResultBase, RecyclerView.ViewHolder> {
    public final SearchActionHandler listener;

    /**
     * areItemsTheSame matches entries by id, and areContentsTheSame then uses
     * SearchResultBase.equals to decide whether a matched row must be rebound; an entry with the
     * same id but unequal contents is rebound in place instead of being removed and inserted.
     */
    public static final DiffUtil.ItemCallback<SearchResultBase> DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            SearchResultBase oldArg = (SearchResultBase) oldItem;
            SearchResultBase newArg = (SearchResultBase) newItem;
            return oldArg.equals(newArg);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            SearchResultBase oldArg = (SearchResultBase) oldItem;
            SearchResultBase newArg = (SearchResultBase) newItem;
            boolean equal = oldArg.getId() == newArg.getId();
            return equal;
        }
    };

    /**
     * ListAdapter takes the shared DIFF_CALLBACK and runs the diff each time a new list is
     * submitted.
     */
    public SearchResultsAdapter(SearchActionHandler listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    /**
     * Checks run in the order title, item, see-more, so an entry answering true to more than one
     * gets the first match; a null entry or one matching none gets 0.
     */
    @Override
    public int getItemViewType(int position) {
        SearchResultBase item = getItem(position);

        if (item == null) {
            return 0;
        }

        int viewType = 0;

        if (item.isTitle()) {
            viewType = 1;
        } else if (item.isItem()) {
            viewType = 2;
        } else if (item.isSeeMoreItem()) {
            viewType = 3;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchResultBase item = getItem(position);

        // Reading the type from the holder keeps each cast below in step with the holder class
        // created for it.
        int viewType = holder.getItemViewType();

        if (viewType == 1) {
            SearchResultTitleViewHolder viewHolder = (SearchResultTitleViewHolder) holder;
            SearchActionHandler listener = this.listener;
            Context context = viewHolder.itemView.getContext();
            Resources resources = context.getResources();
            SearchResultTitle searchResultTitle = (SearchResultTitle) item;

            int categoryTypeStringId = searchResultTitle.getSearchCategoryTypesEnum().getNameId();
            String categoryName = resources.getString(categoryTypeStringId);
            // Titles here are always painted dark_white; no expanded state is consulted.
            int dimColor = ResourcesCompat.getColor(resources, R.color.dark_white, null);

            viewHolder.itemView
                    .getRootView()
                    .setBackgroundColor(dimColor);

            viewHolder.binding.groupTitle.setText(categoryName);

            // Hiding the see-less control and clearing its listener for see-more titles stops a
            // recycled holder from keeping the previous entry's handler. The listener gets item
            // and searchResultTitle, which are the same object seen as the base type and as a
            // title.
            if (searchResultTitle.isSeeMore()) {
                viewHolder.binding.seeLess.setVisibility(View.GONE);
                viewHolder.binding.seeLess.setOnClickListener(null);
            } else {
                viewHolder.binding.seeLess.setVisibility(View.VISIBLE);
                viewHolder.binding.seeLess.setOnClickListener(new SeeLessClickListener(listener, item, searchResultTitle));
            }

            // All three title views get the same text and layout direction values.
            viewHolder.binding.seeLess.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
            viewHolder.binding.seeLess.setLayoutDirection(AppUtils.getRtlFlag(context));
            viewHolder.binding.groupTitle.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
            viewHolder.binding.groupTitle.setLayoutDirection(AppUtils.getRtlFlag(context));
            viewHolder.binding.seeLessContainer.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
            viewHolder.binding.seeLessContainer.setLayoutDirection(AppUtils.getRtlFlag(context));
        } else if (viewType == 2) {
            SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
            SearchActionHandler listener = this.listener;

            viewHolder.bind(item, listener);
        } else if (viewType == 3) {
            // The see-more row always shows the see_more string; its listener gets the entry
            // twice, as the base type and as SearchGroupResultSeeMore, and reports that entry's
            // category.
            SeeMoreViewHolder viewHolder = (SeeMoreViewHolder) holder;
            SearchActionHandler listener = this.listener;
            Resources resources = viewHolder.itemView.getResources();
            SearchGroupResultSeeMore searchResultSeeMore = (SearchGroupResultSeeMore) item;

            String seeMoreString = resources.getString(R.string.see_more);
            viewHolder.binding.text.setText(seeMoreString);
            viewHolder.binding.text.setOnClickListener(new SeeMoreClickListener(listener, item, searchResultSeeMore));
        }
    }

    /**
     * Type 1 builds a title holder and type 2 a result holder; every other type, 3 and 0 alike,
     * falls through to the see-more layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            SearchCompaniesGroupTitleBinding binding = SearchCompaniesGroupTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            SearchResultTitleViewHolder viewHolder = new SearchResultTitleViewHolder(binding);

            return viewHolder;
        } else if (viewType == 2) {
            SearchCompaniesItemBinding binding = SearchCompaniesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            SearchResultViewHolder viewHolder = new SearchResultViewHolder(binding, false);

            return viewHolder;
        }

        // The see-more layout is inflated directly, so the seeMore text view is looked up by hand
        // and a missing one is reported by its resource name. The root must be a LinearLayout for
        // the cast below.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_companies_see_more, parent, false);
        int id = R.id.seeMore;
        TextView seeMore = rootView.findViewById(id);

        if (seeMore != null) {
            LinearTextBinding binding = new LinearTextBinding((LinearLayout) rootView, seeMore);
            SeeMoreViewHolder viewHolder = new SeeMoreViewHolder(binding);

            return viewHolder;
        }

        String name = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(name));
        throw e;
    }

    /**
     * Title holder for this adapter, keeping the group-title binding with its root as the item
     * view.
     */
    public static class SearchResultTitleViewHolder extends RecyclerView.ViewHolder {
        public final SearchCompaniesGroupTitleBinding binding;

        public SearchResultTitleViewHolder(SearchCompaniesGroupTitleBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
