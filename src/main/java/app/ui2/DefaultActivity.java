package app.ui2;

import app.meal.MealParser;

/**
 * Adds nothing, so all behaviour comes from MealParser.
 */
public class DefaultActivity extends MealParser {
}
