// Stand-in for the B4A DateTime keyword (anywheresoftware.b4a.keywords.DateTime): process-wide date/time formats.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";
    private static String timeFormat = "HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /** The elapsed-time clock when this process started: what the phone's clock has moved by since then. */
    private static final long ELAPSED_AT_START = android.os.SystemClock.elapsedRealtime();

    /**
     * The phone's wall clock. Under the Robolectric host the elapsed-time clock moves only when the host lets time
     * pass, while real time goes on by itself: the phone's clock is real time plus what the host let pass.
     */
    public static long getNow() {
        return System.currentTimeMillis() + android.os.SystemClock.elapsedRealtime() - ELAPSED_AT_START;
    }

    public static String getDateFormat() {
        return dateFormat;
    }

    public static void setDateFormat(String pattern) {
        format(pattern);
        dateFormat = pattern;
    }

    public static String getTimeFormat() {
        return timeFormat;
    }

    public static void setTimeFormat(String pattern) {
        format(pattern);
        timeFormat = pattern;
    }

    public static String Date(long ticks) {
        return format(dateFormat).format(new Date(ticks));
    }

    public static String Time(long ticks) {
        return format(timeFormat).format(new Date(ticks));
    }

    /** Parses with the current DateFormat; text that does not parse throws. */
    public static long DateParse(String date) throws ParseException {
        return format(dateFormat).parse(date).getTime();
    }

    /** Parses the date (DateFormat) and the time (TimeFormat) as one instant. */
    public static long DateTimeParse(String date, String time) throws ParseException {
        return format(dateFormat + " " + timeFormat).parse(date + " " + time).getTime();
    }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
