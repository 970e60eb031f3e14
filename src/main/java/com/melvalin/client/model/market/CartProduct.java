/*
 * Mutable holder of the product fields the cart passes on. Unlike MarketProduct it has setters and
 * a plain name beside the localized names.
 */
package com.melvalin.client.model.market;

import app.localized.LocalizedText;

import lombok.Getter;
import lombok.Setter;

/**
 * The cart's view of a market product, handed to the product dialog.
 */
@Getter
@Setter
public class CartProduct {
    public int id;
    public int marketId;
    public double price;
    public String name;
    public LocalizedText localizedNames;
}
