/*
 * Binds ProfileSettingsActivity's seven fields to views in the source and wires debounced clicks
 * on four of them to onViewClicked; unbind clears fields and listeners. Each lookup throws when a
 * required view is absent or of the wrong type.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalin.client.R;

public class ProfileSettingsActivity_ViewBinding implements Unbinder {
    public ProfileSettingsActivity target;

    /**
     * One field per clickable view, kept so unbind can detach its listener.
     */
    public View imgBtnBackView;
    public View llBtnDeleteAccountView;
    public View llBtnAdvanceSettingsView;
    public View llBtnLanguageView;

    public ProfileSettingsActivity_ViewBinding(final ProfileSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing-view error says what
        // needed the view.
        view = Utils.findRequiredView(source, R.id.imgBtnBack, "field 'imgBtnBack' and method 'onViewClicked'");
        target.imgBtnBack = Utils.castView(view, R.id.imgBtnBack, "field 'imgBtnBack'", ImageView.class);
        imgBtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnDeleteAccount, "field 'llBtnDeleteAccount' and method 'onViewClicked'");
        target.llBtnDeleteAccount = Utils.castView(view, R.id.llBtnDeleteAccount, "field 'llBtnDeleteAccount'", LinearLayout.class);
        llBtnDeleteAccountView = view;
        // Each clickable view gets its own listener, and all of them call the same onViewClicked,
        // which dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // imgAdvanceSettings has no click handler; onViewClicked only rotates it.
        target.imgAdvanceSettings = Utils.findRequiredViewAsType(source, R.id.imgAdvanceSettings, "field 'imgAdvanceSettings'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llBtnAdvanceSettings, "field 'llBtnAdvanceSettings' and method 'onViewClicked'");
        target.llBtnAdvanceSettings = Utils.castView(view, R.id.llBtnAdvanceSettings, "field 'llBtnAdvanceSettings'", LinearLayout.class);
        llBtnAdvanceSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnLanguage, "field 'llBtnLanguage' and method 'onViewClicked'");
        target.llBtnLanguage = Utils.castView(view, R.id.llBtnLanguage, "field 'llBtnLanguage'", LinearLayout.class);
        llBtnLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // progressBarLanguage and txtLanguage are plain lookups with no listeners.
        target.progressBarLanguage = Utils.findRequiredViewAsType(source, R.id.progressBarLanguage, "field 'progressBarLanguage'", ProgressBar.class);
        target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txtLanguage, "field 'txtLanguage'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileSettingsActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity release its views.
        target.imgBtnBack = null;
        target.llBtnDeleteAccount = null;
        target.imgAdvanceSettings = null;
        target.llBtnAdvanceSettings = null;
        target.llBtnLanguage = null;
        target.progressBarLanguage = null;
        target.txtLanguage = null;

        // Listeners are removed from the saved views so none still refers to the activity.
        imgBtnBackView.setOnClickListener(null);
        imgBtnBackView = null;
        llBtnDeleteAccountView.setOnClickListener(null);
        llBtnDeleteAccountView = null;
        llBtnAdvanceSettingsView.setOnClickListener(null);
        llBtnAdvanceSettingsView = null;
        llBtnLanguageView.setOnClickListener(null);
        llBtnLanguageView = null;
    }
}
