/*
 * Extends the library banner pager and exposes its option, click and page-turning calls under app
 * names. The setters return this, so config and adapter can be chained after construction.
 */
package com.renmelia.event.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.renmelia.event.widget.BannerPagerAdapter;

/**
 * Advert banner: the library pager with the app's config, click adapter and auto-play names.
 */
public class BannerPager<T> extends com.joker.pager.BannerPager<T> {

    public BannerPager(Context context) {
        super(context);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerPager<T> setPagerConfig(BannerPagerConfig config) {
        // Uses `BannerPagerConfig`'s package-level options field, which only its `Builder` can
        // create.
        setPagerOptions(config.options);
        return this;
    }

    public BannerPager<T> setBannerAdapter(BannerPagerAdapter adapter) {
        // The adapter is registered only as the item click listener.
        setOnItemClickListener(adapter);
        return this;
    }

    public void startAutoPlay() {
        // Begins turning pages at the interval set through `setAutoPlayInterval`.
        startTurning();
    }

    public void stopAutoPlay() {
        stopTurning();
    }
}
