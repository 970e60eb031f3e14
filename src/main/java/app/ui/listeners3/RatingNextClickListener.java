/*
 * Steps a rating flow back one panel per tap, using stage[0] as the counter. Because the counter
 * lives in a one-element array, any holder of that array sees the new stage. In the three-step
 * flow, stage 3 brings back the second panel and stage 2 the first; in the two-step flow only
 * stage 2 is handled. Each step lowers the counter by one, animates the panel into place and sets
 * the button label to Next.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class RatingNextClickListener implements View.OnClickListener {
    public final FragmentDeliveriesCurrentOrders fragment;
    public final boolean threeStep;
    /**
     * One-element mutable box; only index 0 is read or written.
     */
    public final int[] stage;
    public final LinearLayout firstPanel;
    public final TextView nextLabel;
    public final ImageView firstIcon;
    public final TextView skipText;
    public final LinearLayout secondPanel;
    public final ImageView secondIcon;

    public RatingNextClickListener(FragmentDeliveriesCurrentOrders fragment, boolean threeStep, int[] stage, LinearLayout firstPanel, TextView nextLabel, ImageView firstIcon, TextView skipText, LinearLayout secondPanel, ImageView secondIcon) {
        this.fragment = fragment;
        this.threeStep = threeStep;
        this.stage = stage;
        this.firstPanel = firstPanel;
        this.nextLabel = nextLabel;
        this.firstIcon = firstIcon;
        this.skipText = skipText;
        this.secondPanel = secondPanel;
        this.secondIcon = secondIcon;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        boolean threeStep = this.threeStep;
        int[] stage = this.stage;
        LinearLayout firstPanel = this.firstPanel;
        TextView nextLabel = this.nextLabel;
        ImageView firstIcon = this.firstIcon;
        TextView skipText = this.skipText;
        LinearLayout secondPanel = this.secondPanel;
        ImageView secondIcon = this.secondIcon;
        if (fragment.isAdded()) {
            // Three-step flow: a tap at stage 3 moves to 2 and brings back the second panel, and a
            // tap at stage 2 moves to 1, brings back the first panel and hides the skip text. Any
            // other stage, such as 1, leaves the views unchanged.
            if (threeStep) {
                if (stage[0] == 2) {
                    stage[0] = stage[0] - 1;
                    // Fades to full opacity and slides back to x offset 0 over 500 ms, and the
                    // panel is made visible at the same time.
                    firstPanel.animate().alpha(1.0f).translationX(0.0f).setDuration(500);
                    firstPanel.setVisibility(View.VISIBLE);
                    nextLabel.setText(fragment.getString(R.string.Next));
                    firstIcon.setImageResource(R.drawable.icon_rate_load1);
                    skipText.setVisibility(View.GONE);
                } else if (stage[0] == 3) {
                    stage[0] = stage[0] - 1;
                    secondPanel.animate().alpha(1.0f).translationX(0.0f).setDuration(500);
                    secondPanel.setVisibility(View.VISIBLE);
                    nextLabel.setText(fragment.getString(R.string.Next));
                    // This step leaves the skip text as it is and changes firstIcon's image.
                    firstIcon.setImageResource(R.drawable.icon_rate_load2);
                }
            } else if (stage[0] == 2) {
                stage[0] = stage[0] - 1;
                firstPanel.animate().alpha(1.0f).translationX(0.0f).setDuration(500);
                firstPanel.setVisibility(View.VISIBLE);
                nextLabel.setText(fragment.getString(R.string.Next));
                secondIcon.setImageResource(R.drawable.icon_rate_load12);
                skipText.setVisibility(View.GONE);
            }
        }
    }
}
