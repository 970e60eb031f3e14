/*
 * Runnable whose run ends the whole process with exit status 0 through Runtime.exit.
 */
package app.util;

public final /* synthetic */ class ExitRunnable implements Runnable {
    public static final /* synthetic */ ExitRunnable INSTANCE = new ExitRunnable();

    @Override
    public final void run() {
        String tag = AppUtils.TAG;
        Runtime.getRuntime().exit(0);
    }
}
