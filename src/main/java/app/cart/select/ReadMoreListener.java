/*
 * Receives an Integer and, when it is above three, attaches ExpandableText to the bound
 * description text. The text collapses to three lines and gets localized read-more and show-less
 * labels.
 */
package app.cart.select;

import android.content.Context;

import com.melvalin.client.R;

import app.util.ValueCallback;

public final class ReadMoreListener implements ValueCallback {
    public final ProductMediaBinder binder;
    public final Context context;

    @Override
    public final void accept(Object t) {
        ProductMediaBinder binder = this.binder;
        Context context = this.context;
        // A value of exactly 3 or less leaves the description unchanged.
        if (((Number) ((Integer) t)).intValue() > 3) {
            app.ui.text.ExpandableText expandableText = new app.ui.text.ExpandableText();
            expandableText.textView = binder.binding.descriptionText;
            expandableText.lessLabel = context.getString(R.string.show_less_text);
            expandableText.moreLabel = context.getString(R.string.read_more_text);
            expandableText.maxLines = 3;
            expandableText.trimType = 3;
            expandableText.labelColor = "#BF0034";
            expandableText.apply();
        }
    }

    public ReadMoreListener(ProductMediaBinder binder, Context context) {
        this.binder = binder;
        this.context = context;
    }
}
