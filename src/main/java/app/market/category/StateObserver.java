/*
 * Renders each load result of a page. The shimmer shows only while the result is idle, data fills
 * the grid or shows the no-products text, and an error is passed to AppUtils.showError with its
 * code, title and message.
 */
package app.market.category;

import android.view.View;

import androidx.lifecycle.Observer;

import app.data.result.Result2;
import app.data.result.ResultError;
import app.market.model.ProductItemWrapper;
import app.util.AppUtils;

import java.util.List;

final public class StateObserver
    implements Observer<Result2<List<ProductItemWrapper>>> {

  public final CategoryChildFragment fragment;

  @Override
  public final void onChanged(Result2<List<ProductItemWrapper>> result) {
    CategoryChildFragment child = fragment;
    child.binding.shimmer.setVisibility(
        result.isIdle() ?
            View.VISIBLE : View.GONE
    );

    // Null or empty data clears the adapter, shows the message and hides the grid, while non-empty
    // data does the reverse; a result with neither data nor error only changes the shimmer.
    if (result.hasData()) {
      List<ProductItemWrapper> product = result.data;
      boolean empty = product == null ||
          product.isEmpty();

      child.binding.instructionsText.setVisibility(
          empty ? View.VISIBLE : View.GONE
      );
      child.adapter.submitList(empty ? null : product);
      child.adapter.notifyDataSetChanged();

      child.binding.contentContainer.setVisibility(
          empty ? View.GONE : View.VISIBLE
      );
    } else if (result.hasError()) {
      ResultError error = result.error;
      AppUtils.showError(
          child.requireActivity(),
          error.code,
          error.title,
          error.message
      );
    }
  }

  public StateObserver(CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

}
