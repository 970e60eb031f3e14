/*
 * Implementers handle each outcome in its own method; nothing is passed in, so a callback cannot
 * tell which permission it concerns.
 */
package app.permissions;

/**
 * Result of a runtime permission request made through MealParser (requestAppPermissions,
 * checkPermissions, askPermissions).
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();

    /** The user chose "don't ask again": the system no longer shows the prompt. */
    void onPermanentlyDenied();
}
