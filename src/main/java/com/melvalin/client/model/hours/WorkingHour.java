/*
 * Plain data holder for one day's opening hours. The hours are kept as strings and never parsed.
 */
package com.melvalin.client.model.hours;

import lombok.Getter;
import lombok.Setter;

/**
 * A store's opening hours on one day.
 */
@Getter
@Setter
public class WorkingHour {
    public String day;
    public String fromHour;
    public String toHour;
}
