package app.search.sort;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.model.search.SearchSortItem;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.ui.binding.ImageTextBinding;

import app.ui.helpers.ViewHelper;

import java.util.ArrayList;

/**
 * Adapter for the sort options shown inside the popup menu.
 * <p>
 * This is a plain list adapter with a single click listener
 * that forwards selected sort types to the owner component.
 * <p>
 * Responsibilities:
 * - Hold current list of sort items
 * - Create UI for each option using binding
 * - Handle click and propagate selection
 */
public class SortSheetAdapter extends RecyclerView.Adapter<SortViewHolder> {

    // items displayed in the popup list
    public final ArrayList<SearchSortItem> items = new ArrayList<>();

    // callback for selection events
    public final SortListener listener;

    public SortSheetAdapter(SortListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        SearchSortItem item = items.get(position);
        SortListener listener = this.listener;
        Context context = holder.itemView.getContext();
        Resources resources = holder.itemView.getResources();
        RequestManager requests = Glide.with(context);
        // Each SortTypesEnum carries its own icon resource, so the icon follows the item's sort
        // type.
        int iconId = item.getSortTypesEnum().iconId;
        requests.load(ResourcesCompat.getDrawable(resources, iconId, null)).into(holder.binding.imgAuthMessage);
        holder.binding.txtAuthMessage.setText(item.getSortName());
        // Each row view carries its own listener, so clicks report the item bound to that row.
        holder.itemView.setOnClickListener(new SortItemClickListener(listener, item));
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = ViewHelper.inflateLayoutAttach(parent, R.layout.search_sort_popup_item, parent, false);

        // id of the first view that could not be found
        int missingId = R.id.sortItemIcon;
        ImageView icon = (ImageView) layout.findViewById(R.id.sortItemIcon);
        if (icon != null) {
            missingId = R.id.sortItemTitle;
            TextView label = (TextView) layout.findViewById(R.id.sortItemTitle);
            if (label != null) {
                // The inflated root must be a LinearLayout, or this cast throws
                // ClassCastException.
                ImageTextBinding binding = new ImageTextBinding((LinearLayout) layout, icon, label);

                return new SortViewHolder(binding);
            }
        }
        // Reports the first missing view by resource name; e.g. if the icon was found, this names
        // the title id.
        String resourceName = layout.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Declares no methods; SortItemClickListener casts it to GlobalSearchActivity, so that is the
     * only usable implementation.
     */
    public interface SortListener {
    }
}
