/*
 * On every click, passes the subcategory it was built with to the given callback, without looking
 * at the selection.
 */
package ui.subcategory.tabs;

import android.view.View;

import app.util.ValueCallback;
import app.market.model.MarketSubcategoryModel;

public final class TabClickListener implements View.OnClickListener {
    public final ValueCallback callback;
    public final MarketSubcategoryModel subcategory;

    public TabClickListener(ValueCallback callback, MarketSubcategoryModel subcategory) {
        this.callback = callback;
        this.subcategory = subcategory;
    }

    @Override
    public final void onClick(View v) {
        callback.accept(subcategory);
    }
}
