// Stand-in for uCrop's crop view (com.yalantis:ucrop, not served here): the app only keeps references
// to it, so it is a plain container showing the image to crop.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class UCropView extends FrameLayout {
    private final ImageView imageView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ImageView with no crop gestures or overlay, where uCrop's view holds a
        // GestureCropImageView and an OverlayView.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }
}
