/*
 * Holds two lists, display times and UTC times, both created empty and never reassigned.
 */
package app.altaza.timeschedule.ui;

import java.util.ArrayList;

public class ScheduleOptions {
    public final ArrayList<String> displayTimes  = new ArrayList<>();
    public final ArrayList<String> utcTimes = new ArrayList<>();
}
