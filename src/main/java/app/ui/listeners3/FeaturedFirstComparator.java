/*
 * Orders ScreenState items by their dirty flag: items with false sort before items with true, and
 * equal flags compare as 0.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class FeaturedFirstComparator implements Comparator<ScreenState> {
	public static final FeaturedFirstComparator INSTANCE = new FeaturedFirstComparator();

	@Override
	public int compare(ScreenState itemA, ScreenState itemB) {
		return Boolean.compare(itemA.dirty, itemB.dirty);
	}
}
