/*
 * Plain enum with three constants and no fields or methods of its own.
 */
package com.melvalin.client.activity.globalsearch;

/**
 * Which home tab opened the global search; passed in the search bundle, so Serializable.
 */
public enum GlobalSearchNavigationType implements java.io.Serializable {
    DEFAULT,
    FROM_RESTAURANT,
    FROM_MARKET
}
