/*
 * Gson fills this from the product search. Lombok adds only getters, but the fields stay public
 * and writable. A product may carry several images, and separate flags mark it out of stock or
 * unavailable.
 */
package com.melvalin.client.model.market;

import app.localized.LocalizedText;

import lombok.Getter;

import java.util.List;

/**
 * A market product as the product search returns it (filled by Gson).
 */
@Getter
public class MarketProduct {
    public int id;
    public int marketId;
    public double price;
    public LocalizedText localizedNames;
    public LocalizedText localizedTitles;
    public List<ProductImage> images;
    public boolean outOfStock;
    public boolean unavailable;
}
