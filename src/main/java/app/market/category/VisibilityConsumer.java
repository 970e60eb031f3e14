/*
 * A callback given to the product adapter. When it fires while the page is visible and hasItems is
 * false, it sets hasItems and runs scrollIfNeeded; later calls do nothing while hasItems stays
 * true.
 */
package app.market.category;

import app.util.ValueCallback;

final public class VisibilityConsumer
    implements ValueCallback<Void> {

  public final CategoryChildFragment fragment;

  @Override
  public final void accept(Void value) {
    CategoryChildFragment child = fragment;
    // A null flag skips the scroll.
    if (child.hasItems != null &&
        !child.hasItems && child.isVisible()) {
      child.hasItems = true;
      child.scrollIfNeeded();
    }
  }

  public VisibilityConsumer(CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

}
