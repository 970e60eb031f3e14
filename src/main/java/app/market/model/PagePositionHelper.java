/*
 * Mutable holder for a pager position: whether the user caused the last change, plus the current
 * and last page indexes. It offers value equality, hashing and printing over exactly those three
 * fields.
 */
package app.market.model;

public class PagePositionHelper {

    /**
     * These defaults are always overwritten, since the only constructor assigns all three fields.
     */
    public boolean isUserChanged = false;
    public int currentPageIndex = 0;
    public int lastPageIndex = 0;

    public PagePositionHelper(boolean isUserChanged, int currentPageIndex, int lastPageIndex) {
        this.isUserChanged = isUserChanged;
        this.currentPageIndex = currentPageIndex;
        this.lastPageIndex = lastPageIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PagePositionHelper)) return false;
        PagePositionHelper other = (PagePositionHelper) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.isUserChanged != other.isUserChanged) return false;
        if (this.currentPageIndex != other.currentPageIndex) return false;
        if (this.lastPageIndex != other.lastPageIndex) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // For (false, 0, 0) the chain is 1*59+97 = 156, then 156*59 = 9204, then 9204*59 = 543036.
        result = result * PRIME + (this.isUserChanged ? 79 : 97);
        result = result * PRIME + this.currentPageIndex;
        result = result * PRIME + this.lastPageIndex;
        return result;
    }

    private boolean canEqual(Object other) {
        return other instanceof PagePositionHelper;
    }

    @Override
    public String toString() {
        // Prints all three fields in declaration order.
        StringBuilder builder = new StringBuilder("PagePositionHelper(isUserChanged=");
        StringBuilder append = builder.append(this.isUserChanged).append(", currentPageIndex=");
        StringBuilder append2 = append.append(this.currentPageIndex).append(", lastPageIndex=");
        return append2.append(this.lastPageIndex).append(")").toString();
    }
}
