/*
 * Advances a combo meal in the cart to its next page of choices when clicked. The current page
 * index is the holder's mealPosition, bounded by groupPosition2. The FoodGroup at that index must
 * pass AppUtils.validateSelection against its min and max selection counts before the index moves
 * on. The holder then redraws the new page into the given recycler, price and total views and the
 * three panels.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FoodGroup;
import app.util.AppUtils;
import com.melvalin.client.fragment.FragmentCart;

import java.util.ArrayList;

public final class LoadMoreClickListener implements View.OnClickListener {
    public final ArrayList list;
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder;
    public final boolean expanded;
    public final TextView totalView;
    public final LinearLayout centerPanel;
    public final TextView priceView;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView recycler;

    @Override
    public final void onClick(View view) {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder = this.holder;
        ArrayList list = this.list;
        RecyclerView recycler = this.recycler;
        TextView priceView = this.priceView;
        TextView totalView = this.totalView;
        LinearLayout leftPanel = this.leftPanel;
        LinearLayout centerPanel = this.centerPanel;
        LinearLayout rightPanel = this.rightPanel;
        boolean isMealItem = this.expanded;

        // Only while the page (mealPosition) is below the last one (groupPosition2). At or past it, a click does nothing.
        boolean canEdit = holder.groupPosition2 > holder.mealPosition;
        if (canEdit) {
            // The list is indexed by mealPosition and each element is cast to FoodGroup. It must
            // therefore hold FoodGroup entries at every index below groupPosition2.
            FoodGroup foodGroup = (FoodGroup) list.get(holder.mealPosition);
            if (!AppUtils.validateSelection(
                    holder.activity,
                    foodGroup.maxSelect,
                    foodGroup.minSelect,
                    foodGroup.items,
                    false
            )) {
                // A failed check leaves both mealPosition and the views unchanged.
                return;
            }

            // Example: with groupPosition2 = 3 and mealPosition = 1, a valid click makes it 2 and
            // redraws, and the next valid click makes it 3. At 3 canEdit is false, so further
            // clicks do nothing.
            holder.mealPosition++;
        }
        if (canEdit) {
            holder.bindComboPage(
                    recycler,
                    priceView,
                    totalView,
                    list,
                    leftPanel,
                    centerPanel,
                    rightPanel,
                    isMealItem
            );
        }
    }

    public LoadMoreClickListener(
            FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder,
            ArrayList list,
            RecyclerView recycler,
            TextView priceView,
            TextView totalView,
            LinearLayout leftPanel,
            LinearLayout centerPanel,
            LinearLayout rightPanel,
            boolean isMealItem
    ) {
        this.holder = holder;
        this.list = list;
        this.recycler = recycler;
        this.priceView = priceView;
        this.totalView = totalView;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.expanded = isMealItem;
    }
}
