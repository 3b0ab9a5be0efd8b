package com.renmelia.event.ui.activity;

import android.text.TextUtils;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.commonlib.base.CommonApplication;

class SplashChannelCallback extends com.fm.openinstall.e.a {

    final SplashActivity activity;

    SplashChannelCallback(SplashActivity pActivity) {
        activity=pActivity;
    }

    @Override
    public void a(com.fm.openinstall.f.a data) {
        if (!TextUtils.isEmpty(data.a()))
        {
            ApiApplication.source = data.a();
            SpUtil.getSpInstance(CommonApplication.getInstance()).putData("Channel-Id", data.a());
        }

    }
}
