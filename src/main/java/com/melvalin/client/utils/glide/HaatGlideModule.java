package com.melvalin.client.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class HaatGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        StringUrlLoader.StringUrlLoaderFactory factory = new StringUrlLoader.StringUrlLoaderFactory();
        // Inserted at the front so this loader is tried before the defaults
        registry.prepend(String.class, InputStream.class, factory);
    }

    /**
     * Loader for String models that delegates to the loader registered for {@link GlideUrl}.
     */
    public static class StringUrlLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader {
        /**
         * The factory for {@link StringUrlLoader}s.
         */
        public static class StringUrlLoaderFactory implements ModelLoaderFactory<String, InputStream> {

            @Override
            public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
                // Each call creates a new loader around the one multiFactory returns for GlideUrl
                // models to InputStream.
                return new StringUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
            }

            @Override
            public void teardown() {
            }
        }

        public StringUrlLoader(ModelLoader<GlideUrl, InputStream> uriLoader) {
            super(uriLoader);
        }

        // Every String model is accepted.
        @Override
        public boolean handles(Object model) {
            return true;
        }

        // The String model is the url itself.
        @Override
        protected String getUrl(Object model, int width, int height, com.bumptech.glide.load.Options options) {
            return (String) model;
        }

    }
}
