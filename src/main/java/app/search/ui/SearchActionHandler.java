/*
 * Empty interface that search click listeners use as the type of their host.
 */
package app.search.ui;

public interface SearchActionHandler {
}
