/*
 * Empty type used for the dialog's callback field. The listeners cast it to CheckoutRef.
 */
package app.permission.dialog;

public interface LocationPermissionCallback {
}
