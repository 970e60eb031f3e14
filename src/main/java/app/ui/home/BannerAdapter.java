package app.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.api.StoresItem;
import app.ui.home.carousel.click.StoreRowViewHolder;

import java.util.List;

/**
 * Store list whose rows get its listener in the second slot. Unlike the others, it keeps the
 * badge.
 */
public class BannerAdapter
extends RecyclerView.Adapter {
    /**
     * Set by the category row that holds this list, so its rows report that row.
     */
    public ItemListener listener;
    public final Integer badge;
    public final List<StoresItem> items;
    public final boolean showImages;
    public final boolean showPrices;

    public BannerAdapter(Activity activity, List<StoresItem> list, boolean bl, boolean bl2, boolean bl3, Integer n) {
        this.items = list;
        this.showImages = bl2;
        this.showPrices = bl3;
        // The only one of the three store adapters that keeps the passed badge.
        this.badge = n;
    }

    @Override
    public int getItemCount() {
        List<StoresItem> list = this.items;
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    @SuppressLint(value={"UseCompatLoadingForDrawables"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ((StoreRowViewHolder)viewHolder).bindItem(n, this.items, this.badge, this.showPrices, this.showImages, null, listener, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return StoreRowViewHolder.create(viewGroup);
    }

    public interface ItemListener {}
}
