/*
 * A drag callback that stops the user from dragging an app bar by always returning false from
 * canDrag; the fragment passed to the constructor is not stored.
 */
package app.ui.listeners3;

import com.google.android.material.appbar.AppBarLayout;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public class NonDraggableAppBarBehavior extends AppBarLayout.Behavior.DragCallback {
  public NonDraggableAppBarBehavior(FragmentDeliveriesCurrentOrders fragment) {}
  
  @Override
  public boolean canDrag(AppBarLayout appBarLayout) {
    return false;
  }
}
