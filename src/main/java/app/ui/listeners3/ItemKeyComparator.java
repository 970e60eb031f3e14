/*
 * Orders ScreenState items with enabled true first. The arguments are swapped, so
 * Boolean.compare(true, false) reverses the natural order.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final  class ItemKeyComparator implements Comparator
{
    public static final  ItemKeyComparator INSTANCE = new ItemKeyComparator();

    @Override
    public final int compare(Object obj, Object obj2)
    {
        return Boolean.compare(((ScreenState) obj2).enabled, ((ScreenState) obj).enabled);
    }
}
