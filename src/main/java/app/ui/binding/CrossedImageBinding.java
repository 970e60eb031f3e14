/*
 * Bundles the views of a crossed-image layout, a FrameLayout root holding an ImageFilterView, a
 * ConstraintLayout and a CrossLineView, so callers reach them through final fields instead of
 * repeated findViewById calls. The instance only stores and returns what it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.CrossLineView;

public final class CrossedImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView mainImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CrossLineView crossLine;

  public CrossedImageBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView mainImage,
      @NonNull ConstraintLayout mainLayout, @NonNull CrossLineView crossLine) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    // The ConstraintLayout arrives as the mainLayout argument but is exposed as contentLayout, so
    // callers must use the field name, not the parameter name.
    this.contentLayout = mainLayout;
    this.crossLine = crossLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
