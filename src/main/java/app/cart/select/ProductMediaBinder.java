/*
 * Binds a product's main image into a ProductDetailBinding. It toggles the image, the placeholder
 * and the carousel indicator, then either loads the image through AppUtils.loadImage or clears any
 * Glide request on the view.
 */
package app.cart.select;

import android.content.Context;
import android.view.View;

import app.product.model.ProductItem;
import app.ui.binding.ProductDetailBinding;
import app.util.AppUtils;

public class ProductMediaBinder {
    public final ProductDetailBinding binding;
    public final boolean isCompact;
    public final ProductItem product;

    public ProductMediaBinder(ProductItem product, ProductDetailBinding binding, boolean isCompact) {
        this.binding = binding;
        this.product = product;
        this.isCompact = isCompact;
    }

    public void bindImage(String thumbnailUrl, String url, String colorBlurhash) {
        boolean hasImage = (url == null || url.isEmpty()) ? false : true;
        // More than one entry in getProductImages counts as multiple, and a null list counts as
        // none.
        boolean hasMultipleImages = this.product.getProductImages() != null && this.product.getProductImages().size() > 1;
        this.binding.productImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        this.binding.placeholderImage.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        // When an image exists the indicator stays hidden. The no-image branch at the end sets it
        // again from hasMultipleImages alone.
        this.binding.carouselIndicator.setVisibility((hasImage || !hasMultipleImages) ? View.GONE : View.VISIBLE);
        boolean hasThumbnail = false;
        if (hasImage) {
            Context context = this.binding.productImage.getContext();
            if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                hasThumbnail = true;
            }
            // A non-empty thumbnail URL is passed as the first source and the full URL second.
            // Otherwise the full URL fills both.
            AppUtils.loadImage(context, hasThumbnail ? thumbnailUrl : url, url, this.binding.productImage, null, false, true, colorBlurhash, false);
            return;
        }
        // Clearing the request keeps an earlier load from landing in the now-hidden image view.
        com.bumptech.glide.Glide.with(this.binding.productImage).clear(this.binding.productImage);
        this.binding.carouselIndicator.setVisibility(hasMultipleImages ? View.VISIBLE : View.GONE);
    }
}
