/*
 * Styles one range of a string with a colour and an absolute pixel size.
 */
package com.renmelia.event.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanBuilder {

    /** {@code text} with the characters from {@code start} to {@code end} in {@code color} at {@code sizePx}. */
    public static CharSequence buildSpan(String text, int start, int end, int color, int sizePx) {
        SpannableString span = new SpannableString(text);
        // Start is inclusive and end is exclusive, so buildSpan("ab12c", 2, 4, …) styles only
        // "12". The exclusive flags keep text inserted later at either edge unstyled.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
