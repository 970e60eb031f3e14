/*
 * Orders screen states by currentPage, highest first. For pages 3 and 5, compare returns 5 - 3 =
 * 2, so the page-5 state sorts ahead. One shared INSTANCE serves every sort.
 */
package app.ui.listeners3;

import app.model.ScreenState;
import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class HomeItemSortComparator implements Comparator {

    public static final HomeItemSortComparator INSTANCE = new HomeItemSortComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ScreenState first = (ScreenState) obj;
        ScreenState second = (ScreenState) obj2;
        int requestCode = FragmentHome.requestCode;
        return second.currentPage - first.currentPage;
    }
}
