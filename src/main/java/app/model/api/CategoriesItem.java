/*
 * Holds one home-page section as read from JSON by Gson, plus display flags that the app sets
 * later through the setters. Null-tolerant getters turn a missing id, count, flag, image type or
 * element type into 0, false or an empty string. equals, hashCode and toString read those values
 * through the same getters, so a missing value and its default count as the same. Java
 * serialization is customised because the two android.util.Pair fields cannot go through the
 * default mechanism: writeObject and readObject take them out of the default stream and append
 * them by hand in a fixed order.
 */
package app.model.api;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Every field, the display flags included, takes part in Gson parsing, Java serialization, equals
 * and hashCode. Changing any of them through a setter while the item sits in a HashSet or is used
 * as a HashMap key leaves it stored under its old hash, where it can no longer be found.
 */
public class CategoriesItem implements Serializable {
    /**
     * A banner block for this section. HomeData has its own field under the same JSON key, and
     * this copy can be replaced through setMainPageBanners.
     */
    @SerializedName("mainPageBanners")
    private BannerSection mainPageBanners;

    /**
     * Boxed, so a missing value stays null. getMaxRows reports it as 0, and equals and hashCode
     * use that 0.
     */
    @SerializedName("maxRows")
    private Integer maxRows;

    @SerializedName("businessType")
    private String businessType;

    /**
     * No getter maps null here, so equals and hashCode compare the raw Integer, and null matches
     * only null.
     */
    @SerializedName("businessId")
    private Integer businessId;

