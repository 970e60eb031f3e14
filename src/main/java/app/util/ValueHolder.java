/*
 * Three identical generic classes, each holding one final value. The interface declares no methods
 * and only gives them a common type.
 */
package app.util;

public interface ValueHolder<T> {
    class ValueBox<T> implements ValueHolder<T> {
        public final T value;
        public ValueBox(T value) { this.value = value; }
    }

    class ValueWrapper<T> implements ValueHolder<T> {
        public final T value;
        public ValueWrapper(T value) { this.value = value; }
    }

    class ValueCarrier<T> implements ValueHolder<T> {
        public final T value;
        public ValueCarrier(T value) { this.value = value; }
    }
}
