/*
 * Reads the platform's status_bar_height dimension resource in pixels, looking it up by name.
 */
package com.lib.ui.util;

import android.content.Context;

public class DisplayUtils {

    /** The system status bar's height in pixels, 0 where the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, hence the fallback.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
