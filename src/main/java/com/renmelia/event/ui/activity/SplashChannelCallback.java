/*
 * Receives install data requested by SplashActivity.initChannel. A non-empty channel becomes
 * ApiApplication.source and is stored under Channel-Id, so later launches skip the lookup; an
 * empty one changes nothing.
 */
package com.renmelia.event.ui.activity;

import android.text.TextUtils;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.commonlib.base.CommonApplication;

class SplashChannelCallback extends com.fm.openinstall.listener.AppInstallAdapter {

    final SplashActivity activity;

    SplashChannelCallback(SplashActivity pActivity) {
        activity=pActivity;
    }

    @Override
    public void onInstall(com.fm.openinstall.model.AppData data) {
        if (!TextUtils.isEmpty(data.getChannel()))
        {
            ApiApplication.source = data.getChannel();
            SpUtil.getSpInstance(CommonApplication.getInstance()).putData("Channel-Id", data.getChannel());
        }

    }
}
