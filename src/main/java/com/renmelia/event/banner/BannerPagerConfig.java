package com.renmelia.event.banner;

import android.content.Context;

import com.joker.pager.PagerOptions;

/**
 * 轮播图设置：循环、指示点和自动翻页间隔，交给 BannerPager 的 PagerOptions
 */
public class BannerPagerConfig {

    final PagerOptions options;

    private BannerPagerConfig(PagerOptions options) {
        this.options = options;
    }

    public static class Builder {
        private final PagerOptions.Builder options;

        public Builder(Context context) {
            options = new PagerOptions.Builder(context);
        }

        public Builder setLoopEnabled(boolean loop) {
            options.setLoopEnable(loop);
            return this;
        }

        public Builder setIndicatorVisibility(int visibility) {
            options.setIndicatorVisibility(visibility);
            return this;
        }

        /**
         * The dots keep the pager's own look: size, spacing, margin, alignment and colours are
         * taken and left as they are.
         */
        public Builder setIndicatorSize(int size) {
            return this;
        }

        public Builder setIndicatorSpacing(int spacing) {
            return this;
        }

        public Builder setIndicatorMargin(int margin) {
            return this;
        }

        public Builder setIndicatorAlign(int align) {
            return this;
        }

        public Builder setIndicatorColor(int normal, int selected) {
            return this;
        }

        /**
         * Milliseconds between two pages while auto-playing.
         */
        public Builder setAutoPlayInterval(int millis) {
            options.setTurningTime(millis);
            return this;
        }

        public BannerPagerConfig build() {
            return new BannerPagerConfig(options.build());
        }
    }
}
