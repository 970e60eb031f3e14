/*
 * Three plain strings, with no parsing or checks here.
 */
package app.model;

/**
 * One serving window of a meal: the day and the hours it can be ordered in (checked through
 * AppUtils.isServingTimeValid before the meal goes to the cart).
 */
public class ServingTime {
    public String day, startTime, endTime;
}
