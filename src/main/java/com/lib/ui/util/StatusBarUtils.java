/*
 * Configures the activity window's status bar. It makes the bar transparent with the window
 * drawing the system bar background, sets layout flags that choose whether content goes under the
 * bar, and adds the light-status-bar flag when dark icons are asked for.
 */
package com.lib.ui.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar over the screens: see-through with the content drawn under it (the screens pad
 * their headers by its height), and dark or light icons to suit the colour behind it.
 */
public class StatusBarUtils {

    /** {@code dark} true gives dark icons, for a light header behind the bar. */
    public static void setLightMode(boolean dark, Activity activity) {
        // This form always draws the content under the bar, because fitsBar is false.
        setStatusBarMode(activity, false, dark);
    }

    /**
     * Has the same effect as setLightMode, with the parameters in the other order.
     */
    public static void setStatusBarMode(boolean dark, Activity activity) {
        setLightMode(dark, activity);
    }

    /**
     * With {@code fitsBar} the content starts below the status bar, else it is drawn under the
     * see-through bar; {@code dark} gives dark icons.
     */
    public static void setStatusBarMode(Activity activity, boolean fitsBar, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, and it also needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = fitsBar ? View.SYSTEM_UI_FLAG_VISIBLE
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status icons exist from API 23; older versions keep light icons.
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Sets the whole flag set, replacing any system UI flags set earlier rather than adding to
        // them.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
