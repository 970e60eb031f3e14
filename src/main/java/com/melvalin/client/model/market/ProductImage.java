/*
 * Plain holder of one product image URL and its blurHash string.
 */
package com.melvalin.client.model.market;

import lombok.Getter;

/**
 * An image of a market product.
 */
@Getter
public class ProductImage {
    public String url;
    public String blurHash;
}
