/*
 * Feeds banner images to a ViewPager. Each page inflates a layout, loads the banner's image into
 * it with a horizontal placeholder and a blurhash, and attaches a PagerItemClick that handles taps
 * by page position. instantiateItem returns the page view itself, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package app.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.melvalin.client.R;

import app.model.api.Banner;
import app.util.AppUtils;

import java.util.List;

public class MarketPagerAdapter
extends PagerAdapter {
    public Activity activity;
    public List<Banner> items;
    public LayoutInflater lInflater;

    /**
     * Only the activity and the banner list are kept.
     */
    public MarketPagerAdapter(Activity activity, List<Banner> list, String string, String string2, boolean bl) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int n, Object object) {
        // The page object is the inflated root view, so the cast needs view_pager_items to have a
        // RelativeLayout root.
        viewGroup.removeView((RelativeLayout)object);
    }

    @Override
    public int getCount() {
        // The list must not be null, because its size is the page count.
        return this.items.size();
    }

    @SuppressLint(value={"UseCompatLoadingForDrawables"})
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int n) {
        this.lInflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
        View view = this.lInflater.inflate(R.layout.view_pager_items, viewGroup, false);
        ImageView imageView = (ImageView)view.findViewById(R.id.img_pager);
        // The page joins the container before its image loads. A banner with no image leaves the
        // image view without a loaded image.
        viewGroup.addView(view);
        if (this.items.get(n).getImage() != null) {
            AppUtils.loadImage(this.activity, this.items.get(n).getImage().getServerImage(), this.items.get(n).getImage().getSmallServerImage(), imageView, this.activity.getResources().getDrawable(R.drawable.place_holder_horizontal), false, false, this.items.get(n).getImage().getBlurhashImage());
        }
        // The listener keeps the adapter and the position, and reads the banner from items only
        // when tapped.
        imageView.setOnClickListener(new PagerItemClick(this, n));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
