/*
 * Callback that receives the advert list together with the banner pager meant to display them.
 */
package com.renmelia.event.callback;

import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.event.banner.BannerPager;

import java.util.List;

public interface BannerDataListener {
    void onAdvertsReady(List<AdvertEntity> advertEntities, BannerPager<AdvertEntity> bannerPager);
}
