/*
 * Its one method just forwards to KeyboardUtils.hideKeyboard, so a null view does nothing.
 */
package app.util;

import android.content.Context;
import android.view.View;

import app.common.util.KeyboardUtils;

public class ViewUtils {

    /** Gets a view ready for a tap on the in-app keypad: the system keyboard goes away. */
    public static void prepare(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }
}
