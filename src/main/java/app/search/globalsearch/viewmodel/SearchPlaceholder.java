/*
 * Declares an empty class with no fields or methods.
 */
package app.search.globalsearch.viewmodel;

public class SearchPlaceholder {
}
