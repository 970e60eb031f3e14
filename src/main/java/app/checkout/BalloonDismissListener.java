/*
 * Click listener bound to one Balloon tooltip; attached to a view, it closes that tooltip whenever
 * the view is tapped.
 */
package app.checkout;

import android.view.View;

import com.skydoves.balloon.Balloon;

public final class BalloonDismissListener implements View.OnClickListener {

    public final Balloon balloon;

    public BalloonDismissListener(Balloon balloon) {
        this.balloon = balloon;
    }

    /**
     * Forwards each click to the balloon's dismiss() method.
     */
    @Override
    public final void onClick(View view) {
        balloon.dismiss();
    }
}
