/*
 * Renders search categories as colored chips. The owner replaces the whole list through
 * submitTitles. Each bind sets the chip's label (either the name with its count, or the name in
 * upper case) and its selected or unselected colors, and attaches a CategoryClickListener that
 * captures the title and its position. The click listener casts the CategoryListener to the search
 * activity and writes back into that activity's title list.
 */
package app.search.ui.category;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.model.search.list.SearchResultTitle;

import app.ui.binding.CardTextBinding;
import app.ui.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter {

    public final boolean showCount;
    /**
     * Holds the adapter's own copy of the list, so later changes to the caller's list are not
     * shown until submitTitles is called again.
     */
    public final ArrayList<SearchResultTitle> titles = new ArrayList<>();

    public final CategoryListener listener;

    public SearchCategoryAdapter(final boolean showCount,
                                 final CategoryListener listener) {
        this.showCount = showCount;
        this.listener = listener;
    }

    /**
     * Replaces all entries and redraws every row. Because each rebind creates a new click
     * listener, every chip receives its current position.
     */
    public void submitTitles(final List<SearchResultTitle> values) {
        titles.clear();
        titles.addAll(values);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder finalHolder = (CategoryViewHolder) holder;
        final SearchResultTitle title = titles.get(position);
        final boolean thisShowCount = showCount;
        final CategoryListener thisListener = listener;
        final Resources resources = finalHolder.binding.root.getResources();
        final String tagName = resources.getString(title.getSearchCategoryTypesEnum().getNameId());
        // In count mode the label comes from the category_and_count format string, filled with the
        // localized name and the count. Otherwise it is the name alone, converted to upper case
        // using the device's default locale.
        if (thisShowCount) {
            finalHolder.binding.label.setText(
                    resources.getString(R.string.category_and_count,
                            tagName,
                            String.valueOf(title.getCount())
                    )
            );
        } else {
            finalHolder.binding.label.setText(
                    tagName.toUpperCase()
            );
        }
        // Selected chips use the primary color with a white label, and unselected chips use a
        // white card with a black label. Both colors are set on every bind so recycled views do
        // not keep an old state.
        final int cardColorId = title.isSelected() ? R.color.colorPrimaryNew : R.color.white;
        final int labelColorId = title.isSelected() ? R.color.white : R.color.black;
        final int cardColor = ResourcesCompat.getColor(resources,
                cardColorId, null);
        final int labelColor = ResourcesCompat.getColor(resources,
                labelColorId, null);
        finalHolder.binding.root.setCardBackgroundColor(cardColor);
        finalHolder.binding.label.setTextColor(labelColor);
        finalHolder.binding.root
                .setOnClickListener(
                        new CategoryClickListener(
                                thisListener,
                                title,
                                position
                        )
                );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a CardView, because it is cast when the binding is built.
        final View view = ViewHelper.inflateLayoutAttach(parent, R.layout.search_category_item, parent, false);
        final TextView label = view.findViewById(R.id.categoryTitle);
        // Fails right away, naming the missing ID, if the layout does not include the
        // categoryTitle text view.
        if (label == null) {
            final String resourceName = view.getResources().getResourceName(R.id.categoryTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final CardTextBinding binding = new CardTextBinding(
                (CardView) view,
                label
        );
        return new CategoryViewHolder(binding);
    }

    public interface CategoryListener {
    }
}
