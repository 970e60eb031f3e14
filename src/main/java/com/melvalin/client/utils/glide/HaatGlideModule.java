package com.melvalin.client.utils.glide;

import android.content.Context;

import g.d.a.e_2;
import g.d.a.i_2;
import g.d.a.o.n.g_2;
import g.d.a.o.n.n_2;
import g.d.a.o.n.o_2;
import g.d.a.o.n.p_2;
import g.d.a.o.n.r_2;

import java.io.InputStream;

public class HaatGlideModule extends g.d.a.q.a {

    @Override
    public void b(Context context, e_2 glide, i_2 registry) {
        StringUrlLoader.StringUrlLoaderFactory factory = new StringUrlLoader.StringUrlLoaderFactory();
        p_2 loaderRegistry = registry.a;
        // The registry lock is taken before the multi-factory lock. Keep that order wherever both
        // are held.
        synchronized (loaderRegistry) {
            r_2 multiFactory = loaderRegistry.a;
            synchronized (multiFactory) {
                // Inserted at the front so this loader is tried before the defaults
                r_2.b_2 entry = new r_2.b_2<>(String.class, InputStream.class, factory);
                multiFactory.c.add(0, entry);
            }
            // This clear runs only after the new entry is in the list, and while the outer lock is
            // still held.
            loaderRegistry.b.a.clear();
        }
    }

    /**
     * Loader for String models that delegates to the loader registered for {@link g_2}.
     */
    public static class StringUrlLoader extends g.d.a.o.n.y.a {
        /**
         * The factory for {@link StringUrlLoader}s.
         */
        public static class StringUrlLoaderFactory implements o_2<String, InputStream> {

            @Override
            public n_2<String, InputStream> b(r_2 multiFactory) {
                // Each call creates a new loader around the one multiFactory returns for g_2
                // models to InputStream.
                return new StringUrlLoader(multiFactory.b(g_2.class, InputStream.class));
            }
        }

        public StringUrlLoader(n_2<g_2, InputStream> uriLoader) {
            super(uriLoader);
        }

        // Every String model is accepted.
        @Override
        public boolean a(Object model) {
            return true;
        }

    }
}
