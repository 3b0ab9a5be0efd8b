// Stand-in for the BannerPager library's PagerOptions: whether the pages loop, whether the dots show, and how often the pages turn.
package com.joker.pager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

public class PagerOptions {

    final boolean loopEnable;
    final int indicatorVisibility;
    final long turningTime;
    final int indicatorSize;
    final int indicatorDistance;
    final int indicatorMarginBottom;
    final int indicatorGravity;
    final int indicatorNormalColor;
    final int indicatorSelectedColor;

    private PagerOptions(Builder builder) {
        indicatorSize = builder.indicatorSize;
        indicatorDistance = builder.indicatorDistance;
        indicatorMarginBottom = builder.indicatorMarginBottom;
        indicatorGravity = builder.indicatorGravity;
        indicatorNormalColor = builder.indicatorNormalColor;
        indicatorSelectedColor = builder.indicatorSelectedColor;
        loopEnable = builder.loopEnable;
        indicatorVisibility = builder.indicatorVisibility;
        turningTime = builder.turningTime;
    }

    public static class Builder {
        private boolean loopEnable = true;
        private int indicatorVisibility = View.VISIBLE;
        private long turningTime;
        private int indicatorSize;
        private int indicatorDistance = -1;
        private int indicatorMarginBottom = -1;
        private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
        private int indicatorNormalColor = 0x80FFFFFF;
        private int indicatorSelectedColor = Color.WHITE;

        public Builder(Context context) {
        }

        /** Whether the last page is followed by the first again. */
        public Builder setLoopEnable(boolean loopEnable) {
            this.loopEnable = loopEnable;
            return this;
        }

        /** View.VISIBLE, INVISIBLE or GONE for the page dots. */
        public Builder setIndicatorVisibility(int indicatorVisibility) {
            this.indicatorVisibility = indicatorVisibility;
            return this;
        }

        /** Milliseconds each page stays while turning (startTurning). */
        public Builder setTurningTime(long turningTime) {
            this.turningTime = turningTime;
            return this;
        }

        /** Dot diameter in px. */
        public Builder setIndicatorSize(int size) {
            indicatorSize = size;
            return this;
        }

        /** Space between dots in px. */
        public Builder setIndicatorDistance(int distance) {
            indicatorDistance = distance;
            return this;
        }

        /** Space below the dots in px. */
        public Builder setIndicatorMarginBottom(int margin) {
            indicatorMarginBottom = margin;
            return this;
        }

        /** RelativeLayout.ALIGN_PARENT_LEFT / ALIGN_PARENT_RIGHT put the dots at that side, else centred. */
        public Builder setIndicatorAlign(int rule) {
            indicatorGravity = rule == RelativeLayout.ALIGN_PARENT_LEFT ? Gravity.LEFT
                    : rule == RelativeLayout.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
            return this;
        }

        public Builder setIndicatorColor(int normalColor, int selectedColor) {
            indicatorNormalColor = normalColor;
            indicatorSelectedColor = selectedColor;
            return this;
        }

        public PagerOptions build() {
            return new PagerOptions(this);
        }
    }
}
