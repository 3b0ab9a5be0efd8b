/*
 * Pins the JVM default time zone to Asia/Shanghai for each test so DateFormatter's local-time
 * output can be matched against exact strings. Fixed timestamps check the date, time and weekday
 * parts; the second test checks labels that depend on the current clock. setUp must run before any
 * formatter call, and tearDown puts the saved zone back so later tests in the same JVM see the
 * zone they started with.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateFormatterTest {

    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void serverSecondsGroupByLocalDayAndShowTheirParts() {
        assertEquals("2023-11-15", DateFormatter.formatDate("1699977600", true));
        // One second earlier falls on the previous local day. 1699977600 is 16:00 UTC on the 14th,
        // which is midnight of the 15th at UTC+8, so days are cut at local midnight.
        assertEquals("2023-11-14", DateFormatter.formatDate("1699977599", true));
        assertEquals("2023-11-15 06:13:20", DateFormatter.formatTimestamp("1700000000", true));
        assertEquals("06:13:20", DateFormatter.formatTime(1700000000L));
        // The tests pair the flag true with ten-digit second strings and false with a millisecond
        // string; here both name the same instant.
        assertEquals("2023-11-15 06:13", DateFormatter.formatDateTime("1700000000000", false));
        // formatWeekDay takes seconds and returns the weekday with a leading space, while
        // formatWeekday takes a date string and returns it without one.
        assertEquals("2023-11-15 星期三", "2023-11-15" + DateFormatter.formatWeekDay(1700000000L));
        assertEquals("星期三", DateFormatter.formatWeekday("2023-11-15"));
    }

    @Test
    public void dayHeadersPublishTimesAndCountdownReadRelativeToNow() {
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(" 今天", DateFormatter.formatDaySuffix(day.format(new Date())));
        // Today's midnight plus 36 hours is noon tomorrow, which is still tomorrow whatever time
        // of day the test runs.
        assertEquals(" 明天", DateFormatter.formatDaySuffix(day.format(new Date(DateFormatter.getTodayZero() + 36 * 3600 * 1000L))));
        assertEquals("", DateFormatter.formatDaySuffix("2023-11-15"));
        assertEquals(DateFormatter.getTodayZero(), DateFormatter.getTodayZero2());
        assertEquals("刚刚", DateFormatter.formatPublishTime(now - 30));
        assertEquals("5分钟前", DateFormatter.formatPublishTime(now - 300));
        assertEquals("2小时前", DateFormatter.formatPublishTime(now - 7200));
        assertEquals("2023-11-15", DateFormatter.formatPublishTime(1700000000L));
        // 125 seconds is 2 minutes and 5 seconds, with each part padded to two digits.
        assertEquals("02分05秒", DateFormatter.formatCountdown(125L));
    }
}
