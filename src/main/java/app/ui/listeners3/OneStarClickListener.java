/*
 * Record-based click listener that stores a rating of 1 and shows only the first of five star
 * icons as active.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public record OneStarClickListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		// The ratings component is the caller's own array reference, so the caller sees this write
		// after the click.
		ratings[0] = 1;
		star1.setImageResource(R.drawable.icon_star_active);
		star2.setImageResource(R.drawable.icon_star_unactive);
		star3.setImageResource(R.drawable.icon_star_unactive);
		star4.setImageResource(R.drawable.icon_star_unactive);
		star5.setImageResource(R.drawable.icon_star_unactive);
	}
}
