/*
 * Holds a finished library `PagerOptions`, built through the nested `Builder`. Each `Builder`
 * method forwards to the matching `PagerOptions.Builder` call, some under different library names.
 * `build` wraps the library's result, and `BannerPager.setPagerConfig` reads it through a
 * package-level field, so both classes must stay in the same package.
 */
package com.renmelia.event.banner;

import android.content.Context;

import com.joker.pager.PagerOptions;

/**
 * Banner options (loop, page dots, auto-play interval) for {@link BannerPager#setPagerConfig}.
 */
public class BannerPagerConfig {

    /**
     * Package-private, so `BannerPager` in this package can read it without the library type
     * appearing in this class's public API.
     */
    final PagerOptions options;

    /**
     * Private, so instances come only from `Builder.build`.
     */
    private BannerPagerConfig(PagerOptions options) {
        this.options = options;
    }

    public static class Builder {
        /**
         * One library builder per `Builder`. Calling `build` twice builds from the same
         * accumulated settings.
         */
        private final PagerOptions.Builder builder;

        public Builder(Context context) {
            builder = new PagerOptions.Builder(context);
        }

        public Builder setLoopEnabled(boolean loop) {
            // Forwards to the library's `setLoopEnable`, a different spelling.
            builder.setLoopEnable(loop);
            return this;
        }

        public Builder setIndicatorVisibility(int visibility) {
            builder.setIndicatorVisibility(visibility);
            return this;
        }

        /** Dot diameter in px. */
        public Builder setIndicatorSize(int size) {
            builder.setIndicatorSize(size);
            return this;
        }

        /** Space between dots in px. */
        public Builder setIndicatorSpacing(int spacing) {
            // Called "distance" in the library.
            builder.setIndicatorDistance(spacing);
            return this;
        }

        /** Space below the dots in px. */
        public Builder setIndicatorMargin(int margin) {
            // Called "margin bottom" in the library.
            builder.setIndicatorMarginBottom(margin);
            return this;
        }

        /** A RelativeLayout rule placing the dots, e.g. RelativeLayout.CENTER_HORIZONTAL. */
        public Builder setIndicatorAlign(int align) {
            builder.setIndicatorAlign(align);
            return this;
        }

        public Builder setIndicatorColor(int normalColor, int selectedColor) {
            builder.setIndicatorColor(normalColor, selectedColor);
            return this;
        }

        /** Milliseconds between pages when auto-playing. */
        public Builder setAutoPlayInterval(int millis) {
            // Called "turning time" in the library; the value is passed through unchanged in
            // milliseconds.
            builder.setTurningTime(millis);
            return this;
        }

        public BannerPagerConfig build() {
            // Returns a new wrapper around options the library builds from the settings so far.
            return new BannerPagerConfig(builder.build());
        }
    }
}
