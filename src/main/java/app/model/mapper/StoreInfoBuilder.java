/*
 * A static wrapper that cannot be instantiated: buildStoreInfo passes the store straight to
 * AppUtils.getStoreStatusDetails and returns its result unchanged, with no caching or checks.
 */
package app.model.mapper;

import app.model.api.StoreStatusDetails;
import app.model.api.StoresItem;
import app.util.AppUtils;

/**
 * Sums up a store row for the analytics events (status, rating, discount and pickup labels); the
 * work is AppUtils.getStoreStatusDetails.
 */
public final class StoreInfoBuilder {
    private StoreInfoBuilder() {
    }

    public static StoreStatusDetails buildStoreInfo(StoresItem store) {
        return AppUtils.getStoreStatusDetails(store);
    }
}
