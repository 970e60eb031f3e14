/*
 * Holds the views of a profile header: an ImageFilterView avatar and name, email and phone
 * TextViews under a ConstraintLayout root. A screen can fill in one profile's details through
 * direct field access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  /**
   * Arguments map one to one onto the fields of the same name, which stay fixed for the binding's
   * lifetime.
   */
  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull TextView emailText, @NonNull TextView nameText, @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
