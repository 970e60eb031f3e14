/*
 * Turns the fifth child of a container into a square pinned to the container's top corner. The
 * saved app language decides whether that is the right or the left corner.
 */
package app.ui.listeners3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.util.AppPreferences;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import java.util.Objects;

public final class OrdersChildLayoutRunnable implements Runnable {
    public final FragmentDeliveriesCurrentOrders orders;
    public final ViewGroup container;

    public OrdersChildLayoutRunnable(FragmentDeliveriesCurrentOrders fragment, ViewGroup viewGroup) {
        this.orders = fragment;
        this.container = viewGroup;
    }

    @Override
    public final void run() {
        Fragment fragment = this.orders;
        ViewGroup viewGroup = this.container;
        Objects.requireNonNull(fragment);
        try {
            // getDimension already returns pixels. The top margin comes from _22sdp and the side
            // margins from _6sdp.
            int dimension = (int) fragment.getActivity().getResources().getDimension(R.dimen._22sdp);
            int dimension2 = (int) fragment.getActivity().getResources().getDimension(R.dimen._6sdp);
            // If the group has fewer than five children, getChildAt returns null and the resulting
            // exception is caught below.
            View childAt = viewGroup.getChildAt(4);
            // Width and height both take the child's current height, so a child that has not been
            // measured yet gets a 0 by 0 size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(childAt.getHeight(), childAt.getHeight());
            // English aligns to the parent's right edge (rule 11) and any other language to the
            // left edge (rule 9). The value -1 is RelativeLayout.TRUE.
            if (AppPreferences.getString2(fragment.getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(fragment.getActivity().getResources().getString(R.string.language_english))) {
                layoutParams.addRule(11, -1);
            } else {
                layoutParams.addRule(9, -1);
            }
            // Pins the child to the top (rule 10) and clears any bottom alignment (rule 12 set to
            // 0), so an earlier bottom rule cannot pull the child down.
            layoutParams.addRule(10);
            layoutParams.addRule(12, 0);
            layoutParams.setMargins(dimension2, dimension, dimension2, 0);
            childAt.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
