/*
 * Builds the banner pager config for a list of adverts, reading only the advert count and the
 * first advert's timing.
 */
package com.renmelia.event.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.event.banner.BannerPagerConfig;
import com.renmelia.eventsmain.R;

import java.util.List;

/**
 * 个人中心轮播图的设置：一页时不显示指示点；多页时显示，按首条广告的 rotation_time（毫秒）翻页
 */
public class BannerFactory {

    public static BannerPagerConfig create(Activity activity, List<AdvertEntity> adverts) {
        // With exactly one advert, looping stays on but the indicators are hidden.
        if (adverts.size() == 1) {
            return new BannerPagerConfig.Builder(activity).setLoopEnabled(true).setIndicatorVisibility(View.GONE).build();
        }
        return new BannerPagerConfig.Builder(activity).setLoopEnabled(true)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorColor(ContextCompat.getColor(activity, R.color.white_80),
                        ContextCompat.getColor(activity, R.color.color_80ff6600))
                .setAutoPlayInterval(adverts.get(0).getRotation_time())
                .build();
    }
}
