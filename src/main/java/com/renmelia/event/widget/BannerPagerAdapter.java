package com.renmelia.event.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.event.h5.X5PopActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.util.LoginChecker;

/**
 * 轮播图点击：打开广告的链接页面；需要登录的广告先要求登录
 */
public class BannerPagerAdapter {

    private final List<AdvertEntity> adverts;
    private final Activity activity;

    public BannerPagerAdapter(List<AdvertEntity> adverts, Activity activity) {
        this.adverts = adverts;
        this.activity = activity;
    }

    /**
     * location is the page's place in the pager, position the advert's index in the list.
     */
    public void onItemClick(int location, int position) {
        AdvertEntity advert = adverts.get(position);
        if (TextUtils.isEmpty(advert.getLink_url())) {
            return;
        }
        if (advert.getIs_login() == 1 && LoginChecker.ensureLogin(activity)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("location", advert.getLink_url());
            json.put("title", advert.getTitle());
            activity.startActivity(new Intent(activity, X5PopActivity.class).putExtra("json", json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
