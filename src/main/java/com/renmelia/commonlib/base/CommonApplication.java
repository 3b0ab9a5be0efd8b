/*
 * Sets up app-wide services at process start: a default pull-to-refresh header for every
 * SmartRefreshLayout, multidex, the distribution channel, crash handling, routing, utilities,
 * one-tap login preparation, analytics and social share keys. onCreate runs these in order.
 * initChannel comes first because the channel name feeds the analytics init. The last step tracks
 * the most recently resumed Activity in the static currentActivity.
 */
package com.renmelia.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.renmelia.api_lib.network.ApiApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import lib.app.core.CustomRefreshHeader;
import app.login.onelogin.OneLoginManager;
import app.util.CrashHandler;
import lib.channel.android.reader.ChannelUtil;
import lib.router.android.base.launcher.RouterHelper;

public class CommonApplication extends ApiApplication {
    /**
     * Last Activity to reach onResume. It is written only by the lifecycle callback and stays null
     * until the first Activity resumes.
     */
    public static Activity currentActivity;

    static {

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableHeaderTranslationContent(true);
                layout.setEnableLoadMore(true);
                return new CustomRefreshHeader(context);
            }
        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load.
        MultiDex.install(this);
    }

    public static CommonApplication getInstance() {
        // Returns null until onCreate assigns the instance, so code running during
        // attachBaseContext or the static block gets null.
        return instance;
    }

    private static CommonApplication instance;


    /**
     * Maps the channel name read from the package to ApiApplication.source. "android-ex" sets an
     * empty source, each listed name sets its fixed id string, and any other name leaves source
     * unchanged.
     */
    public void initChannel() {
        ApiApplication.channelname = ChannelUtil.getChannel(this);
        Log.e("My_Channel", "channel = " + channelname);
        // android-ex 无渠道号
        // huawei
        // xiaomi
        // safe360
        // yingyongbao
        // vivo

        if (channelname != null) {
            switch (channelname) {
                case "android-ex":
                    source = "";
                    break;
                case "huawei":
                    ApiApplication.source = "1318105551242137600";
                    break;
                case "xiaomi":
                    ApiApplication.source = "1318105592396648448";
                    break;
                case "safe360":
                    ApiApplication.source = "1318105673178943488";
                    break;
                case "yingyongbao":
                    ApiApplication.source = "1318105512742621184";
                    break;
                case "vivo":
                    ApiApplication.source = "1318105627746242560";
                    break;
            }
        } else {
            // When no channel can be read, the name falls back to a default, but source is left
            // unchanged.
            ApiApplication.channelname = "huawei";
        }
    }


    public void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Only resuming updates this field; pausing or destroying an Activity leaves the
                // reference in place.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Must run before the analytics init below, which reads channelname.
        initChannel();
        // 设置CrashHandler捕获Bug
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        // Router debug mode and logging are switched on before RouterHelper.init so they apply to
        // its initialisation.
        if (ApiApplication.getDebug()) {
            ARouter.openDebug();
            ARouter.openLog();
        }
        RouterHelper.init(this);
        // Assigned only after channel, crash handler and router setup, so getInstance returns null
        // while those run.
        CommonApplication.instance = this;

        Utils.init(this);


        OneLoginManager mOneLoginManager = new OneLoginManager(this, null);
        mOneLoginManager.prepare();


        // The channel name passed here is the one initChannel set or defaulted.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ApiApplication.channelname, UMConfigure.DEVICE_TYPE_PHONE, "");
        //友盟统计分析
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

        UMConfigure.setProcessEvent(true);//支持多进程打点
        UMConfigure.setLogEnabled(false);
        //微信设置, 第一个参数是APP ID, 第二个是Secret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //QQ集成设置 第一个参数是APP ID, 第二个是Secret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // Registers the callback that keeps currentActivity up to date.
        registerActivityCallbacks();
    }
}
