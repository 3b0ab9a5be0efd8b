/*
 * Applies the same four pixel insets to every item, whatever its position, and a missing key
 * counts as zero.
 */
package com.renmelia.commonlib.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * 列表项四周的间距（像素），键为 top_decoration、bottom_decoration、left_decoration、right_decoration
 */
public class ItemDecorationSpacing extends RecyclerView.ItemDecoration {
    private final Map<String, Integer> spacing;

    public ItemDecorationSpacing(Map<String, Integer> spacing) {
        // The map is kept by reference, so later changes to it apply on the next layout pass.
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(get("left_decoration"), get("top_decoration"), get("right_decoration"), get("bottom_decoration"));
    }

    private int get(String key) {
        Integer value = spacing.get(key);
        return value == null ? 0 : value;
    }
}
