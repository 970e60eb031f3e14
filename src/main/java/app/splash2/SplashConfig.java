/*
 * Holds the splash settings that Gson fills from the serialized names splashFile, fromTime and
 * toTime. It decides whether a splash file is set and whether today falls inside its display
 * window. Dates are day-precision strings in the dd-MM-yyyy form, compared against the device
 * clock in its default time zone.
 */
package app.splash2;

import android.text.TextUtils;

import app.util.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SplashConfig {


    @SerializedName("splashFile")
    private String splashFileUrl;

    @SerializedName("fromTime")
    private String fromTime;

    @SerializedName("toTime")
    private String toTime;

    public String getSplashFileUrl() {
        return splashFileUrl;
    }

    //checks whether the date now is between from date and to date
    public boolean isWithinDateRange() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {
            if (fromTime != null && toTime != null) {
                // Empty strings count as no window, so the check fails without a parse error being
                // reported.
                if (TextUtils.isEmpty(fromTime) || TextUtils.isEmpty(toTime))
                    return false;
                Date fromDate = dateFormat.parse(fromTime);

                Date toDate = dateFormat.parse(toTime);

                if (fromDate != null && toDate != null) {

                    //end at the end of the day included
                    Calendar endOfDay = Calendar.getInstance();
                    endOfDay.setTime(toDate);
                    // The parsed end date is midnight at the start of that day. Moving it to
                    // 23:59:59 makes the end day inclusive, so a fromTime and toTime naming the
                    // same day cover that whole day.
                    endOfDay.set(Calendar.HOUR_OF_DAY, 23); //last hour of the day
                    endOfDay.set(Calendar.MINUTE, 59); //last minute of the hour
                    endOfDay.set(Calendar.SECOND, 59); //last second of the minute


                    toDate = endOfDay.getTime();

                    Date now = new Date();

                    return (now.equals(fromDate) || now.after(fromDate)) && (now.equals(toDate) || now.before(toDate));

                } else {
                    AppUtils.reportNonFatalOwner(this, new ParseException(String.format("Error parsing: fromDate = %s, toDate = %s", fromDate, toDate), 0));
                }
            }
        } catch (ParseException e) {
            AppUtils.reportNonFatalOwner(this, e);
        }
        return false;
    }

    public boolean hasSplashFile() {
        // A URL made only of whitespace counts as absent.
        return splashFileUrl != null && !splashFileUrl.trim().isEmpty();
    }

    public static SplashConfig instance;
}
