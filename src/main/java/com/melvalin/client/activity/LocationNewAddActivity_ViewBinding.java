/*
 * Binds the views of LocationNewAddActivity's layout to the activity's fields and routes clicks on
 * seven of them to its onViewClicked method. unbind undoes both. The constructor looks up each
 * view by id in the given root, casts it to the field's type and assigns it to the activity. For
 * each clickable view it also keeps the raw View in a field of this class, so that unbind can
 * later remove that view's listener. unbind nulls the activity's fields, detaches every listener
 * and clears target, so it can run only once.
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

public class LocationNewAddActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and nulled by unbind, which treats null
     * as the sign that the bindings are already cleared.
     */
    public LocationNewAddActivity target;
    /**
     * Raw views of the clickable controls, held only so unbind can call setOnClickListener(null)
     * on them; the activity's typed fields point at the same objects.
     */
    public View viewImgBtnBack;
    public View viewTxtSearch;
    public View viewLlBtnAddressTypeHome;
    public View viewLlBtnAddressTypeOffice;
    public View viewLlBtnAddressTypeOther;
    public View viewTxtBtnDone;
    public View viewImgBtnCurrentLocation;

    public LocationNewAddActivity_ViewBinding(final LocationNewAddActivity locationNewAddActivity, View view) {
        this.target = locationNewAddActivity;
        // findRequiredView throws IllegalStateException if the id is absent from the root, and the
        // description text is used only in that exception's message. A layout without img_btn_back
        // therefore fails here, not later with a null field.
        View findRequiredView = Utils.findRequiredView(view, R.id.img_btn_back, "field 'imgBtnBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws with the field
        // description otherwise, so a change of widget type in the layout surfaces here.
        locationNewAddActivity.imgBtnBack = Utils.castView(findRequiredView, R.id.img_btn_back, "field 'imgBtnBack'", ImageView.class);
        this.viewImgBtnBack = findRequiredView;
        // The debouncing listener drops further clicks until its reset is posted back to the main
        // thread, so a fast double tap calls onViewClicked once. Every clickable view here shares
        // this one handler, which must tell them apart by view id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                locationNewAddActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.txt_search, "field 'txtSearch' and method 'onViewClicked'");
        locationNewAddActivity.txtSearch = Utils.castView(findRequiredView2, R.id.txt_search, "field 'txtSearch'", TextView.class);
        this.viewTxtSearch = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                locationNewAddActivity.onViewClicked(view2);
            }
        });
        // The three address-type rows are LinearLayouts that are bound both as activity fields and
        // as click targets.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_btn_address_type_home, "field 'llBtnAddressTypeHome' and method 'onViewClicked'");
        locationNewAddActivity.llBtnAddressTypeHome = Utils.castView(findRequiredView3, R.id.ll_btn_address_type_home, "field 'llBtnAddressTypeHome'", LinearLayout.class);
        this.viewLlBtnAddressTypeHome = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                locationNewAddActivity.onViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_btn_address_type_office, "field 'llBtnAddressTypeOffice' and method 'onViewClicked'");
        locationNewAddActivity.llBtnAddressTypeOffice = Utils.castView(findRequiredView4, R.id.ll_btn_address_type_office, "field 'llBtnAddressTypeOffice'", LinearLayout.class);
        this.viewLlBtnAddressTypeOffice = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                locationNewAddActivity.onViewClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ll_btn_address_type_other, "field 'llBtnAddressTypeOther' and method 'onViewClicked'");
        locationNewAddActivity.llBtnAddressTypeOther = Utils.castView(findRequiredView5, R.id.ll_btn_address_type_other, "field 'llBtnAddressTypeOther'", LinearLayout.class);
        this.viewLlBtnAddressTypeOther = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                locationNewAddActivity.onViewClicked(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.txt_btn_done, "field 'txtBtnDone' and method 'onViewClicked'");
        locationNewAddActivity.txtBtnDone = Utils.castView(findRequiredView6, R.id.txt_btn_done, "field 'txtBtnDone'", TextView.class);
        this.viewTxtBtnDone = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                locationNewAddActivity.onViewClicked(view2);
            }
        });
        // Views from here through txtOther are display-only. findRequiredViewAsType does the
        // lookup and the cast in one step, and no listener or View field is kept for them, so
        // unbind only nulls their activity fields.
        locationNewAddActivity.txtAddressType = Utils.findRequiredViewAsType(view, R.id.txt_address_type, "field 'txtAddressType'", TextView.class);
        locationNewAddActivity.txtAddressFull = Utils.findRequiredViewAsType(view, R.id.txt_address_full, "field 'txtAddressFull'", TextView.class);
        locationNewAddActivity.imgHome = Utils.findRequiredViewAsType(view, R.id.img_home, "field 'imgHome'", ImageView.class);
        locationNewAddActivity.txtHome = Utils.findRequiredViewAsType(view, R.id.txt_home, "field 'txtHome'", TextView.class);
        locationNewAddActivity.imgOffice = Utils.findRequiredViewAsType(view, R.id.img_office, "field 'imgOffice'", ImageView.class);
        locationNewAddActivity.txtOffice = Utils.findRequiredViewAsType(view, R.id.txt_office, "field 'txtOffice'", TextView.class);
        locationNewAddActivity.imgOther = Utils.findRequiredViewAsType(view, R.id.img_other, "field 'imgOther'", ImageView.class);
        locationNewAddActivity.txtOther = Utils.findRequiredViewAsType(view, R.id.txt_other, "field 'txtOther'", TextView.class);
        // The current-location button is bound after the display fields. The order of lookups only
        // decides which missing view is reported first.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.img_btn_current_location, "field 'imgBtnCurrentLocation' and method 'onViewClicked'");
        locationNewAddActivity.imgBtnCurrentLocation = Utils.castView(findRequiredView7, R.id.img_btn_current_location, "field 'imgBtnCurrentLocation'", ImageView.class);
        this.viewImgBtnCurrentLocation = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                locationNewAddActivity.onViewClicked(view2);
            }
        });
        // edtHintAddress must be an EditText in the layout and gets no listener.
        locationNewAddActivity.edtHintAddress = Utils.findRequiredViewAsType(view, R.id.edtHintAddress, "field 'edtHintAddress'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing it, so the remaining steps can still reach the
        // activity.
        LocationNewAddActivity locationNewAddActivity = this.target;
        if (locationNewAddActivity != null) {
            // Clearing target first makes a second unbind call hit the exception below instead of
            // dereferencing the view fields, which are nulled further down.
            this.target = null;
            locationNewAddActivity.imgBtnBack = null;
            locationNewAddActivity.txtSearch = null;
            locationNewAddActivity.llBtnAddressTypeHome = null;
            locationNewAddActivity.llBtnAddressTypeOffice = null;
            locationNewAddActivity.llBtnAddressTypeOther = null;
            locationNewAddActivity.txtBtnDone = null;
            locationNewAddActivity.txtAddressType = null;
            locationNewAddActivity.txtAddressFull = null;
            locationNewAddActivity.imgHome = null;
            locationNewAddActivity.txtHome = null;
            locationNewAddActivity.imgOffice = null;
            locationNewAddActivity.txtOffice = null;
            locationNewAddActivity.imgOther = null;
            locationNewAddActivity.txtOther = null;
            locationNewAddActivity.imgBtnCurrentLocation = null;
            locationNewAddActivity.edtHintAddress = null;
            // Removing each listener drops the anonymous DebouncingOnClickListener that holds the
            // activity, so the view no longer keeps the activity reachable. The field is nulled
            // after that.
            this.viewImgBtnBack.setOnClickListener(null);
            this.viewImgBtnBack = null;
            this.viewTxtSearch.setOnClickListener(null);
            this.viewTxtSearch = null;
            this.viewLlBtnAddressTypeHome.setOnClickListener(null);
            this.viewLlBtnAddressTypeHome = null;
            this.viewLlBtnAddressTypeOffice.setOnClickListener(null);
            this.viewLlBtnAddressTypeOffice = null;
            this.viewLlBtnAddressTypeOther.setOnClickListener(null);
            this.viewLlBtnAddressTypeOther = null;
            this.viewTxtBtnDone.setOnClickListener(null);
            this.viewTxtBtnDone = null;
            this.viewImgBtnCurrentLocation.setOnClickListener(null);
            this.viewImgBtnCurrentLocation = null;
            return;
        }
        // Reached when target is already null, meaning unbind was called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
