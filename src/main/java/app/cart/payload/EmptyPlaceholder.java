/*
 * Declares an empty class with no fields or methods.
 */
package app.cart.payload;

public class EmptyPlaceholder {
}
