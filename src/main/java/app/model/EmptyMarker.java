/*
 * Declares no fields and no methods; it has only the default constructor.
 */
package app.model;

public class EmptyMarker {
}
