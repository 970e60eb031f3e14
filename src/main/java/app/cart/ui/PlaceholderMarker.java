/*
 * Empty class with no fields, methods or behaviour.
 */
package app.cart.ui;

public class PlaceholderMarker {
}
