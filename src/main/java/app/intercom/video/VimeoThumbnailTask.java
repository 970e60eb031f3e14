/*
 * Runnable that, when run, asks the Video$2 owner's this$0 field to create a thumbnail for a Vimeo
 * video. It passes the preview view, a player URL built from the stored id, and the thumbnail URL.
 */
package app.intercom.video;

import io.intercom.android.sdk.blocks.Video$2;
import io.intercom.android.sdk.blocks.views.VideoPreviewView;

public final class VimeoThumbnailTask implements Runnable {

    public final Video$2 owner;
    public final VideoPreviewView preview;
    public final String vimeoId;
    public final String thumbnailUrl;

    public VimeoThumbnailTask(Video$2 owner, VideoPreviewView preview, String vimeoId, String thumbnailUrl) {
        this.owner = owner;
        this.preview = preview;
        this.vimeoId = vimeoId;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public final void run() {
        // The id is appended to the fixed player prefix, so id 12345 gives a URL ending in
        // /video/12345.
        this.owner.this$0.createThumbnail(this.preview, "https://player.vimeo.com/video/" + this.vimeoId, this.thumbnailUrl);
    }
}
