/*
 * Moves a cart item's combo view back one page on tap and redraws it. The listener captures every
 * view, the list and the flag that bindComboPage needs. It passes them unchanged to the item
 * adapter on each rebind.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.fragment.FragmentCart;

import java.util.ArrayList;

public final class CartItemDecrementListener implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemAdapter;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView textView2;
    public final ArrayList arrayList;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final boolean flag;

    public CartItemDecrementListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartitemadapter, RecyclerView recyclerView, TextView textView, TextView textView2, ArrayList arrayList, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, boolean flag) {
        this.itemAdapter = cartitemadapter;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.arrayList = arrayList;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.flag = flag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartitemadapter = this.itemAdapter;
        RecyclerView recyclerView = this.recyclerView;
        TextView textView = this.textView;
        TextView textView2 = this.textView2;
        ArrayList arrayList = this.arrayList;
        LinearLayout linearLayout = this.linearLayout;
        LinearLayout linearLayout2 = this.linearLayout2;
        LinearLayout linearLayout3 = this.linearLayout3;
        boolean flag = this.flag;
        // Records whether mealPosition actually moved, since at the first page there is nothing to
        // go back to.
        boolean changed = true;
        int mealPosition = cartitemadapter.mealPosition;
        // The index never goes below zero. With mealPosition 2, a tap sets it to 1 and rebinds; at
        // 0 it stays 0 and nothing is redrawn.
        if (mealPosition != 0) {
            cartitemadapter.mealPosition = mealPosition - 1;
        } else {
            changed = false;
        }
        // The rebind happens only after a real change, and the new index is stored on the adapter
        // before bindComboPage is called.
        if (changed) {
            cartitemadapter.bindComboPage(recyclerView, textView, textView2, arrayList, linearLayout, linearLayout2, linearLayout3, flag);
        }
    }
}
