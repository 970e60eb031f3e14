/*
 * On click, asks the carousel activity's presenter to fetch again, using the carousel id held in
 * the activity's current intent.
 */
package app.intercom.carousel;

import android.view.View;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;

public final class CarouselRetryListener implements View.OnClickListener {

    public final IntercomCarouselActivity carouselActivity;

    public CarouselRetryListener(IntercomCarouselActivity carouselActivity) {
        this.carouselActivity = carouselActivity;
    }

    @Override
    public final void onClick(View view) {
        // The id is read on every click, so a changed intent is picked up. A missing extra passes
        // null.
        carouselActivity.carouselPresenter.retryFetch(carouselActivity.getIntent().getStringExtra("parcel_carousel_id"));
    }
}
