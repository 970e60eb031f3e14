/*
 * Orders ScreenState items by rank, highest first: for ranks 2 and 5 it returns 5 - 2 = 3, so rank
 * 2 sorts after rank 5.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

import app.model.ScreenState;

public final class HomeItemRankComparator implements Comparator {
    public static final HomeItemRankComparator INSTANCE = new HomeItemRankComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        ScreenState first = (ScreenState) o1;
        ScreenState second = (ScreenState) o2;
        int status = FragmentHome.status;
        return second.rank - first.rank;
    }
}
