/*
 * Runnable queued by AnalyticsEvent.postLogEvent; it runs logEvent2 and passes any
 * AnalyticsEventException, with the event, to AppUtils.reportNonFatalOwner.
 */
package app.analytics;

public final class LogEventTask implements Runnable {
    public final AnalyticsEvent event;

    public LogEventTask(AnalyticsEvent event) {
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            event.logEvent2();
        } catch (AnalyticsEventException exception) {
            app.util.AppUtils.reportNonFatalOwner(event, exception);
        }
    }
}
