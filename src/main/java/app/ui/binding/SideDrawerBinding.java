/*
 * Gives a ViewBinding over the side drawer. RestaurantHomeBinding.inflate builds it only after
 * finding each of the drawer's required children, then passes them all in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class SideDrawerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * RestaurantHomeBinding.inflate passes the drawer's LinearLayout as both rootView and
   * leftDrawerLayout. rootView becomes the only field, so callers reach the profile, button and
   * label views through getRoot.
   */
  public SideDrawerBinding(@NonNull LinearLayout rootView, @NonNull
      LinearLayout leftDrawerLayout, @NonNull ImageView imgBtnCloseSlider,
      @NonNull RoundedImageView imgProfileSlider,
      @NonNull LinearLayout llBtnAccessibilityStatementSlider,
      @NonNull LinearLayout llBtnAreaSlider, @NonNull LinearLayout llBtnContactSlider,
      @NonNull LinearLayout llBtnFavSlider, @NonNull LinearLayout llBtnLanguageSlider,
      @NonNull LinearLayout llBtnShareSlider, @NonNull LinearLayout llBtnTxtForProfile,
      @NonNull LinearLayout llBtnWorkingHoursSlider, @NonNull ProgressBar progressBarLanguage,
      @NonNull TextView txtProfileEmail, @NonNull TextView txtProfileName,
      @NonNull TextView txtProfilePhone, @NonNull TextView txtSelectedAreaName,
      @NonNull TextView txtSelectedLanguage, @NonNull TextView txtVersionNo,
      @NonNull TextView txtWorkingHours) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
