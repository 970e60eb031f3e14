/*
 * Holds the checkout fragment as a LocationPermissionCallback and declares nothing beyond its
 * constructor.
 */
package app.checkout;

import app.permission.dialog.LocationPermissionCallback;

public class CheckoutRef implements LocationPermissionCallback {

    public final CheckoutFragment fragment;

    public CheckoutRef(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

}
