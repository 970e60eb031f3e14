/*
 * Runnable that, when run, sets the stored layout's background to the white color resource,
 * resolved through the owning SubFoodAdapter's activity.
 */
package app.ui;

import android.widget.LinearLayout;

import com.melvalin.client.R;

import app.ui.helpers.ViewHelper;

public final class WhiteBackgroundTask implements Runnable {
  public final CartManager.SubFoodAdapter owner;
  public final LinearLayout layout;

  public WhiteBackgroundTask(CartManager.SubFoodAdapter owner1, LinearLayout layout1) {
    this.owner = owner1;
    this.layout = layout1;
  }

  @Override
  public final void run() {
    ViewHelper.setLayoutBackgroundColor(this.owner.activity, R.color.white, this.layout);
  }
}
