/*
 * Finds the required imgBtnBack view for CartActivity and stores it in the activity's field;
 * unbind clears that field and throws if it is called a second time.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvalin.client.R;

public class CartActivity_ViewBinding implements Unbinder {
    public CartActivity target;

    public CartActivity_ViewBinding(CartActivity target, View source) {
        this.target = target;

        target.imgBtnBack = Utils.findRequiredViewAsType(source, R.id.imgBtnBack, "field 'imgBtnBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        CartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBtnBack = null;
    }
}
