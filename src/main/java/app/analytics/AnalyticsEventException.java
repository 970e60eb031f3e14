package app.analytics;

/**
 * Thrown when logging an {@link AnalyticsEvent} fails.
 */
public class AnalyticsEventException extends Exception {

    public final String eventName;

    /**
     * @param eventName The name of the event that this exception is thrown from
     * @param message The message string to pass
     */
    public AnalyticsEventException(final String eventName, final String message) {
        super(message);
        this.eventName = eventName;
    }

    /**
     * Prefixes the event name: eventName "checkout" with message "failed" gives "Event:
     * checkout\nfailed".
     */
    @Override
    public String getMessage() {
        return new StringBuilder().append("Event: ").append(eventName).append("\n").append(super.getMessage()).toString();
    }
}
