/*
 * An empty marker interface; it declares no methods or constants.
 */
package app.market.marker;

public interface CategoryMarker {}
