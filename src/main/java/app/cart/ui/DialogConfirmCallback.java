/*
 * Single-method callback that the action listeners call after they dismiss their dialog.
 */
package app.cart.ui;

public interface DialogConfirmCallback {
    void onConfirm();
}
