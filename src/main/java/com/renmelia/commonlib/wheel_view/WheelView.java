/*
 * Maps a list of strings onto NumberPicker's integer range, so the selected value is the list
 * index itself.
 */
package com.renmelia.commonlib.wheel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择器：逐行显示文字，选中位置从0开始
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        // The old labels are cleared first so they are not paired with the new range while min and
        // max change.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gets the range 0..0 with no labels, so the picker shows the number
        // 0.
        setMaxValue(Math.max(0, data.size() - 1));
        if (data.size() > 0) {
            setDisplayedValues(data.toArray(new String[0]));
        }
        // Wrapping is off, so scrolling stops at the first and last entries.
        setWrapSelectorWheel(false);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }
}
