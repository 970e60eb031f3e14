/*
 * Plain data for one meal add-on: per-language names, prices held as strings, group and type
 * numbers, amount limits, and selection and availability flags; Lombok writes the accessors.
 */
package com.melvalin.client.model;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;

/**
 * An add-on of a meal as the search screen parses it from "mealContent".
 */
@Getter
@Setter
public class MealContent {
    public String id;
    public String name;
    public String nameAr;
    public String nameHe;
    public String nameEn;
    public String nameFr;
    public String image;
    public String price;
    public String originalPrice;
    public String unavailabilityReason;
    public String amountablePricesJson;
    public int priority;
    public int group;
    public int mealContentType;
    public int defaultAmount;
    public int maxAmount;
    public int selectedAmount;
    public int amount;
    public boolean cocaColaBrand;
    public boolean hideExtra;
    public boolean hide;
    public boolean unavailable;
    public boolean nonModifiable;
    public boolean pizza;
    public boolean selected;
    public boolean defaultSelected;
    public ArrayList<AmountablePrice> amountablePrices;
    public ArrayList<SizeOption> sizeOptions;

    /**
     * Availability and hidden state are read through these two methods, which invert unavailable
     * and return hide as stored.
     */
    public boolean isAvailable() {
        return !unavailable;
    }

    public boolean isHidden() {
        return hide;
    }
}
