/*
 * Binds the views of LocationAddressUpdateActivity by id and routes clicks on seven of them to its
 * onViewClicked, in ButterKnife's generated binding pattern. The constructor looks up each
 * required view under source, casts it to the field's type and assigns it into the activity.
 * Clickable views are also kept in this object's fields so unbind can detach their listeners.
 * unbind clears the activity's view fields and those listeners, and may run only once.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalin.client.R;

public class LocationAddressUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null.
   */
  public LocationAddressUpdateActivity target;

  /**
   * This and the six view fields below keep the clickable views so unbind can remove their click
   * listeners.
   */
  public View viewImgBtnBack;

  public View viewTxtSearch;

  public View viewLlBtnAddressTypeHome;

  public View viewLlBtnAddressTypeOffice;

  public View viewLlBtnAddressTypeOther;

  public View viewTxtBtnDone;

  public View viewImgBtnCurrentLocation;

  public LocationAddressUpdateActivity_ViewBinding(final LocationAddressUpdateActivity target,
      View source) {
    // findRequiredView throws IllegalStateException with the given description when an id is
    // missing from source, and castView throws when the view has another type, so a layout lacking
    // any of these ids fails at bind time.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_btn_back, "field 'imgBtnBack' and method 'onViewClicked'");
    target.imgBtnBack = Utils.castView(view, R.id.img_btn_back, "field 'imgBtnBack'", ImageView.class);
    viewImgBtnBack = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick; each
    // doClick forwards to onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onViewClicked'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    viewTxtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_address_type_home, "field 'llBtnAddressTypeHome' and method 'onViewClicked'");
    target.llBtnAddressTypeHome = Utils.castView(view, R.id.ll_btn_address_type_home, "field 'llBtnAddressTypeHome'", LinearLayout.class);
    viewLlBtnAddressTypeHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_address_type_office, "field 'llBtnAddressTypeOffice' and method 'onViewClicked'");
    target.llBtnAddressTypeOffice = Utils.castView(view, R.id.ll_btn_address_type_office, "field 'llBtnAddressTypeOffice'", LinearLayout.class);
    viewLlBtnAddressTypeOffice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_address_type_other, "field 'llBtnAddressTypeOther' and method 'onViewClicked'");
    target.llBtnAddressTypeOther = Utils.castView(view, R.id.ll_btn_address_type_other, "field 'llBtnAddressTypeOther'", LinearLayout.class);
    viewLlBtnAddressTypeOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_btn_done, "field 'txtBtnDone' and method 'onViewClicked'");
    target.txtBtnDone = Utils.castView(view, R.id.txt_btn_done, "field 'txtBtnDone'", TextView.class);
    viewTxtBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are found and cast in one call and get neither a listener nor a saved
    // reference here.
    target.txtAddressType = Utils.findRequiredViewAsType(source, R.id.txt_address_type, "field 'txtAddressType'", TextView.class);
    target.txtAddressFull = Utils.findRequiredViewAsType(source, R.id.txt_address_full, "field 'txtAddressFull'", TextView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    target.imgOffice = Utils.findRequiredViewAsType(source, R.id.img_office, "field 'imgOffice'", ImageView.class);
    target.txtOffice = Utils.findRequiredViewAsType(source, R.id.txt_office, "field 'txtOffice'", TextView.class);
    target.imgOther = Utils.findRequiredViewAsType(source, R.id.img_other, "field 'imgOther'", ImageView.class);
    target.txtOther = Utils.findRequiredViewAsType(source, R.id.txt_other, "field 'txtOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_current_location, "field 'imgBtnCurrentLocation' and method 'onViewClicked'");
    target.imgBtnCurrentLocation = Utils.castView(view, R.id.img_btn_current_location, "field 'imgBtnCurrentLocation'", ImageView.class);
    viewImgBtnCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edtHintAddress = Utils.findRequiredViewAsType(source, R.id.edtHintAddress, "field 'edtHintAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    LocationAddressUpdateActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released along with the binding.
    target.imgBtnBack = null;
    target.txtSearch = null;
    target.llBtnAddressTypeHome = null;
    target.llBtnAddressTypeOffice = null;
    target.llBtnAddressTypeOther = null;
    target.txtBtnDone = null;
    target.txtAddressType = null;
    target.txtAddressFull = null;
    target.imgHome = null;
    target.txtHome = null;
    target.imgOffice = null;
    target.txtOffice = null;
    target.imgOther = null;
    target.txtOther = null;
    target.imgBtnCurrentLocation = null;
    target.edtHintAddress = null;

    // Each stored view still holds a listener that captured target, so the listener is removed
    // before the view reference is dropped.
    viewImgBtnBack.setOnClickListener(null);
    viewImgBtnBack = null;
    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
    viewLlBtnAddressTypeHome.setOnClickListener(null);
    viewLlBtnAddressTypeHome = null;
    viewLlBtnAddressTypeOffice.setOnClickListener(null);
    viewLlBtnAddressTypeOffice = null;
    viewLlBtnAddressTypeOther.setOnClickListener(null);
    viewLlBtnAddressTypeOther = null;
    viewTxtBtnDone.setOnClickListener(null);
    viewTxtBtnDone = null;
    viewImgBtnCurrentLocation.setOnClickListener(null);
    viewImgBtnCurrentLocation = null;
  }
}
