/*
 * Re-renders a date string from pattern1 into pattern2 using US locale formatting. Null, empty or
 * unparseable input yields an empty string, and parse errors are reported as non-fatal.
 */
package app.util.dates;

import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateConverter
{
    public static String reformatDate(String dateStr, String pattern1, String pattern2)
    {
        try
        {
            if (dateStr != null && !dateStr.isEmpty())
            {
                SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1, Locale.US);
                SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2, Locale.US);

                // Both formatters use the default time zone, so the time shifts only when pattern1
                // parses an explicit zone from the string.
                sdf2.setTimeZone(TimeZone.getDefault());

                Date date = sdf1.parse(dateStr);

                if (date != null) return sdf2.format(date);
            }
        }
        catch (Exception e)
        {
            AppUtils.reportNonFatal(DateConverter.class.getCanonicalName(), e);
        }

        return "";
    }
}
