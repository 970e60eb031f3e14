/*
 * Shows meal images in a RecyclerView, one square image per row. The image is loaded from each
 * entry's server and small-server URLs, with a square placeholder and the entry's blurhash. Rows
 * are inflated once into MealHolder and rebound by position.
 */
package app.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.model.api.ImageUrls;
import app.util.AppUtils;

import java.util.List;

public class RestaurantMealAdapter
extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<ImageUrls> items;

    public RestaurantMealAdapter(Activity activity, List<ImageUrls> list) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        List<ImageUrls> list = this.items;
        // A null list counts as zero rows, so binding never reads from a null list.
        return list != null ? list.size() : 0;
    }

    @Override
    @SuppressLint(value={"UseCompatLoadingForDrawables"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        MealHolder mealHolder = (MealHolder)viewHolder;
        // The entry is read by position at bind time, so any change to the list must be followed
        // by a notify call before the next bind.
        ImageUrls imageUrls = this.items.get(n);
        AppUtils.loadSquareImage(this.activity, imageUrls.getServerImage(), imageUrls.getSmallServerImage(), mealHolder.image, this.activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, true, imageUrls.getBlurhashImage(), true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // With a null parent, the layout params on the row's root in its XML are not applied when
        // it is inflated.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_feature_rest_meal_item, null);
        return new MealHolder(view);
    }

    /**
     * Looks up the image view once, when the row is created, so each bind reuses it.
     */
    public static class MealHolder
    extends RecyclerView.ViewHolder {
        public final ImageFilterView image;

        public MealHolder(View view) {
            super(view);
            this.image = (ImageFilterView)view.findViewById(R.id.imgRestMeal);
        }
    }
}
