/*
 * Connects PaymentActivity's views for ButterKnife. The constructor finds each view by id under
 * source, stores it in the target's fields, and attaches debouncing click listeners that forward
 * to onViewClicked. unbind undoes all of this once.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalin.client.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  public PaymentActivity target;

  public View viewImgBtnBack;

  public View viewLlBtnCardCom;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_btn_back, "field 'imgBtnBack' and method 'onViewClicked'");
    target.imgBtnBack = Utils.castView(view, R.id.img_btn_back, "field 'imgBtnBack'", ImageView.class);
    viewImgBtnBack = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recycleViewPayment = Utils.findRequiredViewAsType(source, R.id.recycle_view_payment, "field 'recycleViewPayment'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    // This view has no field on the target; it is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_btn_card_com, "method 'onViewClicked'");
    viewLlBtnCardCom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBtnBack = null;
    target.recycleViewPayment = null;
    target.txtNoData = null;

    viewImgBtnBack.setOnClickListener(null);
    viewImgBtnBack = null;
    viewLlBtnCardCom.setOnClickListener(null);
    viewLlBtnCardCom = null;
  }
}
