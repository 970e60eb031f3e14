package app.ucrop;

import com.yalantis.ucrop.view.UCropView;

/**
 * Keeps the given crop view so it can be used where an OverlayViewChangeListener is expected.
 */
public class CropViewWrapper implements com.yalantis.ucrop.callback.OverlayViewChangeListener {

    public final UCropView view;

    public CropViewWrapper(UCropView view) {
        this.view = view;
    }
}
