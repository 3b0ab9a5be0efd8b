// Stand-in for the BannerPager library's PagerOptions: whether the pages loop, whether the dots show, and how often the pages turn.
package com.joker.pager;

import android.content.Context;
import android.view.View;

public class PagerOptions {

    final boolean loopEnable;
    final int indicatorVisibility;
    final long turningTime;

    private PagerOptions(Builder builder) {
        loopEnable = builder.loopEnable;
        indicatorVisibility = builder.indicatorVisibility;
        turningTime = builder.turningTime;
    }

    public static class Builder {
        private boolean loopEnable = true;
        private int indicatorVisibility = View.VISIBLE;
        private long turningTime;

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

        public PagerOptions build() {
            return new PagerOptions(this);
        }
    }
}
