/*
 * Comparator that sorts cards whose default flag is TRUE ahead of the rest.
 */
package app.cards.viewmodel;

import app.cards.model.CreditCard;

import java.util.Comparator;

/** Orders default cards before the others. */
public final class DefaultCardComparator implements Comparator {

    public static final DefaultCardComparator INSTANCE = new DefaultCardComparator();

    /**
     * Boolean.compare with the arguments swapped: if only obj2 is default the result is 1, placing
     * obj after it; null flags count as false.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        CreditCard first = (CreditCard) obj;
        return Boolean.compare(Boolean.TRUE.equals(((CreditCard) obj2).getIsDefault()),
                Boolean.TRUE.equals(first.getIsDefault()));
    }
}
