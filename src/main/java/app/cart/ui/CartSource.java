/*
 * Empty marker type; CartConfirmListener casts its instances to CartItemCallback.
 */
package app.cart.ui;

public interface CartSource {
}
