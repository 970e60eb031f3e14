/*
 * Holds the views of a search input panel under a ConstraintLayout root: an EditText, a close
 * ImageView, and title, hint, subtitle and action texts. Callers attach listeners and read or set
 * text through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The EditText is the only editable view here. Reading its text or watching for changes is up to
   * callers, since this class adds no listeners.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  /**
   * Arguments are positional, and the ImageViews and TextViews come in runs of one type. A swapped
   * pair compiles and silently changes which view a field names.
   */
  public SearchInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput,
      @NonNull TextView titleText, @NonNull ImageView closeImage, @NonNull ImageView imgClose2,
      @NonNull ConstraintLayout searchInputField, @NonNull TextView hintText,
      @NonNull TextView subtitleText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
