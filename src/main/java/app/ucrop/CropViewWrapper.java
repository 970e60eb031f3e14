package app.ucrop;

import com.yalantis.ucrop.view.UCropView;

/**
 * Keeps the given crop view so it can be used where d_2 is expected.
 */
public class CropViewWrapper implements g.t.a.i.d_2 {

    public final UCropView view;

    public CropViewWrapper(UCropView view) {
        this.view = view;
    }
}
