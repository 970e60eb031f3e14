/*
 * Shows a list of tags in a RecyclerView, each row with a server image, a name and a marker that
 * is visible only for selected tags. onCreateViewHolder inflates the row layout into a
 * TagViewHolder, and onBindViewHolder fills it from the item at that position and attaches a click
 * handler built from that item and position. The activity supplies the resources and the context
 * for image loading, and the list is read again on every bind.
 */
package app.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.util.AppUtils;
import app.model.api.TagsItem;

import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<TagsItem> items;
    /**
     * Static, so a single callback is shared across all adapter instances rather than held per
     * adapter.
     */
    public static TagSelectionCallback listener;

    /**
     * Keeps the given list by reference, so changes made to it later appear on the next bind once
     * the adapter is notified.
     */
    public TagListAdapter(final Activity activity, final List<TagsItem> items, final boolean flag) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagsItem item = items.get(position);
        // The cast holds because onCreateViewHolder creates only TagViewHolder instances.
        TagViewHolder viewHolder = (TagViewHolder) holder;
        // Visibility is set on both branches because a recycled holder still shows the selection
        // state of the item it displayed before.
        viewHolder.selectedView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        AppUtils.loadImage(activity, item.getImages().getServerImage(), item.getImages().getSmallServerImage(), viewHolder.tagImage, activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square),
                false, true, null, true);
        viewHolder.tagText.setText(item.getName());
        AppUtils.attachTouchListener(viewHolder.buttonLayout);
        // A new listener is created on each bind so that a click reports this row's item and
        // position, not those of an earlier item the holder showed.
        viewHolder.buttonLayout.setOnClickListener(new ContactClick(item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = AppUtils.inflateLayout(parent, R.layout.row_home_restaurant_tag_list, null);
        return new TagViewHolder(view);
    }

    public interface TagSelectionCallback {
        void onTagClick(int tagId, String tagName, int position);
    }

    /**
     * Looks up the row's subviews once per inflated view so that binding does not repeat the
     * lookups.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagText;
        public final ImageFilterView tagImage;
        public final LinearLayout buttonLayout;
        public final View selectedView;

        public TagViewHolder(View view) {
            super(view);
            tagText = view.findViewById(R.id.txtTag);
            tagImage = view.findViewById(R.id.imgTag);
            buttonLayout = view.findViewById(R.id.llBtnTag);
            selectedView = view.findViewById(R.id.viewSelected);
        }
    }
}
