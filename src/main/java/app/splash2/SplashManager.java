/*
 * Caches a remote Lottie splash animation and plays it when it is due. When the file is missing,
 * prepare starts a background download into the app cache on a single-thread executor, guarded by
 * the static downloading flag. loadAnimation plays the cached file only when it exists and today
 * is inside the configured window. In every other case it calls the callback with null instead; a
 * successful play does not call it.
 */
package app.splash2;

import android.content.Context;
import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;

import app.util.AppUtils;
import app.util.ValueCallback;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import okio.Okio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSource;

public class SplashManager {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static boolean downloading = false;

    public static void prepare(Context context, SplashConfig splashConfig) {
        if (downloading)
            return;
        if (splashConfig != null && splashConfig.hasSplashFile()) {
            File cacheFile = getSplashCacheFile(context, splashConfig);
            if (cacheFile == null)
                return;
            // An existing file is reused without checking for a newer copy.
            if (!cacheFile.exists()) {
                executor.execute(new SplashDownloader(splashConfig, cacheFile));
            }
        }
    }

    public static File getSplashCacheFile(Context context, SplashConfig splashConfig) {
        Uri splashFile = Uri.parse(splashConfig.getSplashFileUrl());

        File dir = new File(context.getCacheDir(), "haatSplash");
        boolean dirReady = dir.exists() || dir.mkdirs();
        if (dirReady) {
            // The cache name is the URL's last path segment, so a URL ending in /anim/splash.json
            // is stored as haatSplash/splash.json, and two URLs with the same final segment share
            // one file.
            return new File(dir, splashFile.getLastPathSegment());
        }
        return null;

    }

    public static void loadAnimation(SplashConfig splashConfig, LottieAnimationView animationView, ValueCallback<Void> callback) {

        if (splashConfig == null || !splashConfig.hasSplashFile()) {
            callback.accept(null);
            return;
        }

        File cacheAnimation = getSplashCacheFile(animationView.getContext(), splashConfig);
        if (cacheAnimation == null) {
            callback.accept(null);
            return;
        } else if (!cacheAnimation.exists()) {
            // A missing file starts a download only when the network is up, and this launch still
            // goes without the animation. The date window is not checked before downloading.
            if (AppUtils.isNetworkAvailable(animationView.getContext())) {
                prepare(animationView.getContext(), splashConfig);
            }
            callback.accept(null);
            return;
        } else if (!splashConfig.isWithinDateRange()) {
            callback.accept(null);
            return;
        }

        //now we have the json file

        try {
            InputStream inputStream = new BufferedInputStream(new FileInputStream(cacheAnimation), 1024);
            BufferedSource source = Okio.buffer(Okio.source(inputStream));

            // Parsing runs synchronously on the calling thread; a null value means the JSON did
            // not yield a composition.
            LottieComposition composition = LottieCompositionFactory.fromJsonReaderSync(JsonReader.of(source), cacheAnimation.getName()).getValue();
            if (composition != null) {
                animationView.setComposition(composition);
                animationView.playAnimation();
            } else {
                callback.accept(null);
            }
        } catch (FileNotFoundException e) {
            app.util.AppUtils.logNonFatal(SplashManager.class.getCanonicalName(), e);
            callback.accept(null);
        }

    }


}
