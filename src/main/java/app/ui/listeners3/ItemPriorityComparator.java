/*
 * Orders ScreenState items by dirty, with false before true. Boolean.compare(false, true) is
 * negative, so clean items sort first.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final  class ItemPriorityComparator implements Comparator
{
    public static final  ItemPriorityComparator INSTANCE = new ItemPriorityComparator();

    @Override
    public final int compare(Object obj, Object obj2)
    {
        return Boolean.compare(((ScreenState) obj).dirty, ((ScreenState) obj2).dirty);
    }
}
