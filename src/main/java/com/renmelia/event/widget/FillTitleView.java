/*
 * Pager indicator drawn as a rounded band under the current tab title. The navigator hands it each
 * title's bounds through onPositionDataProvide and then reports scroll progress. Each scroll step
 * interpolates between the current and the next tab, stores the band in fillRect and redraws it in
 * onDraw.
 */
package com.renmelia.event.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Collections;
import java.util.List;

/**
 * Tab indicator that fills a band behind the lower half of the current title, sliding with the
 * pager.
 */
public class FillTitleView extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF fillRect = new RectF();
    /**
     * Stays empty until onPositionDataProvide runs, so any scroll before then draws nothing.
     */
    private List<PositionData> positions = Collections.emptyList();

    public FillTitleView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setFillColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        int current = Math.min(Math.max(position, 0), positions.size() - 1);
        PositionData from = positions.get(current);
        // The last tab is paired with itself, so at the end the band cannot slide any further.
        PositionData to = positions.get(Math.min(current + 1, positions.size() - 1));
        // A sixth of the current tab's width is cut from each side. With tabs at 0–120 and 120–240
        // and an offset of 0.5, left is 0 + 60 + 20 = 80 and right is 120 + 60 − 20 = 160.
        int inset = (from.right - from.left) / 6;
        float left = from.left + (to.left - from.left) * positionOffset + inset;
        float right = from.right + (to.right - from.right) * positionOffset - inset;
        // Vertically the band runs from half to three quarters of the title height, so a title
        // spanning 0–80 gives a band from 40 to 60.
        float top = from.top + (from.bottom - from.top) * 0.5f;
        float bottom = from.bottom - (from.bottom - from.top) * 0.25f;
        fillRect.set(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height rounds the ends into semicircles.
        float radius = fillRect.height() / 2;
        canvas.drawRoundRect(fillRect, radius, radius, paint);
    }
}
