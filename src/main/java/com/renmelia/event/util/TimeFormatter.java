/*
 * Formats a player position as text for display.
 */
package com.renmelia.event.util;

import java.util.Locale;

public class TimeFormatter {

    /** A play position in milliseconds as mm:ss, or H:mm:ss from an hour on. */
    public static String formatDuration(int millis) {
        int seconds = millis / 1000;
        if (seconds >= 3600) {
            // Milliseconds are cut down to whole seconds. 3,725,000 gives 1:02:05, while 65,000
            // gives 01:05.
            return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
