/*
 * Binds a list of TagsItem objects to tag rows. Each row shows the tag's image and name, shows an
 * indicator and an accent colour when the item is flagged selected, and gets a TagClickListener
 * carrying the tag and its index. Selection lives in the items themselves: TagClickListener
 * changes the flags and notifies rows, and onBindViewHolder redraws from those flags. The static
 * callbacks field is shared by every instance and is what TagClickListener reads.
 */
package app.viewall.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.model.api.TagsItem;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case the adapter reports no rows.
     */
    public final List<TagsItem> tags;
    public final Activity activity;
    public static TagAdapterCallbacks callbacks;

    public TagListAdapter(Activity context, List<TagsItem> tags, boolean isFav) {
        this.tags = tags;
        this.activity = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewHelper.inflateLayout(viewGroup,
                R.layout.row_home_restaurant_tag_view_all_list, null);
        return new TagViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TagViewHolder holder = (TagViewHolder) viewHolder;

        TagsItem tag = tags.get(i);

        // The indicator and text colour are reset first, so a recycled row that showed a selected
        // tag does not keep that look.
        holder.selectedIndicator.setVisibility(View.GONE);
        holder.title.setTextColor(Color.parseColor("#211C28"));
        if (tag.isSelected()) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.parseColor("#BD0233"));
        }

        // getImages() is dereferenced without a null check, so every tag must carry an image
        // object.
        AppUtils.loadImageWithOptions(activity, tag.getImages().getServerImage(), tag.getImages().getSmallServerImage(), holder.image,
                activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, true, null, true);


        holder.title.setText(tag.getName());

        AppUtils.applyClickEffect(holder.container);
        // The index captured here is the bind-time position; TagClickListener adds one to it
        // before logging and storing it.
        holder.container.setOnClickListener(new TagClickListener(tag, i));
    }

    public interface TagAdapterCallbacks {
    }

    /**
     * An inner class, so it keeps a reference to the adapter. Its four views are looked up once
     * per holder, and unlike the store rows, a missing id leaves the field null instead of
     * throwing.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageFilterView image;
        public final LinearLayout container;
        public final View selectedIndicator;

        public TagViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txtTag);
            image = (ImageFilterView) view.findViewById(R.id.imgTag);
            container = (LinearLayout) view.findViewById(R.id.llBtnTag);
            selectedIndicator = view.findViewById(R.id.viewSelected);
        }
    }
}
