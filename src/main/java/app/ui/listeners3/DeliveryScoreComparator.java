/*
 * Orders Notice objects by score, highest first: for scores 3 and 7 the result is 7 - 3 = 4, so
 * the 3 sorts after the 7.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import java.util.Comparator;

import app.model.Notice;

public final class DeliveryScoreComparator implements Comparator {
    public static final DeliveryScoreComparator INSTANCE = new DeliveryScoreComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Notice first = (Notice) o1;
        Notice second = (Notice) o2;
        String currencySymbol = FragmentDeliveriesCurrentOrders.currencySymbol;
        return second.score - first.score;
    }
}
