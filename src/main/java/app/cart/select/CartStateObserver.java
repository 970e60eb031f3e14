/*
 * Observes a Result2 holding the product's media list and sets the bottom sheet's loading, image,
 * deal and content views to match. A non-null result drives visibility from isIdle() and feeds its
 * data to the image adapter. A null result hides the pager and progress view and shows the
 * content. The deal header and list are then shown only if the product has a deal.
 */
package app.cart.select;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.data.result.Result2;
import app.ui.binding.ProductDetailBinding;

public final class CartStateObserver implements Observer {
    public final ProductDetailsBottomSheet presenter;

    public CartStateObserver(ProductDetailsBottomSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object obj) {
        ProductDetailsBottomSheet presenter = this.presenter;
        Result2 state = (Result2) obj;
        if (presenter.isAdded()) {
            if (state != null) {
                // While isIdle() is true, the progress view shows and the deal and content views
                // are INVISIBLE rather than GONE, so they keep their layout space.
                boolean loading = state.isIdle();
                ((ProductDetailBinding) presenter.binding).loadingLayout.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
                ((ProductDetailBinding) presenter.binding).imagesLayout.pageIndicator.setVisibility(loading ? View.GONE : View.VISIBLE);
                presenter.binding.dealHeader.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
                presenter.binding.dealList.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
                presenter.binding.contentLayout.setVisibility(!loading ? View.VISIBLE : View.INVISIBLE);

                // Media counts only if the result has data and the list is non-empty. This
                // overrides the page indicator visibility set just above.
                boolean hasMedia = state.hasData() && !((List) state.data).isEmpty();
                presenter.binding.imagesLayout.imagesPager.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
                presenter.binding.imagesLayout.pageIndicator.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
                presenter.getImageAdapter().submitList((List) state.data);
            } else {
                presenter.binding.imagesLayout.imagesPager.setVisibility(View.GONE);
                presenter.binding.loadingLayout.progressView.setVisibility(View.GONE);
                boolean exists = presenter.getProduct().hasDeal();
                presenter.binding.dealHeader.setVisibility(exists ? View.VISIBLE : View.GONE);
                presenter.binding.dealList.setVisibility(exists ? View.VISIBLE : View.GONE);
                presenter.binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
