/*
 * Mutable generic box holding a value and a separate boolean flag.
 */
package app.util2;

public class ValueHolder<T> {
    public T value;
    public boolean hasValue;
}
