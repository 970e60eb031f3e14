package app.ucrop;

import com.yalantis.ucrop.view.UCropView;

/**
 * Keeps the given crop view so it can be used where c_2 is expected.
 */
public class CropViewBinder implements g.t.a.i.c_2 {

    public final UCropView view;

    public CropViewBinder(UCropView view) {
        this.view = view;
    }
}
