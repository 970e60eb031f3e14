package app.ucrop;

import com.yalantis.ucrop.view.UCropView;

/**
 * Keeps the given crop view so it can be used where a CropBoundsChangeListener is expected.
 */
public class CropViewBinder implements com.yalantis.ucrop.callback.CropBoundsChangeListener {

    public final UCropView view;

    public CropViewBinder(UCropView view) {
        this.view = view;
    }
}
