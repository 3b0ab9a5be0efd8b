/*
 * Stores the Application instance in a static field during onCreate, so getInstance returns null
 * before that point. The other static fields are mutable and are set by other code while the app
 * runs.
 */
package com.renmelia.api_lib.network;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * The app's Application base: holds the instance as a Context for the network layer, and the
 * channel and review-mode values set while the app runs.
 */
public class ApiApplication extends Application {
    private static ApiApplication instance;

    /** Channel id sent with requests and web pages. */
    public static String source = "";
    /** Market channel name. */
    public static String channelname = "";
    /** Review mode: set when the server reports app status 0. */
    public static boolean APP_CHECK_CACHE = false;
    /** Patch suffix shown after the version name. */
    public static String buding = "";

    public static ApiApplication getInstance() {
        return instance;
    }

    public static boolean getDebug() {
        // Reads FLAG_DEBUGGABLE from the installed app's info, and is false while no instance
        // exists.
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
