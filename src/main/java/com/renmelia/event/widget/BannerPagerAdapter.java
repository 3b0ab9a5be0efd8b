/*
 * Click handler for the banner pager. It holds the advert list the banner shows and the activity
 * that starts the web page.
 */
package com.renmelia.event.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.joker.pager.listener.OnItemClickListener;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.event.h5.X5PopActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.util.LoginChecker;

/**
 * Banner clicks: opens the tapped advert's link in the web page, after login when the advert asks
 * for it.
 */
public class BannerPagerAdapter implements OnItemClickListener {

    private final List<AdvertEntity> adverts;
    private final Activity activity;

    public BannerPagerAdapter(List<AdvertEntity> adverts, Activity activity) {
        this.adverts = adverts;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int location, int position) {
        // position indexes the advert list; location is not used.
        AdvertEntity advert = adverts.get(position);
        // An advert with no link does nothing when tapped.
        if (TextUtils.isEmpty(advert.getLink_url())) {
            return;
        }
        // Adverts whose is_login is anything other than 1 open at once. For those that require
        // login, a true result from LoginChecker.ensureLogin ends the tap without opening the
        // page.
        if (advert.getIs_login() == 1 && LoginChecker.ensureLogin(activity)) {
            return;
        }
        try {
            // The link and title go to X5PopActivity as one JSON string under the json extra; on a
            // JSONException the error is printed and nothing opens.
            JSONObject json = new JSONObject();
            json.put("location", advert.getLink_url());
            json.put("title", advert.getTitle());
            activity.startActivity(new Intent(activity, X5PopActivity.class).putExtra("json", json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
