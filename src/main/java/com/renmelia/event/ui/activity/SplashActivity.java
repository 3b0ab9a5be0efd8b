/*
 * Shows the launch screen. It asks the presenter for app status and member levels, then after two
 * seconds requests adverts of a kind chosen by the stored "kaipingye" flag. The presenter answers
 * through showBanners, which fills a non-looping BannerPager or, when the list is empty, goes
 * straight to MainActivity. While the flag is "0", guide pages show without a countdown and the
 * user leaves from the last page's skip view. Once an exit path stores "1", later launches show
 * open-screen adverts with a per-second countdown run by SplashHandler, and every exit ends in
 * goToMain.
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fm.openinstall.OpenInstall;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.base.BaseRxActivity;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.event.contract.NavigationContract2;
import com.renmelia.event.presenter.SettingsPresenter;
import com.renmelia.event.main.MainActivity;
import com.renmelia.eventsmain.R;
import com.joker.pager.BannerPager;
import com.joker.pager.holder.ViewHolder;

import app.util.HandlerHelper;
import app.common.manager.ActivityStackManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/test/splashActivity")
public class SplashActivity extends BaseRxActivity implements NavigationContract2.NavigationView, View.OnClickListener {


    private SettingsPresenter presenter;
    private BannerPager<AdvertEntity> bannerPager;
    private TextView tvTime;
    /**
     * Copy of the last list given to showBanners; AdvertPageHolder reads its size to decide which
     * page gets the skip view.
     */
    private List<AdvertEntity> adverts = new ArrayList<>(); //启动页广告

    /**
     * Drives the countdown: each message decrements tvTime and schedules the next, so removing its
     * messages stops the timer.
     */
    private final Handler handler = new SplashHandler(this);

    /**
     * Uses placeHolder as the placeholder, the null-url fallback and the error image. Only the
     * success callback is overridden: it sets the drawable, forces CENTER_CROP and sets the view's
     * width to the screen width. The view must already have layout params, because the callback
     * writes to them.
     */
    public static void loadImage(Context context, String url, int placeHolder, final ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(placeHolder).fallback(placeHolder).error(placeHolder);
        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);

                if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth();
                imageView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The flag defaults to "0" when absent. With "0", the countdown box is hidden and guide-page
     * adverts are requested with argument 1; any other value requests open-screen adverts with
     * argument 2. The answer arrives in showBanners.
     */
    private void requestAdverts() {
        //先获取banner列表
        String stringExtra = SpUtil.getSpInstance(this).getString("kaipingye", "0");
        if ("0".equals(stringExtra)) {
            findViewById(R.id.ll_time).setVisibility(View.GONE);
            presenter.loadListByPosition(Constants.AWT_ADVERTS_GUIDE_PAGE, 1);
        } else {
            presenter.loadListByPosition(Constants.AWT_ADVERTS_OPEN_SCREEN, 2);
        }

    }


    private void initStatus() {
        String value = "status: "+SpUtil.getSpInstance(this).getInteger(Constants.JINLIBET_APP_STATUE, -1);
        Log.e("TAG",value );

        presenter.checkAppStatus();

        //会员等级
        presenter.getMemberLevels();

    }


    private void initViews() {
        bannerPager = findViewById(R.id.bannerPager);
        tvTime = findViewById(R.id.tv_time);
        findViewById(R.id.ll_time).setOnClickListener(this);
    }

    @Override
    public void showCurrentTab(int position) {

    }

    /**
     * Runs only on API 21 and later, where setStatusBarColor exists. The layout flags let content
     * draw behind the status bar, which is then made transparent.
     */
    protected void setFullScreenStatusBar(Activity activity) {
        //获取窗口的装饰视图
        int build = android.os.Build.VERSION.SDK_INT;
        if (build >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            //设置系统UI元素的可见性
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void showNavigation(List<NavigationListBean> navigationListBeans) {
    }

    /**
     * The argument i is not read. A non-empty list sets the countdown text to the first advert's
     * rotation time, which is also the pager's turning time, and replaces adverts. The timer
     * starts only when the flag is not "0". A null or empty list opens MainActivity at once.
     */
    @Override
    public void showBanners(List<AdvertEntity> lists, int i) {

        if (lists != null && lists.size() > 0) {
            //设置时间
            tvTime.setText(String.valueOf(lists.get(0).getRotation_time()));
            adverts.clear();
            adverts.addAll(lists);

            String stringExtra = SpUtil.getSpInstance(this).getString("kaipingye", "0");
            boolean isShowTime = !"0".equals(stringExtra);

            if (isShowTime) {
                findViewById(R.id.ll_time).setVisibility(View.VISIBLE);
                // Message 1 fires immediately; SplashHandler then reschedules itself with what =
                // -1 every second.
                handler.sendEmptyMessage(1);
            }

            bannerPager.setVisibility(View.VISIBLE);
            // Looping is off, so the pager stops on the last page, where AdvertPageHolder shows
            // the skip view.
            com.joker.pager.PagerOptions config = new com.joker.pager.PagerOptions.Builder(this)
                    .setLoopEnable(false)
                    .setIndicatorVisibility(8).setTurningTime(lists.get(0).getRotation_time())
                    .build();
            //创建轮播图
            bannerPager.setPagerOptions(config).setPages(lists, () -> {
                //hold 内容
                View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.image_item_welcome, null);

                return new AdvertPageHolder(view);
            });
        } else {
            goToMain(0);
        }

    }

    //引导页
    private class AdvertPageHolder extends ViewHolder<AdvertEntity> {

        private ImageView advertImage;
        private View skipView;

        private AdvertPageHolder(@NonNull View itemView) {
            super(itemView);
            advertImage = itemView.findViewById(R.id.imgView);
            skipView = itemView.findViewById(R.id.view);
        }

        /**
         * The skip view shows only on the final page. With three adverts that is position 2, and
         * with one advert it is the single page. A click clears all handler messages so no later
         * tick calls goToMain again, opens MainActivity, and stores "1" so later launches use
         * open-screen adverts.
         */
        @Override
        public void onBindView(View view, AdvertEntity advert, int position) {
            loadImage(advertImage.getContext(), advert.getImage_url(), R.mipmap.ic_default, advertImage);
            if (adverts.size() == 1 || position == adverts.size() - 1) {
                skipView.setVisibility(View.VISIBLE);
                skipView.setOnClickListener(v -> {
                    handler.removeCallbacksAndMessages(null);
                    goToMain(0);
                    SpUtil.getSpInstance(SplashActivity.this).putData("kaipingye", "1");
                });
            } else {
                skipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * position is not read. Finishing removes the splash from the back stack, so Back from
     * MainActivity does not return here.
     */
    public void goToMain(int position) {

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void finish() {
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showMemberLevels() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only ll_time has this listener. A tap stores "1", removes pending ticks with what = -1, and
     * leaves.
     */
    @Override
    public void onClick(View view) {
        SpUtil.getSpInstance(this).putData("kaipingye", "1");
        handler.removeMessages(-1);
        goToMain(0);
    }

    /**
     * Static, and holds the activity only through a WeakReference so a delayed tick does not keep
     * a destroyed activity reachable. When the reference is cleared, the tick does nothing.
     */
    private static class SplashHandler extends Handler {

        private WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // The remaining seconds live only in tvTime's text, which showBanners sets to an
            // integer. Starting from 3, the first tick shows 2 and schedules another, the next
            // shows 1, and the third shows 0 and opens MainActivity because time <= 1. That is
            // about two seconds after the first tick. A start of 0 or 1 leaves at once.
            int time = Integer.valueOf(activity.tvTime.getText().toString());
            if (time != 0) {
                activity.tvTime.setText("" + (time - 1));
            }

            if (time <= 1) {
                activity.goToMain(0);
            } else {
                activity.handler.sendEmptyMessageDelayed(-1, 1000);
            }
        }
    }


    /**
     * The layout must be set before initViews finds its views. The presenter must exist before
     * initStatus and the delayed requestAdverts use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SpUtil.getSpInstance(this).putData(ConstantsApi.IS_SYSTEM_PARAM, false);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullScreenStatusBar(this);
        ActivityStackManager.getInstance().register(this);
        presenter = new SettingsPresenter(this);
        initViews();

        initStatus();

        // requestAdverts touches views, so after the two-second sleep it is posted to the main
        // thread. An interrupt skips the request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(() -> requestAdverts());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().unregister(this);
        presenter.destroy();
    }

    /**
     * If no Channel-Id is stored, OpenInstall is queried after two seconds and
     * SplashChannelCallback stores the channel. Otherwise the stored id goes into
     * ApiApplication.source, which web pages later receive as channel_id.
     */
    public void initChannel() {
        String stringExtra = SpUtil.getSpInstance(this).getString("Channel-Id", "");
        boolean isFirst = TextUtils.isEmpty(stringExtra) ? true : false;

        if (isFirst) {
            HandlerHelper.getInstance().postDelayed(2000, () -> OpenInstall.getInstall(new SplashChannelCallback(SplashActivity.this)));
        } else {
            ApiApplication.source = SpUtil.getSpInstance(CommonApplication.getInstance()).getString("Channel-Id", "");
        }


    }
}
