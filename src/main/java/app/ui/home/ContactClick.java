/*
 * Sends a tap on a tag to TagListAdapter's shared tag listener, with the tag's id, its name and a
 * one-based position.
 */
package app.ui.home;

import android.view.View;

import app.model.api.TagsItem;
import app.util.AppUtils;

public final class ContactClick
implements View.OnClickListener {
    public final TagsItem contact;
    public final int position;

    public ContactClick(TagsItem tagsItem, int n) {
        this.contact = tagsItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        TagsItem tagsItem = this.contact;
        int n = this.position;
        // A tag whose id reads as empty or "0" is ignored, so the listener gets only tags with a
        // usable id.
        if (AppUtils.toStringOrEmpty(tagsItem.getId()).isEmpty() || AppUtils.toStringOrEmpty(tagsItem.getId()).equalsIgnoreCase("0")) {
            return;
        }
        TagListAdapter.listener.onTagClick(tagsItem.getId(), tagsItem.getName(), n + 1);
    }
}
