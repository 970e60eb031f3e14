/*
 * Collects the state of a screen in one mutable object: layout numbers, paging and scroll
 * positions, flags, display texts, user contact strings and lists of prices and contacts. Every
 * accessor only reads or writes one field, with no checks or derived values, so the object holds
 * exactly what callers last wrote. Public fields can be changed directly, skipping the setters, so
 * code that must react to a change cannot rely on a setter being called.
 */
package app.model;

import java.util.ArrayList;

public class ScreenState {

    /**
     * Every int field without an initializer starts at 0, so a fresh object reports no items, no
     * rows and a zero-sized view until the setters are called.
     */
    private int itemCount;
    private int maxItems;
    private int offsetX;
    private int offsetY;
    private int columnCount;
    private int rowCount;
    /**
     * Margins and padding are kept per side and never combined here; each is stored as given,
     * negative values included.
     */
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    /**
     * currentPage and pageSize are public as well as having accessors; no check keeps currentPage
     * below pageCount, so a caller that pages forward must bound it itself.
     */
    public int currentPage;
    public int pageSize;
    /**
     * scrollPosition and scrollOffset have independent setters; updating one leaves the other
     * unchanged.
     */
    private int scrollPosition;
    private int scrollOffset;
    private int viewWidth;
    private int viewHeight;
    private boolean loading = false;
    /**
     * Flags declared public can be set without setEnabled and the like, so direct writes and
     * setter calls must be treated as equivalent when reading them back.
     */
    public boolean enabled = false;
    public boolean visible = false;
    /**
     * active is the only flag that starts true; every other boolean here starts false.
     */
    private boolean active = true;
    public boolean checked = false;
    private boolean expanded = false;
    public boolean dirty = false;
    public boolean ready = false;
    public boolean locked = false;
    /**
     * These display strings have no initializer and stay null until set, unlike message and
     * extraInfo, which start empty, so readers of getTitle or getErrorText must handle null.
     */
    private String title;
    private String subtitle;
    private String footerText;
    private String headerText;
    private String buttonLabel;
    private String hintText;
    private String errorText;
    private String emptyText;
    private String actionText;
    /**
     * selectedIndex starts at 0 rather than a "none" marker, so a fresh state looks as if the
     * first entry is selected; nothing checks it against itemCount.
     */
    public int selectedIndex = 0;
    public int sortOrder = 0;
    public int pageCount = 0;
    private int rowSpan;
    public String message = "";
    /**
     * zoomLevel starts at 1, the only int field with a non-zero default.
     */
    public int zoomLevel = 1;
    /**
     * prices and contacts start null, and getPrices and getContacts return that null until a list
     * is set.
     */
    public ArrayList<Price> prices;
    public String extraInfo = "";
    /**
     * Contact and account strings, token included, are public, start null and are stored without
     * validation or formatting.
     */
    public String email;
    public String address;
    public String city;
    public String zipCode;
    public String country;
    public String phone;
    public String avatarUrl;
    public String userName;
    public String token;
    /**
     * contacts reuses Option, so each entry carries a label, value, hint and selected flag.
     */
    public ArrayList<Option> contacts;

    public int getRowCount() {
        return this.rowCount;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public int getMarginLeft() {
        return this.marginLeft;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public int getMarginRight() {
        return this.marginRight;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getMarginBottom() {
        return this.marginBottom;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public int getPaddingRight() {
        return this.paddingRight;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getScrollPosition() {
        return this.scrollPosition;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getViewWidth() {
        return this.viewWidth;
    }

    /**
     * rowCount and columnCount are set independently; nothing computes either from itemCount.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getViewHeight() {
        return this.viewHeight;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getRowSpan() {
        return this.rowSpan;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMaxItems() {
        return this.maxItems;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public boolean isReady() {
        return this.ready;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this state.
     */
    public ArrayList<Price> getPrices() {
        return this.prices;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public ArrayList<Option> getContacts() {
        return this.contacts;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to it show
     * through getPrices.
     */
    public void setPrices(ArrayList<Price> prices) {
        this.prices = prices;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    /**
     * Like setPrices, the passed list is stored by reference and may be null.
     */
    public void setContacts(ArrayList<Option> contacts) {
        this.contacts = contacts;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public String getCountry() {
        return this.country;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the value as given, negative or beyond pageCount included.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * loading is private, so this setter and isLoading are the only way to change or read it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getEmail() {
        return this.email;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getAddress() {
        return this.address;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getCity() {
        return this.city;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * active is private and starts true; this setter is the only way to clear it.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Accepts null, which replaces the empty-string default, so getMessage can return null after
     * this call.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getFooterText() {
        return this.footerText;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getButtonLabel() {
        return this.buttonLabel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHintText() {
        return this.hintText;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getErrorText() {
        return this.errorText;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmptyText() {
        return this.emptyText;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getActionText() {
        return this.actionText;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns 1 for a fresh state, not 0.
     */
    public int getZoomLevel() {
        return this.zoomLevel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * extraInfo starts as an empty string, and this setter may replace it with null.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColumnCount() {
        return this.columnCount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** Sort keys that PinnedFirstComparator and ItemFlagComparator order by (false first). */
    public boolean pinned = false;
    public boolean isFlagged = false;
}
