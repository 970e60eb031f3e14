/*
 * Orders ScreenState items so enabled ones come first. Swapping the arguments to Boolean.compare
 * reverses its false-before-true order.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class SelectedFirstComparator implements Comparator<ScreenState> {
	public static final SelectedFirstComparator INSTANCE = new SelectedFirstComparator();

	@Override
	public int compare(ScreenState itemA, ScreenState itemB) {
		return Boolean.compare(itemB.enabled, itemA.enabled);
	}
}
