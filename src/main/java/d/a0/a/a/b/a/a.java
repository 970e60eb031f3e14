/*
 * Mutable holder of two public fields, a j0 and an Object.
 */
package d.a0.a.a.b.a;

import m.a.j0;

public final class a {
    public j0 a;
    public Object b;
}
