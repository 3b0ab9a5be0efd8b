/*
 * Every conversion reads the DisplayMetrics of the given context's resources on each call. The
 * alias methods forward to sp2px or setTextSize without change.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * dp/sp to pixels, the screen's size, and text sizes taken from dimension resources.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp values grow with the system text
        // size.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getDimensionPx(Context context, int dimenRes) {
        // getDimensionPixelSize rounds to a whole pixel and returns at least 1 for any non-zero
        // size.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** Sets the text size to the given dimension resource (an sp value scales with the font). */
    public static void setTextSize(Context context, TextView textView, int dimenRes) {
        // getDimension already returns pixels, with sp resources scaled by the font size, so the
        // unit must be PX; passing the value as sp would scale it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
    }

    public static void setSpTextSize(Context context, TextView textView, int dimenRes) {
        setTextSize(context, textView, dimenRes);
    }

    public static void setTextSizeDimen(Context context, TextView textView, int dimenRes) {
        setTextSize(context, textView, dimenRes);
    }
}
