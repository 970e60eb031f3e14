/*
 * Orders ScreenState items by currentPage from highest to lowest. For pages 5 and 3, 3 - 5 = -2,
 * which puts the 5 first.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class ScoreDescComparator implements Comparator<ScreenState> {
	public static final ScoreDescComparator INSTANCE = new ScoreDescComparator();

	@Override
	public int compare(ScreenState itemA, ScreenState itemB) {
		return itemB.currentPage - itemA.currentPage;
	}
}
