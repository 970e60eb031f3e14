/*
 * Gives a ViewBinding over a LinearLayoutCompat layout. The root passed first becomes the only
 * field and is returned by getRoot, so other views such as the shadow view and arrows are reached
 * through that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.RoundedShadowView;

public final class ShadowViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ShadowViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull RoundedShadowView shadowView,
      @NonNull ImageFilterView arrowLeft, @NonNull ImageFilterView arrowRight,
      @NonNull LinearLayoutCompat progressDots,
      @NonNull ImageFilterView btnIntroSkip) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
