/*
 * Sets only the horizontal offsets of grid items. Heading rows get equal padding on both sides,
 * and product cells get padding that depends on their column and the layout direction. Headings
 * are detected by reading the adapter's current list at the adapter position, so this must be the
 * same adapter that fills the RecyclerView.
 */
package app.market.productholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final SubcategoryProductAdapter adapter;
    public final int edgeSpacing;
    public final int itemSpacing;
    public final int headerSpacing;
    public final boolean isRtl;

    /**
     * Spacings are converted from dp to pixels, and the layout direction is read, once at
     * construction.
     */
    public GridSpacingDecoration(Context context, SubcategoryProductAdapter adapter) {
        this.adapter = adapter;
        this.edgeSpacing = (int) AppUtils.dpToPx(10);
        this.itemSpacing = (int) AppUtils.dpToPx(4);
        this.headerSpacing = (int) AppUtils.dpToPx(12);
        this.isRtl = AppUtils.isRtl(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, keep whatever offsets
        // outRect already holds.
        if (position == RecyclerView.NO_POSITION) return;
        int spanSize = 3;
        int spanIndex = 0;
        boolean isHeader = adapter.getCurrentList().get(position).isHeadingOnly();

        if (isHeader) {
            outRect.left = headerSpacing;
            outRect.right = headerSpacing;
        } else {
            // The layout manager and the layout params must be the GridLayoutManager kinds or the
            // casts throw ClassCastException; the span count stays 3 only when no layout manager
            // is set.
            GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());

            if (layoutManager != null) {
                spanSize = layoutManager.getSpanCount();
            }

            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            spanIndex = params.getSpanIndex();

            // Outer columns get the full spacing on their outer side and pull the inner side in.
            if (spanIndex == 0) {
                if (isRtl) {
                    outRect.right = itemSpacing;
                    outRect.left = -outRect.right / 2;
                } else {
                    // In left-to-right order the first column gets 10 dp on the left and half of
                    // that, negated, on the right; integer division rounds toward zero, so 21 px
                    // gives -10 px.
                    outRect.left = edgeSpacing;
                    outRect.right = -outRect.left / 2;
                }
            } else if (spanIndex == (spanSize - 1)) {
                if (isRtl) {
                    outRect.left = edgeSpacing;
                    outRect.right = -outRect.left / 2;
                } else {
                    outRect.right = itemSpacing;
                    outRect.left = -outRect.right / 2;
                }
            } else {
                // Columns between the first and last get half of each spacing, 5 dp on the left
                // and 2 dp on the right.
                outRect.left = edgeSpacing / 2;
                outRect.right = itemSpacing / 2;

            }

        }

    }
}
