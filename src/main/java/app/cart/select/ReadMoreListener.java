package app.cart.select;

import android.content.Context;

import com.melvalin.client.R;

import app.util.ValueCallback;

/**
 * Receives an integer and sets up a collapsible description only when that integer is above 3.
 */
public final class ReadMoreListener implements ValueCallback {
    public final ProductMediaBinder binder;
    public final Context context;

    @Override
    public final void accept(Object t) {
        ProductMediaBinder binder = this.binder;
        Context context = this.context;
        // Values of 3 or less leave the description text untouched.
        if (((Number) ((Integer) t)).intValue() > 3) {
            g.f.a.b_2 expandableText = new g.f.a.b_2();
            expandableText.f = binder.binding.descriptionText;
            expandableText.b = context.getString(R.string.show_less_text);
            expandableText.a = context.getString(R.string.read_more_text);
            expandableText.e = 3;
            expandableText.d = 3;
            expandableText.c = "#BF0034";
            expandableText.g();
        }
    }

    public ReadMoreListener(ProductMediaBinder binder, Context context) {
        this.binder = binder;
        this.context = context;
    }
}
