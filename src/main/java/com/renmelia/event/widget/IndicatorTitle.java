/*
 * Tab title view for the pager navigator, with a normal and a selected text colour.
 */
package com.renmelia.event.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title that takes its selected colour once its page is more than half way in.
 */
public class IndicatorTitle extends AppCompatTextView implements IPagerTitleView {

    /**
     * Both colours are 0 until their setters run.
     */
    private int normalColor;
    private int selectedColor;

    public IndicatorTitle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Adds 12 dp of horizontal padding, converted to pixels.
        int padding = UIUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // The normal colour is applied at once; the selected colour appears only when onEnter
        // crosses the threshold.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // The colour switches at the halfway mark. An enterPercent of 0.3 keeps the old colour and
        // 0.6 applies the selected one, which then stays until onLeave reaches 0.5.
        if (enterPercent >= 0.5f) {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        if (leavePercent >= 0.5f) {
            setTextColor(normalColor);
        }
    }
}
