/*
 * Click handler for one address-type option on the location screen. It stores address type 0 on
 * the activity and restyles two option views as unselected, with an outlined background and black
 * icon and label. It styles the chosen option with a filled background and white icon and label,
 * then copies that option's label into a summary text view.
 */
package app.ui.listeners2;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;

public class LocationOptionAllClickListener implements View.OnClickListener {

    private final LocationActivity activity;
    /**
     * First and second views get the unselected look, and the selected views get the highlighted
     * look.
     */
    private final LinearLayout firstLayout, secondLayout, selectedLayout;
    private final ImageView firstIcon, secondIcon, selectedIcon;
    private final TextView firstLabel, secondLabel, selectedLabel, selectedText;

    public LocationOptionAllClickListener(LocationActivity activity, LinearLayout firstLayout, LinearLayout secondLayout, ImageView firstIcon, ImageView secondIcon, TextView firstLabel, TextView secondLabel, LinearLayout selectedLayout, ImageView selectedIcon, TextView selectedLabel, TextView selectedText) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.selectedLayout = selectedLayout;
        this.selectedIcon = selectedIcon;
        this.selectedLabel = selectedLabel;
        this.selectedText = selectedText;
    }

    @Override
    public void onClick(View v) {
        // Each option handler stores its own value here: this one 0, the pending handler 1 and the
        // done handler 2.
        activity.selectedAddressType = 0;
        firstLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_stroke_light_color_primary));
        secondLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_stroke_light_color_primary));
        // Icon tints take their color through the static activeInstance, so that instance must be
        // non-null at click time. Backgrounds and text colors use the stored activity.
        firstIcon.setColorFilter(ContextCompat.getColor(LocationActivity.activeInstance, R.color.black), PorterDuff.Mode.SRC_IN);
        secondIcon.setColorFilter(ContextCompat.getColor(LocationActivity.activeInstance, R.color.black), PorterDuff.Mode.SRC_IN);
        firstLabel.setTextColor(activity.getResources().getColor(R.color.black));
        secondLabel.setTextColor(activity.getResources().getColor(R.color.black));

        // Selected styling runs after the reset, so it wins if the same view is also passed as
        // first or second.
        selectedLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
        selectedIcon.setColorFilter(ContextCompat.getColor(LocationActivity.activeInstance, R.color.white), PorterDuff.Mode.SRC_IN);
        selectedLabel.setTextColor(activity.getResources().getColor(R.color.white));
        selectedText.setText(selectedLabel.getText().toString());
    }
}
