/*
 * Runnable that, when run, calls createThumbnail on the Video$3 owner's this$0 field, passing the
 * preview view, video URL and thumbnail URL fixed at construction.
 */
package app.intercom.video;

import io.intercom.android.sdk.blocks.Video$3;
import io.intercom.android.sdk.blocks.views.VideoPreviewView;

public final class ThumbnailTask implements Runnable {

    public final Video$3 owner;
    public final VideoPreviewView preview;
    public final String url;
    public final String thumbnailUrl;

    public ThumbnailTask(Video$3 owner, VideoPreviewView preview, String url, String thumbnailUrl) {
        this.owner = owner;
        this.preview = preview;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public final void run() {
        // Every value comes from final fields, so each run makes the same call.
        this.owner.this$0.createThumbnail(this.preview, this.url, this.thumbnailUrl);
    }
}