    public Integer getBusinessId() {
        return businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public boolean isToVisibleShowLessButton() {
        return isToVisibleShowLessButton;
    }

    public boolean isToVisibleShowMoreButton() {
        return isToVisibleShowMoreButton;
    }

    public void setToVisibleShowLessButton(boolean toVisibleShowLessButton) {
        isToVisibleShowLessButton = toVisibleShowLessButton;
    }

    public void setToVisibleShowMoreButton(boolean toVisibleShowMoreButton) {
        isToVisibleShowMoreButton = toVisibleShowMoreButton;
    }

    /**
     * Written by setToVisibleShowLessButton and read by isToVisibleShowLessButton. It is
     * independent of isShowLessButton, and both take part in equality.
     */
    @SerializedName("isToVisibleShowLessButton")
    private boolean isToVisibleShowLessButton;

    @SerializedName("isToVisibleShowMoreButton")
    private boolean isToVisibleShowMoreButton;

    public boolean isViewHide() {
        return isViewHide;
    }

    public boolean isViewHideOrShow() {
        return isViewHideOrShow;
    }

    public void setViewHide(boolean viewHide) {
        isViewHide = viewHide;
    }

    public void setViewHideOrShow(boolean viewHideOrShow) {
        isViewHideOrShow = viewHideOrShow;
    }

    /**
     * A primitive boolean, so it stays false when the JSON key is absent.
     */
    @SerializedName("isViewHideOrShow")
    private boolean isViewHideOrShow;

    @SerializedName("isViewHide")
    private boolean isViewHide;

    /**
     * Written through setApplyBottomMargin and read through isToApplyBottomMargin.
     */
    @SerializedName("isToApplyBottomMargin")
    private boolean isToApplyBottomMargin;

    public boolean isToApplyBottomMargin() {
        return isToApplyBottomMargin;
    }

    public void setApplyBottomMargin(boolean applyBottomMargin) {
        isToApplyBottomMargin = applyBottomMargin;
    }

    /**
     * Boxed id. getId returns 0 for null, so an item with no id equals one whose id is 0 when all
     * other fields match.
     */
    @SerializedName("id")
    private Integer id;

    /**
     * getViewAll maps null to false, while setViewAll accepts null and stores it as given.
     */
    @SerializedName("viewAll")
    private Boolean viewAll;

    /**
     * getStores returns this as stored, so a missing key yields null rather than an empty list,
     * unlike HomeData.getCategories.
     */
    @SerializedName("stores")
    private List<StoresItem> stores;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private LabelText title;

    @SerializedName("backgroundColor")
    private String backgroundColor;

    @SerializedName("elementType")
    private String elementType;

    /**
     * Boxed even though it has a boolean-style name. getIsSponsored turns null into false, and
     * setSponsored writes it.
     */
    @SerializedName("isSponsored")
    private Boolean isSponsored;

    @SerializedName("backgroundImage")
    private ImageUrls backgroundImage;

    @SerializedName("topImage")
    private ImageUrls topImage;

    /**
     * getTopImageType maps null to 0, so a missing type and a type of 0 compare and hash the same.
     */
    @SerializedName("topImageType")
    private Integer topImageType;

    @SerializedName("image")
    private ImageUrls image;

    @SerializedName("isToShowTitleSuggestedStore")
    private boolean isToShowTitleSuggestedStore;

    public void setToShowSuggestedStore(boolean showSuggestedStore) {
        isToShowSuggestedStore = showSuggestedStore;
    }

    public void setToShowTitleSuggestedStore(boolean toShowTitleSuggestedStore) {
        isToShowTitleSuggestedStore = toShowTitleSuggestedStore;
    }

    @SerializedName("isToShowSuggestedStore")
    private boolean isToShowSuggestedStore;

    public void setToShowTopBanner(boolean toShowTopBanner) {
        isToShowTopBanner = toShowTopBanner;
    }

    /**
     * Bound to the JSON key storesItem, while the accessors are getStore and setStore. toString
     * also labels it storesItem.
     */
    @SerializedName("storesItem")
    private StoresItem store;

    @SerializedName("isToShowTopBanner")
    private boolean isToShowTopBanner;

    public void setToShowTopTags(boolean toShowTopTags) {
        isToShowTopTags = toShowTopTags;
    }

    @SerializedName("tags")
    private TagGroup tags;

    @SerializedName("isToShowTopTags")
    private boolean isToShowTopTags;

    @SerializedName("isToShowTitleVerticalStore")
    private boolean isToShowTitleVerticalStore;

    public void setToShowTitleVerticalStore(boolean toShowTitleVerticalStore) {
        isToShowTitleVerticalStore = toShowTitleVerticalStore;
    }

    public void setToShowVerticalStore(boolean toShowVerticalStore) {
        isToShowVerticalStore = toShowVerticalStore;
    }

    @SerializedName("isToShowVerticalStore")
    private boolean isToShowVerticalStore;

    public void setPairOfStore(Pair<StoresItem, StoresItem> pairOfStore) {
        this.pairOfStore = pairOfStore;
    }

    public void setPairOfStoreDummy(Pair<StoresItem, StoresItem> pairOfStoreDummy) {
        this.pairOfStoreDummy = pairOfStoreDummy;
    }

    /**
     * android.util.Pair does not implement Serializable, so writeObject detaches this field and
     * its companion from default serialization and writes them element by element.
     */
    @SerializedName("pairOfStore")
    private Pair<StoresItem, StoresItem> pairOfStore;

    @SerializedName("pairOfStoreDummy")
    private Pair<StoresItem, StoresItem> pairOfStoreDummy;

    /**
     * Called by ObjectOutputStream when this item is serialized. Default fields are written first,
     * then the two pairs in a fixed order that readObject depends on.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Local copies keep the references so they can be restored afterwards and written after
        // the default fields.
        Pair<StoresItem, StoresItem> pair = pairOfStore;
        Pair<StoresItem, StoresItem> dummy = pairOfStoreDummy;
        // Nulled so that defaultWriteObject writes null instead of throwing
        // NotSerializableException on the Pair type.
        pairOfStore = null;
        pairOfStoreDummy = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Restored in finally, so the live object keeps its pairs even if defaultWriteObject
            // throws.
            pairOfStore = pair;
            pairOfStoreDummy = dummy;
        }
        // Order matters: readObject reads pairOfStore first and pairOfStoreDummy second, straight
        // after defaultReadObject.
        writePair(out, pair);
        writePair(out, dummy);
    }

    /**
     * Mirrors writeObject. The default fields arrive with both pairs null, and then each pair is
     * rebuilt from the trailing data in the order it was written.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        pairOfStore = readPair(in);
        pairOfStoreDummy = readPair(in);
    }

    /**
     * Writes a presence flag, then, only when the pair exists, its first and second elements as
     * objects, each of which may be null. For example, a pair (A, null) is written as true, A,
     * null, and a null pair as false alone.
     */
    private static void writePair(ObjectOutputStream out, Pair<StoresItem, StoresItem> pair) throws IOException {
        out.writeBoolean(pair != null);
        if (pair != null) {
            out.writeObject(pair.first);
            out.writeObject(pair.second);
        }
    }

    /**
     * Reads the flag written by writePair. false returns null and reads nothing more. true reads
     * two objects and casts each to StoresItem, so a stream holding another type there throws
     * ClassCastException. The result is a new Pair, not the instance that was written.
     */
    private static Pair<StoresItem, StoresItem> readPair(ObjectInputStream in) throws IOException, ClassNotFoundException {
        if (!in.readBoolean()) return null;
        StoresItem first = (StoresItem) in.readObject();
        StoresItem second = (StoresItem) in.readObject();
        return new Pair<>(first, second);
    }

    public void setShowLessButton(boolean showLessButton) {
        isShowLessButton = showLessButton;
    }

    public void setShowMoreButton(boolean showMoreButton) {
        isShowMoreButton = showMoreButton;
    }

    /**
     * Independent of isToVisibleShowMoreButton. The two flags are set and read separately, and
     * both count in equals and hashCode.
     */
    @SerializedName("isShowMoreButton")
    private boolean isShowMoreButton;

    @SerializedName("isShowLessButton")
    private boolean isShowLessButton;

    public boolean isToShowTopBanner() {
        return isToShowTopBanner;
    }

    public boolean isToShowTopTags() {
        return isToShowTopTags;
    }

    public boolean isToShowTitleVerticalStore() {
        return isToShowTitleVerticalStore;
    }

    public boolean isToShowVerticalStore() {
        return isToShowVerticalStore;
    }

    public boolean isToShowSuggestedStore() {
        return isToShowSuggestedStore;
    }

    public boolean isToShowTitleSuggestedStore() {
        return isToShowTitleSuggestedStore;
    }

    public StoresItem getStore() {
        return store;
    }

    public void setStore(StoresItem store) {
        this.store = store;
    }

    public TagGroup getTags() {
        return tags;
    }

    public void setTags(TagGroup tags) {
        this.tags = tags;
    }

    public BannerSection getMainPageBanners() {
        return mainPageBanners;
    }

    public void setMainPageBanners(BannerSection mainPageBanners) {
        this.mainPageBanners = mainPageBanners;
    }

    public Pair<StoresItem, StoresItem> getPairOfStore() {
        return pairOfStore;
    }

    public Pair<StoresItem, StoresItem> getPairOfStoreDummy() {
        return pairOfStoreDummy;
    }

    public int getMaxRows() {
        return maxRows != null ? maxRows : 0;
    }

    public int getId() {
        return id != null ? id : 0;
    }

    public boolean getViewAll() {
        return viewAll != null ? viewAll : false;
    }

    public List<StoresItem> getStores() {
        return stores;
    }

    public String getName() {
        return name;
    }

    public LabelText getTitle() {
        return title;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns an empty string for null, so callers can call String methods on it without a null
     * check.
     */
    public String getElementType() {
        return elementType != null ? elementType : "";
    }

    public boolean getIsSponsored() {
        return isSponsored != null ? isSponsored : false;
    }

    public ImageUrls getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(ImageUrls backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public ImageUrls getTopImage() {
        return topImage;
    }

    public int getTopImageType() {
        return topImageType != null ? topImageType : 0;
    }

    public ImageUrls getImage() {
        return image;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setViewAll(Boolean viewAll) {
        this.viewAll = viewAll;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(LabelText title) {
        this.title = title;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setSponsored(Boolean sponsored) {
        isSponsored = sponsored;
    }

    /**
     * Compares every field. Values read through null-mapping getters are compared after mapping,
     * so these pairs all count as equal: id null and 0, viewAll or isSponsored null and false,
     * topImageType or maxRows null and 0, and elementType null and empty. Other reference fields
     * use their own equals, and null equals only null. The order of checks only decides which
     * mismatch returns first.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // Uses instanceof rather than a class comparison, so an instance of a subclass can compare
        // equal to a CategoriesItem.
        if (!(o instanceof CategoriesItem)) return false;
        final CategoriesItem other = (CategoriesItem) o;
        // getId returns a primitive int that is boxed here, so the comparison is Integer.equals on
        // the mapped ids.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$viewAll = this.getViewAll();
        final Object other$viewAll = other.getViewAll();
        if (this$viewAll == null ? other$viewAll != null : !this$viewAll.equals(other$viewAll))
            return false;
        final Object this$isSponsored = this.getIsSponsored();
        final Object other$isSponsored = other.getIsSponsored();
        if (this$isSponsored == null ? other$isSponsored != null : !this$isSponsored.equals(other$isSponsored))
            return false;
        if (this.getTopImageType() !=
                other.getTopImageType()) return false;
        // Reads the field directly because there is no mapping getter, which keeps null distinct
        // from 0 here.
        final Object this$businessId = this.businessId;
        final Object other$businessId = other.businessId;
        if (this$businessId == null ? other$businessId != null : !this$businessId.equals(other$businessId))
            return false;
        if (this.getMaxRows() !=
                other.getMaxRows()) return false;

        if (this.isToShowTitleSuggestedStore != other.isToShowTitleSuggestedStore) return false;
        if (this.isToShowSuggestedStore != other.isToShowSuggestedStore) return false;
        if (this.isToShowTopBanner != other.isToShowTopBanner) return false;
        if (this.isToShowTopTags != other.isToShowTopTags) return false;
        if (this.isToShowTitleVerticalStore != other.isToShowTitleVerticalStore) return false;
        if (this.isToShowVerticalStore != other.isToShowVerticalStore) return false;

        if (this.isShowMoreButton != other.isShowMoreButton) return false;
        if (this.isToVisibleShowMoreButton != other.isToVisibleShowMoreButton) return false;

        if (this.isShowLessButton != other.isShowLessButton) return false;
        if (this.isToVisibleShowLessButton != other.isToVisibleShowLessButton) return false;

        if (this.isViewHideOrShow != other.isViewHideOrShow) return false;
        if (this.isViewHide != other.isViewHide) return false;

        if (this.isToApplyBottomMargin != other.isToApplyBottomMargin) return false;

        final Object this$stores = this.stores;
        final Object other$stores = other.stores;
        if (this$stores == null ? other$stores != null : !this$stores.equals(other$stores))
            return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$title = this.title;
        final Object other$title = other.title;
        if (this$title == null ? other$title != null : !this$title.equals(other$title))
            return false;
        final Object this$backgroundColor = this.backgroundColor;
        final Object other$backgroundColor = other.backgroundColor;
        if (this$backgroundColor == null ? other$backgroundColor != null : !this$backgroundColor.equals(other$backgroundColor))
            return false;
        // Uses the mapped getter, so a null element type equals an empty one.
        final Object this$elementType = this.getElementType();
        final Object other$elementType = other.getElementType();
        if (this$elementType == null ? other$elementType != null : !this$elementType.equals(other$elementType))
            return false;
        final Object this$backgroundImage = this.backgroundImage;
        final Object other$backgroundImage = other.backgroundImage;
        if (this$backgroundImage == null ? other$backgroundImage != null : !this$backgroundImage.equals(other$backgroundImage))
            return false;
        final Object this$topImage = this.topImage;
        final Object other$topImage = other.topImage;
        if (this$topImage == null ? other$topImage != null : !this$topImage.equals(other$topImage))
            return false;
        final Object this$image = this.image;
        final Object other$image = other.image;
        if (this$image == null ? other$image != null : !this$image.equals(other$image))
            return false;

        final Object this$businessType = this.businessType;
        final Object other$businessType = other.businessType;
        if (this$businessType == null ? other$businessType != null : !this$businessType.equals(other$businessType))
            return false;
        final Object this$store = this.store;
        final Object other$store = other.store;
        if (this$store == null ? other$store != null : !this$store.equals(other$store))
            return false;
        final Object this$mainPageBanners = this.mainPageBanners;
        final Object other$mainPageBanners = other.mainPageBanners;
        if (this$mainPageBanners == null ? other$mainPageBanners != null : !this$mainPageBanners.equals(other$mainPageBanners))
            return false;
        final Object this$tags = this.tags;
        final Object other$tags = other.tags;
        if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags))
            return false;
        // android.util.Pair compares its first and second elements, so two distinct Pair objects
        // holding equal stores match.
        final Object this$pairOfStore = this.pairOfStore;
        final Object other$pairOfStore = other.pairOfStore;
        if (this$pairOfStore == null ? other$pairOfStore != null : !this$pairOfStore.equals(other$pairOfStore))
            return false;
        final Object this$pairOfStoreDummy = this.pairOfStoreDummy;
        final Object other$pairOfStoreDummy = other.pairOfStoreDummy;
        if (this$pairOfStoreDummy == null ? other$pairOfStoreDummy != null : !this$pairOfStoreDummy.equals(other$pairOfStoreDummy))
            return false;
        return true;
    }

    /**
     * Mixes the same fields as equals, in a different order. It multiplies by 59, adds 79 or 97
     * for true or false and 43 for null, and wraps silently on int overflow. Items that are equal
     * here hash alike as long as the nested types keep their own equals and hashCode consistent.
     * Example: if isToShowTitleSuggestedStore is true, result becomes 1 * 59 + 79 = 138, and if
     * the next flag is false it becomes 138 * 59 + 97 = 8239.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isToShowTitleSuggestedStore ? 79 : 97);
        result = result * PRIME + (this.isToShowSuggestedStore ? 79 : 97);
        result = result * PRIME + (this.isToShowTopBanner ? 79 : 97);
        result = result * PRIME + (this.isToShowTopTags ? 79 : 97);
        result = result * PRIME + (this.isToShowTitleVerticalStore ? 79 : 97);
        result = result * PRIME + (this.isToShowVerticalStore ? 79 : 97);

        result = result * PRIME + (this.isShowMoreButton ? 79 : 97);
        result = result * PRIME + (this.isToVisibleShowMoreButton ? 79 : 97);
        result = result * PRIME + (this.isShowLessButton ? 79 : 97);
        result = result * PRIME + (this.isToVisibleShowLessButton ? 79 : 97);

        result = result * PRIME + (this.isViewHideOrShow ? 79 : 97);
        result = result * PRIME + (this.isViewHide ? 79 : 97);

        result = result * PRIME + (this.isToApplyBottomMargin ? 79 : 97);
        // Boxed from the mapped int, so a null id hashes as Integer 0, never as the null constant
        // 43.
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        result = result * PRIME + (this.getViewAll() ? 79 : 97);
        result = result * PRIME + (this.getIsSponsored() ? 79 : 97);
        // The mapped int is added directly, so a missing type adds 0, exactly as a type of 0 does.
        result = result * PRIME + this.getTopImageType();
        final Object $businessId = this.businessId;
        result = result * PRIME + ($businessId == null ? 43 : $businessId.hashCode());
        result = result * PRIME + this.getMaxRows();
        final Object $stores = this.stores;
        result = result * PRIME + ($stores == null ? 43 : $stores.hashCode());
        final Object $name = this.name;
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $title = this.title;
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $backgroundColor = this.backgroundColor;
        result = result * PRIME + ($backgroundColor == null ? 43 : $backgroundColor.hashCode());
        final Object $elementType = this.getElementType();
        result = result * PRIME + ($elementType == null ? 43 : $elementType.hashCode());
        final Object $backgroundImage = this.backgroundImage;
        result = result * PRIME + ($backgroundImage == null ? 43 : $backgroundImage.hashCode());
        final Object $topImage = this.topImage;
        result = result * PRIME + ($topImage == null ? 43 : $topImage.hashCode());
        final Object $image = this.image;
        result = result * PRIME + ($image == null ? 43 : $image.hashCode());
        final Object $businessType = this.businessType;
        result = result * PRIME + ($businessType == null ? 43 : $businessType.hashCode());
        final Object $store = this.store;
        result = result * PRIME + ($store == null ? 43 : $store.hashCode());
        final Object $mainPageBanners = this.mainPageBanners;
        result = result * PRIME + ($mainPageBanners == null ? 43 : $mainPageBanners.hashCode());
        final Object $tags = this.tags;
        result = result * PRIME + ($tags == null ? 43 : $tags.hashCode());
        final Object $pairOfStore = this.pairOfStore;
        result = result * PRIME + ($pairOfStore == null ? 43 : $pairOfStore.hashCode());
        final Object $pairOfStoreDummy = this.pairOfStoreDummy;
        result = result * PRIME + ($pairOfStoreDummy == null ? 43 : $pairOfStoreDummy.hashCode());
        return result;
    }

    /**
     * Builds a one-line dump of every field, using getters where they exist. A null id, count,
     * flag or image type prints as 0 or false, a null element type prints as nothing after its
     * label, and other nulls print as null.
     */
    @Override
    public String toString() {
        return "CategoriesItem(id=" + this.getId() + ", viewAll=" + this.getViewAll() + ", stores=" + this.getStores() + ", name=" + this.getName() + ", title=" + this.getTitle() + ", backgroundColor=" + this.getBackgroundColor() + ", elementType=" + this.getElementType() + ", isSponsored=" + this.getIsSponsored() + ", backgroundImage=" + this.getBackgroundImage() + ", topImage=" + this.getTopImage() + ", topImageType=" + this.getTopImageType() + ", image=" + this.getImage() + ", businessId=" + this.businessId + ", businessType=" + this.businessType + ", isToShowTitleSuggestedStore=" + this.isToShowTitleSuggestedStore + ", isToShowSuggestedStore=" + this.isToShowSuggestedStore + ", storesItem=" + this.getStore() + ", isToShowTopBanner=" + this.isToShowTopBanner + ", mainPageBanners=" + this.getMainPageBanners() + ", isToShowTopTags=" + this.isToShowTopTags + ", tags=" + this.getTags() + ", maxRows=" + this.getMaxRows() +
                ", isToShowTitleVerticalStore=" + this.isToShowTitleVerticalStore +
                ", isToShowVerticalStore=" + this.isToShowVerticalStore + ", pairOfStore=" + this.getPairOfStore() +
                ", pairOfStoreDummy=" + this.getPairOfStoreDummy() + ", isShowMoreButton=" + this.isShowMoreButton() + ", isToVisibleShowMoreButton=" + this.isToVisibleShowMoreButton() + ", isShowLessButton=" + this.isShowLessButton() + ", isToVisibleShowLessButton=" + this.isToVisibleShowLessButton() + ", isViewHideOrShow=" + this.isViewHideOrShow() + ", isViewHide=" + this.isViewHide() + ", isToApplyBottomMargin=" + this.isToApplyBottomMargin() + ")";
    }

    public boolean isShowLessButton() {
        return isShowLessButton;
    }

    public boolean isShowMoreButton() {
        return isShowMoreButton;
    }
}
