/*
 * Holds the views of an empty-state layout. It exposes the ConstraintLayout root and the message
 * TextView, so callers can set the message text directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  /**
   * messageText is taken from the txtNoDataFound argument.
   */
  public EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgNoOrderFound,
      @NonNull TextView txtNoDataFound) {
    this.rootView = rootView;
    this.messageText = txtNoDataFound;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
