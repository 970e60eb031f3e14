/*
 * Shows recent search strings as rows, each with a clock icon and text, and makes a tap on a row
 * replay that query through RecentSearchClickListener. The items list is public and the adapter
 * issues no change notifications of its own, so code that edits items must notify the adapter.
 */
package app.search.recent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.ui.binding.EmptyStateBinding;
import app.ui.helpers.ViewHelper;

import java.util.ArrayList;

public class RecentSearchAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> items = new ArrayList<>();
    public final RecentSearchCallback listener;

    public RecentSearchAdapter(RecentSearchCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        RecentSearchViewHolder holder = (RecentSearchViewHolder) viewHolder;
        final String item = items.get(position);
        final RecentSearchCallback listener = this.listener;

        // The stored string is shown as is.
        holder.binding.messageText.setText(item);

        View rootView = holder.itemView.getRootView();
        // A new click listener is made on every bind, so a recycled row replays the string it
        // shows now, not the one it held before.
        rootView.setOnClickListener(new RecentSearchClickListener(listener, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = ViewHelper.inflateLayoutAttach(parent, R.layout.recent_search_item, parent, false);

        // id is reassigned before each lookup so the error below names the view that was missing,
        // e.g. recentSearchTitle when only the clock icon was found.
        int id = R.id.clockIcon;
        ImageView clockIcon = rootView.findViewById(id);

        if (clockIcon != null) {
            id = R.id.recentSearchTitle;
            TextView recentSearchTitle = rootView.findViewById(id);

            if (recentSearchTitle != null) {
                // The layout's root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                EmptyStateBinding binding = new EmptyStateBinding((ConstraintLayout) rootView, clockIcon, recentSearchTitle);
                RecentSearchViewHolder viewHolder = new RecentSearchViewHolder(binding);
                return viewHolder;
            }
        }

        String name = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(name));
        throw e;
    }

    /**
     * Declares no methods; RecentSearchClickListener casts the callback to GlobalSearchActivity,
     * so the callback must be an instance of that class.
     */
    public interface RecentSearchCallback {
    }
}
