/*
 * Empty type handed to product view holders as their action listener.
 */
package app.market.productholder;

public interface ProductActionListener {
}
