/*
 * Serializable holder of a tag's id, name and image, built with all arguments or empty. @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.melvalin.client.model.search.list;

import androidx.annotation.Keep;

import app.model.api.OldMarketImageUrls;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * A home tag offered as a category chip on the search screen.
 */
@Keep
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class RecentSearchCategory implements Serializable {
    private int id;
    private String name;
    private OldMarketImageUrls image;
}
