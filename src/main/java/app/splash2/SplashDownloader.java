/*
 * Runnable that copies the splash file from its configured URL into the given cache file, run on
 * SplashManager's executor. It raises the shared SplashManager.downloading flag while it works, so
 * prepare skips starting another download. It lowers the flag on success and on an I/O or security
 * failure.
 */
package app.splash2;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class SplashDownloader implements Runnable{
    public final SplashConfig config;
    public final File file;

    public SplashDownloader(SplashConfig config, File file) {
        this.config = config;
        this.file = file;
    }

    @Override
    public final void run() {
        SplashConfig config = this.config;
        File file = this.file;

        try {
            SplashManager.downloading = true;
            // A malformed URL throws MalformedURLException, which is an IOException, so it takes
            // the failure path below.
            URL url = new URL(config.getSplashFileUrl());
            InputStream inputStream = url.openStream();
            DataInputStream dataInputStream = new DataInputStream(inputStream);

            byte[] buffer = new byte[1024];

            int length;

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Copies in 1 KB chunks until read reports the end of the stream.
            while ((length = dataInputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.close();
            dataInputStream.close();
            SplashManager.downloading = false;
        } catch(IOException | SecurityException e) {
            app.util.AppUtils.logNonFatal(SplashManager.class.getCanonicalName(), e);
            // Remove any partial file so a later prepare() downloads it again.
            file.delete();
            SplashManager.downloading = false;
        }
    }
}
