/*
 * Holds a single double price; Lombok generates its getter and setter.
 */
package com.melvalin.client.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One price of an amountable meal content (MealContentType 2); the level it belongs to is not kept.
 */
@Getter
@Setter
public class AmountablePrice {
    public double price;
}
