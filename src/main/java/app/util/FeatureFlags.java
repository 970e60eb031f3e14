/*
 * Process-wide static booleans with no locking, shared by every screen that reads or sets them.
 * Each field starts false, as Java defaults boolean fields, and changes only when some caller
 * assigns it. The class has no instances, so the flags are reached only through the class name.
 */
package app.util;

/**
 * Switches that the ordering checks read. MarketDetailsActivity sets the schedule-order ones from
 * the market's details; the others stay off, so the normal open/closed checks apply.
 */
public final class FeatureFlags {
    public static boolean isResumed;
    public static boolean supportScheduleOrder;
    public static boolean canReceiveScheduleOrder;

    public static boolean useScheduleRules;
    public static boolean isMarketOpen;
    public static boolean isMarketAcceptingOrders;

    public static boolean orderingEnabled;
    public static boolean deliveryEnabled;
    public static boolean pickupEnabled;

    public static boolean enabled;
    public static boolean active;
    public static boolean confirmed;

    public static boolean isDeveloperMode;
    public static boolean isTestUser;
    public static boolean ignoreWorkingHours;

    public static boolean isOpenOverride;
    public static boolean isTimeOverride;
    public static boolean isDayOverride;

    /**
     * A private constructor means no instance can be made, so every flag is shared process-wide.
     */
    private FeatureFlags() {
    }
}
