/*
 * Binds LoginChangeNumberActivity's skip button and two phone fields, sends clicks on the skip and
 * verify buttons to its onViewClicked, and undoes both in unbind. Views are looked up by id in the
 * given root, and a missing id or a wrong widget type throws at construction.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalin.client.R;

public class LoginChangeNumberActivity_ViewBinding implements Unbinder {
    public LoginChangeNumberActivity target;
    public View viewTxtBtnSkip;
    public View viewTxtBtnVerifyPhoneNo;

    public LoginChangeNumberActivity_ViewBinding(final LoginChangeNumberActivity loginChangeNumberActivity, View view) {
        this.target = loginChangeNumberActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.txt_btn_skip, "field 'txtBtnSkip' and method 'onViewClicked'");
        loginChangeNumberActivity.txtBtnSkip = Utils.castView(findRequiredView, R.id.txt_btn_skip, "field 'txtBtnSkip'", TextView.class);
        this.viewTxtBtnSkip = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginChangeNumberActivity.onViewClicked(view2);
            }
        });
        loginChangeNumberActivity.edtPhoneCode = Utils.findRequiredViewAsType(view, R.id.edtPhoneCode, "field 'edtPhoneCode'", EditText.class);
        loginChangeNumberActivity.edtPhoneNumber = Utils.findRequiredViewAsType(view, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
        // The verify button has no field in the activity. It is only looked up and kept here so
        // its listener can be removed, which is why the description names only the method.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.txt_btn_verify_phone_no, "method 'onViewClicked'");
        this.viewTxtBtnVerifyPhoneNo = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginChangeNumberActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        LoginChangeNumberActivity loginChangeNumberActivity = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a second call
        // throws below.
        if (loginChangeNumberActivity != null) {
            this.target = null;
            loginChangeNumberActivity.txtBtnSkip = null;
            loginChangeNumberActivity.edtPhoneCode = null;
            loginChangeNumberActivity.edtPhoneNumber = null;
            // Listeners are detached so the views stop holding the activity through the anonymous
            // click handlers.
            this.viewTxtBtnSkip.setOnClickListener(null);
            this.viewTxtBtnSkip = null;
            this.viewTxtBtnVerifyPhoneNo.setOnClickListener(null);
            this.viewTxtBtnVerifyPhoneNo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
