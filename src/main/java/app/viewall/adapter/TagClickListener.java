/*
 * Handles a tap on one tag chip. For a tag with a usable id, it logs an analytics event and
 * records the tag's name, id and one-based position on the hosting activity. It then marks that
 * tag as the only selected one in the shared list and asks the activity to reload. The activity,
 * the list and the adapter all come from the static TagListAdapter.callbacks, which must hold a
 * StoreTagCallback before any tap.
 */
package app.viewall.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.StoreViewAllAndTagActivity;

import app.analytics.AnalyticsEvent;
import app.model.api.TagsItem;
import app.ui.listeners2.StoreTagCallback;
import app.util.AppUtils;

import java.util.List;

public final class TagClickListener implements View.OnClickListener {
    public final int position;
    public final TagsItem tag;

    public TagClickListener(TagsItem tagsItem, int i) {
        this.tag = tagsItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        TagsItem tag = this.tag;
        int i = this.position;
        // Taps on a tag whose id renders as an empty string or "0" do nothing.
        if (!AppUtils.toSafeString(tag.getId()).isEmpty() && !AppUtils.toSafeString(tag.getId()).equalsIgnoreCase("0")) {
            TagListAdapter.TagAdapterCallbacks tagAdapterCallbacks = TagListAdapter.callbacks;
            int id = tag.getId();
            String tagName = tag.getName();
            // The position is stored one-based: the first chip, at index 0, is logged and saved as
            // 1, and StoreClickListener later reads this saved value.
            int position = i + 1;
            StoreTagCallback tagCallback = (StoreTagCallback) tagAdapterCallbacks;
            StoreViewAllAndTagActivity tagCallbackActivity = tagCallback.activity;
            List<TagsItem> items = tagCallback.items;
            RecyclerView.Adapter adapter = tagCallback.adapter;

            String eventName = tagCallbackActivity.isRestaurant ? "CLICK_RESTAURANT_TAG_SCREEN" : "CLICK_MARKET_TAG_SCREEN";
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(StoreViewAllAndTagActivity.activeInstance);
            builder.eventName = eventName;
            builder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, "INNER", null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, tagName, id
                    , position, null);
            builder.build().postLogEvent();
            tagCallbackActivity.tagName = tagName;
            tagCallbackActivity.tagId = id;
            tagCallbackActivity.selectedTagPosition = position;
            // Every item is cleared and the matching one reselected, then each row is notified, so
            // the previously selected chip is redrawn unselected. Matching is by id, so items
            // sharing an id would all end up selected.
            for (int pos = 0; pos < items.size(); pos++) {
                TagsItem tagsItem = items.get(pos);
                tagsItem.setSelected(false);
                if (tagsItem.getId() == id)
                    tagsItem.setSelected(true);
                adapter.notifyItemChanged(pos);
            }
            // Runs after the activity fields are updated, so the new tag name, id and position are
            // in place before the request.
            tagCallbackActivity.requestLocationAndFetch();
        }
    }
}
