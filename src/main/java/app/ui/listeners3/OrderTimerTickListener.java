/*
 * Rewrites a chronometer's text on each tick with the time since its base, as HH:MM:SS or, under
 * one hour, as MM:SS, with each part padded to two digits.
 */
package app.ui.listeners3;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

public final class OrderTimerTickListener implements Chronometer.OnChronometerTickListener {
    public final FragmentDeliveriesCurrentOrders fragment;
    public final String maxMinutes;

    public OrderTimerTickListener(FragmentDeliveriesCurrentOrders fragment, String orderId) {
        this.fragment = fragment;
        this.maxMinutes = null;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        FragmentDeliveriesCurrentOrders fragment = this.fragment;
        String maxMinutes = this.maxMinutes;
        // The chronometer base is on the elapsedRealtime clock, so the difference is the elapsed
        // milliseconds.
        long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
        // Worked example: 3,725,000 ms gives 1 hour and a 125,000 ms remainder, which is 2 minutes
        // and 5 seconds, shown as 01:02:05.
        int hours = (int) (elapsed / 3600000L);
        long remainder = elapsed - 3600000 * hours;
        int minutes = (int) remainder / 60000;
        // The integer divisions truncate, so 1,999 ms still shows as 00:01.
        int seconds = (int) (remainder - 60000 * minutes) / 1000;
        StringBuilder hoursBuilder = new StringBuilder();
        // Values below 10 get a leading zero; larger values are appended as they are, so 100 hours
        // or more shows three digits.
        if (hours < 10) {
            hoursBuilder.append("0");
            hoursBuilder.append(hours);
        } else {
            hoursBuilder.append(hours);
            hoursBuilder.append("");
        }
        String hoursText = hoursBuilder.toString();
        StringBuilder minutesBuilder = new StringBuilder();
        if (minutes < 10) {
            minutesBuilder.append("0");
            minutesBuilder.append(minutes);
        } else {
            minutesBuilder.append(minutes);
            minutesBuilder.append("");
        }
        String minutesText = minutesBuilder.toString();
        StringBuilder secondsBuilder;
        if (seconds < 10) {
            secondsBuilder = new StringBuilder();
            secondsBuilder.append("0");
            secondsBuilder.append(seconds);
        } else {
            secondsBuilder = new StringBuilder();
            secondsBuilder.append(seconds);
            secondsBuilder.append("");
        }
        // For a base in the future, say elapsed -5,000 ms, hours and minutes are 0 but seconds is
        // -5 and is padded to 0-5, so the tick changes nothing on screen.
        String secondsText = secondsBuilder.toString();
        // A negative elapsed time shows up as "0-..."; such ticks are skipped
        if (!hoursText.startsWith("0-") && !minutesText.startsWith("0-") && !secondsText.startsWith("0-")) {
            // Hours of 00 mean under one hour, so 125,000 ms shows as 02:05; any other hour value
            // gets the full form.
            if (!hoursText.equalsIgnoreCase("0") && !hoursText.equalsIgnoreCase("00")) {
                chronometer.setText(ViewHelper.concat(hoursText, ":", minutesText, ":", secondsText));
            } else {
                chronometer.setText(minutesText + ":" + secondsText);
            }
            if (maxMinutes != null && !maxMinutes.equalsIgnoreCase("")) {
                int totalSeconds = Integer.parseInt(maxMinutes) * 60;
                int secondsPart = totalSeconds % 60;
                int totalMinutes = totalSeconds / 60;
                int minutesPart = totalMinutes % 60;
                // Limit and elapsed time are compared as "hours.minutes" numbers
                double limit = Double.parseDouble(totalMinutes / 60 + "." + minutesPart);
                double current = Double.parseDouble(hoursText + "." + minutesText);
                String baseUrl = AppUtils.baseUrl;
                if (current <= limit) {
                    fragment.txtOrderTime.setTextColor(fragment.getResources().getColor(R.color.quantum_googgreen));
                } else {
                    fragment.txtOrderTime.setTextColor(fragment.getResources().getColor(R.color.colorPrimary));
                }
            }
        }
    }
}
