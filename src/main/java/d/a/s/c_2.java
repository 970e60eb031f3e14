package d.a.s;

import android.annotation.SuppressLint;

/**
 * @param <I> type of the input passed to {@link #a}.
 */
public abstract class c_2<I> {

    /**
     * The nullability of input is left unstated, so implementations should handle null.
     */
    public abstract void a(@SuppressLint("UnknownNullness") I input,
            d.k.b.c_2 options);

    public abstract void b();
}
