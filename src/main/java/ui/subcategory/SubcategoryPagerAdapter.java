package ui.subcategory;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.util.ValueCallback;
import app.market.category.CategoryChildFragment;
import app.market.productholder.ProductActionListener;
import app.market.model.MarketCategoryModel;

import java.util.List;

/**
 * Pager adapter with one CategoryChildFragment per category. Created fragments are kept by
 * position so callers can reach them after the pager builds them.
 */
public class SubcategoryPagerAdapter extends FragmentStateAdapter {

    public final List<MarketCategoryModel> categories;
    public final ProductActionListener host;
    public final SparseArray<CategoryChildFragment> fragments = new SparseArray<>();
    private boolean detached;

    public SubcategoryPagerAdapter(@NonNull Fragment fragment, List<MarketCategoryModel> categories, ProductActionListener host) {
        super(fragment);
        this.categories = categories;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        detached = false;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        detached = true;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        MarketCategoryModel category = categories.get(position);
        CategoryChildFragment fragment = CategoryChildFragment.newInstance(host, category, true);
        // Storing the fragment here is what lets fetchFragment resolve. A later createFragment for
        // the same position replaces the entry.
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * If the fragment exists, the callback runs at once on the calling thread. Otherwise it runs
     * on the main thread once createFragment has stored it, checking every 200 ms while the
     * position is in range and the adapter is not detached from its RecyclerView.
     */
    public void fetchFragment(int position, ValueCallback<CategoryChildFragment> callback) {
        if (fragments.get(position) != null) {
            callback.accept(fragments.get(position));
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            final int delay = 200; // milliseconds

            // Polls on the main thread until the fragment at this position has been created.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fragments.get(position) != null) {
                        callback.accept(fragments.get(position));
                    } else if (!detached && position >= 0 && position < getItemCount()) {
                        handler.postDelayed(this, delay);
                    }
                }
            });
        }
    }
}
