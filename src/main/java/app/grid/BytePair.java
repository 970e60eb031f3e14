/*
 * Holds two byte arrays together; the constructor keeps the given references without copying the
 * arrays.
 */
package app.grid;

public final class BytePair {
    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
