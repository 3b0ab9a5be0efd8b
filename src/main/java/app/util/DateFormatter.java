/*
 * All output goes through two private format methods, one for timestamp text and one for a long
 * count of seconds. The many public names are thin wrappers that only choose a pattern. Formatting
 * uses Locale.CHINA and the device's default time zone. The weekday and today/tomorrow helpers
 * parse yyyy-MM-dd text back into a Calendar and compare it against local midnight.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the server's timestamps for display. A timestamp comes as text or a number; with
 * {@code seconds} true it counts seconds (the server's unit), otherwise milliseconds.
 */
public class DateFormatter {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    /**
     * The array is indexed by Calendar.DAY_OF_WEEK minus 1, since Calendar counts Sunday as 1
     * through Saturday as 7.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String timestamp, boolean seconds, String pattern) {
        long time;
        try {
            // Surrounding spaces are trimmed first. With seconds true, "60" becomes 60000 ms.
            time = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException | NullPointerException e) {
            // Text that is not a whole number comes back unchanged, so an already formatted date
            // passes straight through, and null gives "".
            return timestamp == null ? "" : timestamp;
        }
        // A new SimpleDateFormat is built per call because that class is not thread-safe, so no
        // instance is ever shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds ? time * 1000 : time));
    }

    private static String format(long seconds, String pattern) {
        // The long overloads always treat their input as seconds.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String format(String timestamp, boolean seconds) {
        return format(timestamp, seconds, DATE_TIME);
    }

    public static String format(long seconds) {
        return format(seconds, DATE_TIME);
    }

    /** yyyy-MM-dd HH:mm:ss, the form the pay requests send as requestTimestamp. */
    public static String formatTimestamp(String timestamp, boolean seconds) {
        return format(timestamp, seconds, DATE_TIME);
    }

    public static String formatTimestamp(long seconds) {
        return format(seconds, DATE_TIME);
    }

    public static String formatCreateTime(String timestamp, boolean seconds) {
        return format(timestamp, seconds, DATE_TIME);
    }

    public static String formatCreateTime(long seconds) {
        return format(seconds, DATE_TIME);
    }

    /** yyyy-MM-dd: lists group their rows by this text. */
    public static String formatDate(String timestamp, boolean seconds) {
        return format(timestamp, seconds, DATE);
    }

    public static String formatDay(String timestamp, boolean seconds) {
        return format(timestamp, seconds, DATE);
    }

    public static String formatDayHeader(String timestamp, boolean seconds) {
        return format(timestamp, seconds, DATE);
    }

    /** HH:mm:ss */
    public static String formatTime(String timestamp, boolean seconds) {
        return format(timestamp, seconds, "HH:mm:ss");
    }

    public static String formatTime(long seconds) {
        return format(seconds, "HH:mm:ss");
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDateTime(String timestamp, boolean seconds) {
        return format(timestamp, seconds, DATE_MINUTE);
    }

    public static String formatBeginTime(String timestamp, boolean seconds) {
        return format(timestamp, seconds, DATE_MINUTE);
    }

    /** HH:mm, for a match row under its date header. */
    public static String formatStartTime(String timestamp, boolean seconds) {
        return format(timestamp, seconds, "HH:mm");
    }

    /** " HH:mm ", set between a date and a weekday. */
    public static String formatTimeOfDay(long seconds) {
        return " " + format(seconds, "HH:mm") + " ";
    }

    /** " 星期X" for a timestamp in seconds, to follow a date. */
    public static String formatWeekDay(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        // This uses the device's time zone, matching the formatted text.
        return " " + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "星期X" for a yyyy-MM-dd date; "" when the text is no such date. */
    public static String formatWeekday(String date) {
        Calendar calendar = parseDate(date);
        return calendar == null ? "" : WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** " 今天", " 明天" or " 昨天" for a yyyy-MM-dd date that is one of those days, else "". */
    public static String formatDaySuffix(String date) {
        Calendar calendar = parseDate(date);
        if (calendar == null) {
            return "";
        }
        // Both values are local midnights, so the difference counts days: tomorrow's midnight
        // minus today's is 86400000 ms, which divides to 1.
        long days = (calendar.getTimeInMillis() - getTodayZero()) / (24 * 3600 * 1000L);
        if (days == 0) {
            return " 今天";
        } else if (days == 1) {
            return " 明天";
        } else if (days == -1) {
            return " 昨天";
        }
        return "";
    }

    /**
     * How long ago an article came out: 刚刚 under a minute, N分钟前 under an hour, N小时前 under a
     * day, then its date.
     */
    public static String formatPublishTime(long seconds) {
        // This is seconds elapsed since publication, and a time in the future goes negative and so
        // reads 刚刚. Example: 7200 seconds ago gives 2小时前.
        long ago = System.currentTimeMillis() / 1000 - seconds;
        if (ago < 60) {
            return "刚刚";
        } else if (ago < 3600) {
            return ago / 60 + "分钟前";
        } else if (ago < 24 * 3600) {
            return ago / 3600 + "小时前";
        }
        return format(seconds, DATE);
    }

    /** Seconds left as mm分ss秒. */
    public static String formatCountdown(long seconds) {
        // Minutes are not capped at 59, so 3725 seconds gives 62分05秒.
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }

    /** Today's local midnight in milliseconds. */
    public static long getTodayZero() {
        Calendar calendar = Calendar.getInstance();
        // Zeroing hour, minute, second and millisecond of the current time in the default zone
        // leaves local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Today's local midnight in milliseconds, worked out from the zone's offset. */
    public static long getTodayZero2() {
        long now = System.currentTimeMillis();
        long day = 24 * 3600 * 1000L;
        long offset = TimeZone.getDefault().getOffset(now);
        // (now + offset) % day is the time elapsed since local midnight, so subtracting it gives
        // that midnight; at UTC+8 the offset is 28800000 ms.
        return now - (now + offset) % day;
    }

    private static Calendar parseDate(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            // SimpleDateFormat parses leniently by default, so an out-of-range month or day rolls
            // over instead of failing. A null date throws NullPointerException, which is caught
            // below.
            calendar.setTime(new SimpleDateFormat(DATE, Locale.CHINA).parse(date));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
