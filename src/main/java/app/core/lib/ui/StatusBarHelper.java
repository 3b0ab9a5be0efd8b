/*
 * Both methods pass their arguments unchanged to StatusBarUtils.setStatusBarMode, so they are two
 * names for one call.
 */
package app.core.lib.ui;

import android.app.Activity;

import com.lib.ui.util.StatusBarUtils;

public class StatusBarHelper {

    public static void setStatusBarMode(Activity activity, boolean fitsBar, boolean dark) {
        StatusBarUtils.setStatusBarMode(activity, fitsBar, dark);
    }

    public static void setStatusBar(Activity activity, boolean fitsBar, boolean dark) {
        StatusBarUtils.setStatusBarMode(activity, fitsBar, dark);
    }
}
