/*
 * Adds no behaviour: both constructors pass straight through, so it measures and rebounds exactly
 * like ReboundScrollView.
 */
package com.renmelia.commonlib.scrollview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 回弹 ScrollView，同 ReboundScrollView
 */
public class ResilienceScrollView extends ReboundScrollView {

    public ResilienceScrollView(Context context) {
        super(context);
    }

    public ResilienceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
