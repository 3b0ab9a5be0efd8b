package com.renmelia.event.widget;

import android.app.Activity;
import android.view.View;

import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.event.banner.BannerPagerConfig;

import java.util.List;

/**
 * 轮播图设置：一页时不显示指示点；多页时循环，按第一条广告的轮播时间（毫秒）翻页
 */
public class BannerFactory {

    public static BannerPagerConfig create(Activity activity, List<AdvertEntity> adverts) {
        if (adverts.size() == 1) {
            return new BannerPagerConfig.Builder(activity).setLoopEnabled(true).setIndicatorVisibility(View.GONE).build();
        }
        return new BannerPagerConfig.Builder(activity).setLoopEnabled(true)
                .setIndicatorVisibility(View.VISIBLE)
                .setAutoPlayInterval(adverts.get(0).getRotation_time())
                .build();
    }
}
