/*
 * Empty public class with no fields or methods; it only declares a type.
 */
package app.util.stub;

public class PlaceholderStub {
}
