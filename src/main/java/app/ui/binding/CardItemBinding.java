/*
 * Holds the views of a card item: a CardView root, a title TextView and a RoundedImageView. They
 * are exposed as public final fields that are fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundedImageView image;

  /**
   * The image field is filled from the argument named imageLogoView.
   */
  public CardItemBinding(@NonNull CardView rootView, @NonNull TextView titleText,
      @NonNull RoundedImageView imageLogoView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.image = imageLogoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
