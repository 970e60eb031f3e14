/*
 * Generic single-method callback that receives one value of type T through accept.
 */
package app.util;

public interface ValueCallback<T> {
    void accept(T t);
}
