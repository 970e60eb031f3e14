/*
 * Connects SearchActivity's views for ButterKnife. The constructor finds the back button, search
 * field, result list, progress bar and search container by id, assigns them to the target's
 * fields, and sends back-button clicks to onViewClicked. unbind clears the target's fields and the
 * listener, and can run only once.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalin.client.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public View viewImgBtnBack;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws when imgBtnBack is absent from source; the description text appears in that error.
    view = Utils.findRequiredView(source, R.id.imgBtnBack, "field 'imgBtnBack' and method 'onViewClicked'");
    target.imgBtnBack = Utils.castView(view, R.id.imgBtnBack, "field 'imgBtnBack'", ImageView.class);
    viewImgBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup also checks that the view is of the given class, failing with the quoted field
    // name.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.recycleViewSearch = Utils.findRequiredViewAsType(source, R.id.recycleViewSearch, "field 'recycleViewSearch'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBtnBack = null;
    target.edtSearch = null;
    target.recycleViewSearch = null;
    target.progressBar = null;
    target.rlSearchView = null;

    viewImgBtnBack.setOnClickListener(null);
    viewImgBtnBack = null;
  }
}
