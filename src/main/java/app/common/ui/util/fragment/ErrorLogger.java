/*
 * Both methods pass the owner and exception unchanged to AppUtils.reportNonFatalOwner;
 * logException is only another name for logExceptionFor.
 */
package app.common.ui.util.fragment;

import app.util.AppUtils;

/**
 * Reports a caught exception as a non-fatal, tagged with the class of the object it happened in.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logExceptionFor(Object owner, Exception e) {
        AppUtils.reportNonFatalOwner(owner, e);
    }

    public static void logException(Object owner, Exception e) {
        logExceptionFor(owner, e);
    }
}
