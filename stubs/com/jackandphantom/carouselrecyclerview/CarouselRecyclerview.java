// Stand-in for the carousel list (com.jackandphantom.carouselrecyclerview, JitPack only, not served
// here): a horizontal RecyclerView. It keeps the carousel switches the code sets; with infinite on,
// the list starts at its middle item.
package com.jackandphantom.carouselrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselRecyclerview extends RecyclerView {
    private boolean alpha;
    private boolean flat;
    private boolean item3D;
    private boolean infinite;

    public CarouselRecyclerview(Context context) {
        this(context, null);
    }

    public CarouselRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The alpha, flat and 3D switches are only stored here; the library's view applies them to its
     * own layout manager to fade, flatten or tilt items.
     */
    public void setAlpha(boolean alpha) {
        this.alpha = alpha;
    }

    public boolean getAlphaEnabled() {
        return alpha;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isFlat() {
        return flat;
    }

    public void set3DItem(boolean item3D) {
        this.item3D = item3D;
    }

    public boolean is3DItem() {
        return item3D;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        Adapter<?> adapter = getAdapter();
        if (infinite && adapter != null && adapter.getItemCount() > 0) scrollToPosition(adapter.getItemCount() / 2);
    }

    public boolean isInfinite() {
        return infinite;
    }
}
