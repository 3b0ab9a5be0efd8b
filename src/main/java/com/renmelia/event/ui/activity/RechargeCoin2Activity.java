package com.renmelia.event.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.blankj.utilcode.util.EncryptUtils;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.PayParamsBean;
import com.renmelia.api_lib.network.entity.RechargeEntity;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.scrollview.ObservableScrollView;
import com.renmelia.commonlib.widget.AddGoodsLayout2;
import com.renmelia.commonlib.widget.ItemDecorationSpacing;
import com.renmelia.event.adapter.RechargeCoin2Adapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.callback.IntPairListener;
import com.renmelia.event.contract.EmptyContract;
import com.renmelia.event.contract.PaymentContract;
import com.renmelia.event.dialog.RechargePayDialog;
import com.renmelia.event.h5.X5WxWebActivity;
import com.renmelia.event.presenter.OrderPresenter;
import com.renmelia.event.presenter.PayPresenter;
import com.renmelia.event.util.SpanBuilder;
import com.renmelia.event.webView.SingleWebActivity;
import com.renmelia.eventsmain.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import app.common.lib.alipay.PayResult;
import app.pay.request.PayRequest;
import app.pay.request.SplitPayRequest;
import com.lib.ui.util.StatusBarUtils;
import app.util.DateFormatter;
import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.LoginChecker;
import app.api.UserSession;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值币
 */
@SuppressWarnings("unused")
@Route(path = "/user/UserRecharge2")
public class RechargeCoin2Activity extends AppBaseActivity implements View.OnClickListener,
        EmptyContract.View, ObservableScrollView.OnObservableScrollListener, PaymentContract.PaymentView {


    /**
     * Scroll distance over which the title bar fades in: the llTop height minus the bar height,
     * measured once after the first layout and 0 until then.
     */
    private int scrollThreshold;
    private ObservableScrollView scrollView;
    private RecyclerView recyclerView;
    private AddGoodsLayout2 addGoodsLayout;
    private TextView moneyText;
    private TextView rechargeButton;
    private TextView faqText;
    private TextView detailText;
    /**
     * Channel last picked in the pay dialog; showPayStatus and launchWxMiniProgram read its pay
     * method, channel number, id and pay params.
     */
    private PayChannelEntity selectedChannel;

    private RechargeCoin2Adapter rechargeAdapter;
    /**
     * Server order number set by showPayStatus; it forms merOrderId in the prepay bodies and is
     * queried after an Alipay SDK success, and it is cleared to "" on a failed SDK result and
     * whenever showPayOrder reports.
     */
    private String orderNumber;
    private RechargePayDialog channelDialog;
    private List<RechargeEntity> rechargeList = new ArrayList<>();
    /**
     * Quantity of the selected goods, reset to 1 by resetPriceText and updated by the quantity
     * widget; multiplied by the item price for the channel query and the prepay totalAmount.
     */
    public int count = 1;
    /**
     * Index into rechargeList of the checked goods item; -1 until showRechargeOptions sets it to
     * 0, so code indexing rechargeList with it needs the goods list loaded first.
     */
    private int selectedIndex = -1;
    /**
     * Order object returned with the created order; the prepay body builders read merchant,
     * terminal, timestamp and signing fields from it, so it must be set before PrepayTask runs.
     */
    private PayEntity.ObjectBean payObject;
    /**
     * Picks both the body builder in PrepayTask.doInBackground and the SDK call in onPostExecute:
     * 1 pairs buildWxPreOrderBody with payWithUnionPayQr, 2 pairs buildUacBody with
     * payWithCmbPpPay, 3 pairs buildAppOrderBody with payWithUnionPay. showPayStatus sets it
     * before each task.
     */
    private int payType = 3;
    private PayPresenter payPresenter;
    private OrderPresenter orderPresenter;
    /**
     * Delivers the Alipay SDK result to the main thread; it is built in onCreate, so it uses the
     * main thread's Looper.
     */
    private PayResultHandler payResultHandler;
    /**
     * Parses the selected channel's pay params JSON in launchWxMiniProgram.
     */
    private com.google.gson.Gson gsonParser;
    /**
     * Permissions checked in onCreate; any not yet granted are requested together under request
     * code 1.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    /**
     * Rebuilt in onCreate from the permissions still denied at that moment.
     */
    private List<String> missingPermissions = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // A true result from ensureLogin ends the click here; the faqText listener uses the same
        // result the other way round.
        if (LoginChecker.ensureLogin(this)) {
            return;
        }
        // Only the recharge button is registered with this listener, in bindViews.
        switch (v.getId()) {
            case R.id.tvRecharge:

                Map<String, Object> map = new HashMap<>();
                // selectedIndex is valid once showRechargeOptions has selected item 0, which is
                // also where the button gets enabled.
                map.put("tab", "充值商品 " + rechargeList.get(selectedIndex).getGoods_name());
                // Analytics event tagged with the selected goods name.
                MobclickAgent.onEventObject(this, "num_recharge_1", map);
                // Channels are requested for price times count, e.g. price 600 and count 2 send
                // the string form of 1200; showPayChannels displays the list it receives.
                orderPresenter.loadPayChannels("2", "3", String.valueOf(rechargeList.get(selectedIndex).getPrice() * count));


                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge2_coin);
        hideActionbar();
        // Gson instance kept for launchWxMiniProgram.
        gsonParser = new com.google.gson.Gson();

        // Built here on the main thread, before any payment can start.
        payResultHandler = new PayResultHandler(this);
        setTitleTextValue(getIntent().getStringExtra("title"));
        // Cleared first so the list holds only the result of this check.
        missingPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissions[i]);
            }
        }

        // Request code 1 matches the check in onRequestPermissionsResult.
        if (!missingPermissions.isEmpty()) {
            //请求权限方法
            String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);//将List转为数组
            ActivityCompat.requestPermissions(RechargeCoin2Activity.this, permissions, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initViews.
        orderPresenter.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the request made in onCreate are handled.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // A denied permission whose rationale can still be shown keeps the screen open
                    // and stops checking the rest; one denied without a rationale, such as after
                    // "don't ask again", calls finish() and the loop goes on.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        return;
                    } else {
                        finish();
                    }
                }
            }
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The loading dialog stays until showRechargeOptions receives a non-empty goods list.
        showLoadingDialog();

        // Views must be bound first, because setupLayoutListener and setupRecyclerView use
        // scrollView and recyclerView.
        bindViews();
        setupLayoutListener();

        showTitle("购买兑换券·送鱼苗");
        // Starting state matches the near-top branch of onScrollChanged: divider hidden and bar
        // transparent.
        findViewById(R.id.view).setVisibility(View.GONE);
        findViewById(R.id.bar).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        titleView.setTextSize(18);

        setupRecyclerView();
        // Presenters are created before the goods request; onClick and onDestroy depend on
        // orderPresenter existing.
        payPresenter = new PayPresenter(this);
        orderPresenter = new OrderPresenter(this);
        // Requests the goods list with argument "27"; showRechargeOptions fills the grid from the
        // result.
        orderPresenter.loadCouponGoods("27");

    }


    private void bindViews() {
        scrollView = findViewById(R.id.sv_main_content);
        recyclerView = findViewById(R.id.recyclerView);
        addGoodsLayout = findViewById(R.id.addNum);
        moneyText = findViewById(R.id.tvMoney);
        rechargeButton = findViewById(R.id.tvRecharge);
        faqText = findViewById(R.id.tvFaq);
        detailText = findViewById(R.id.tvDetail);
        // Clicks go to onClick, which needs a selected goods item.
        rechargeButton.setOnClickListener(this);

        //控制加减号是否可点击
        addGoodsLayout.setClickableAddOrSub(false);

        //加数量回调
        addGoodsLayout.setOnClickListener((AddGoodsLayout2.OnCountChangeListener) s -> {
            LogUtils.logError("count : " + s);
            // The widget reports the new quantity as a string; it becomes count, and the price is
            // divided by 100 for display, e.g. price 600 with quantity 3 shows "¥ 18.0".
            count = Integer.parseInt(s);
            double price = rechargeList.get(selectedIndex).getPrice();
            price = price / 100;
            // SpanBuilder gets the range 0 to 1, the "¥" sign, with the theme colour and a 13dp
            // size.
            CharSequence s1 = SpanBuilder.buildSpan("¥ " + price * Integer.parseInt(s), 0, 1,
                    getResources().getColor(R.color.color_theme), DensityUtil.dp2px(this, 13));
            moneyText.setText(s1);
        });
        faqText.setOnClickListener(v -> {
            // The feedback screen opens only when ensureLogin returns false.
            if (!LoginChecker.ensureLogin(this)) {
                startActivityWithTitle(FeedBackActivity.class, "问题反馈");
            }
        });

        detailText.setOnClickListener(v -> {

            // Opens the article URL stored under AWT_BANK_FUND_SUPERVISE_ARTICLE with an empty
            // title, or "" if the preference is missing; request code 3 sends any result to
            // onActivityResult.
            openSingleWebPay("", SpUtil.getSpInstance(RechargeCoin2Activity.this).getString(ConstantsApi.AWT_BANK_FUND_SUPERVISE_ARTICLE, ""));
        });


    }


    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void hideRechargeLoading() {
    }


    /**
     * init RecyclerView
     */
    private void setupRecyclerView() {
        // Starts with no data; showRechargeOptions supplies the goods list.
        rechargeAdapter = new RechargeCoin2Adapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(rechargeAdapter);
        // Spacing of 20 on every side of each grid item, keyed by side name for
        // ItemDecorationSpacing.
        HashMap<String, Integer> offsetMap = new HashMap<>();
        offsetMap.put("top_decoration", 20);
        offsetMap.put("bottom_decoration", 20);
        offsetMap.put("left_decoration", 20);
        offsetMap.put("right_decoration", 20);
        recyclerView.addItemDecoration(new ItemDecorationSpacing(offsetMap));


        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Single-choice selection: every item is unchecked, then the tapped one is checked
                // and the grid redrawn.
                List<RechargeEntity> entities = adapter.getData();

                for (RechargeEntity entity : entities) {
                    entity.setCheck(false);
                }
                entities.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                // Stores the index used by onClick, the body builders and launchWxMiniProgram;
                // resetPriceText sets count back to 1, and the widget text "1" keeps the display
                // in step.
                selectedIndex = position;
                resetPriceText();
                addGoodsLayout.setTvContentText("1");
            }
        });
    }

    @Override
    public void showRechargeOptions(List<RechargeEntity> list) {
        // A null or empty list leaves the loading dialog up and the button and quantity controls
        // in their starting state.
        if (list != null && list.size() > 0) {
            dismissLoading();
            rechargeList.clear();
            // The first item is preselected and checked before the list reaches the adapter, so
            // the grid draws it checked.
            selectedIndex = 0;
            list.get(selectedIndex).setCheck(true);
            rechargeList.addAll(list);

            rechargeAdapter.setNewData(rechargeList);


            // Shows the price for quantity 1.
            resetPriceText();
            addGoodsLayout.setTvContentText("1");

            // Quantity controls and the recharge button become usable only once a selection
            // exists.
            addGoodsLayout.setClickableAddOrSub(true);
            rechargeButton.setEnabled(true);
            rechargeButton.setBackgroundResource(R.drawable.sp_r_5_ff6600);
        }
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    private void setupLayoutListener() {
        // Heights are known only after layout, so the threshold waits for the first global layout.
        findViewById(R.id.llTop).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the measurement and listener setup run a single time.
                findViewById(R.id.llTop).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = findViewById(R.id.llTop).getHeight();
                // E.g. llTop 600 px and bar 150 px give a fade distance of 450 px.
                scrollThreshold = height - findViewById(R.id.bar).getHeight();
                // Scroll listeners are attached only here, after scrollThreshold has a value.
                scrollView.setOnObservableScrollViewListener(RechargeCoin2Activity.this);
                scrollView.setOnScrollChangeListener(new ObservableScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollToBottom() {
                        // Reaching the bottom forces the opaque white bar with black title and
                        // back icon, the same as the past-threshold branch of onScrollChanged;
                        // reaching the top does nothing.
                        findViewById(R.id.bar)
                                .setBackgroundColor(Color.argb(255, 255, 255, 255));
                        titleView.setTextColor(Color.argb(255, 0, 0, 0));
                        backButton.setImageResource(R.drawable.ic_left_18_black);
                        findViewById(R.id.view).setVisibility(View.VISIBLE);
                        backButton.setAlpha((float) 1);
                    }

                    @Override
                    public void onScrollToTop() {

                    }
                });
            }
        });

    }


    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
        // Within 10 px of the top: transparent bar, white title and back icon, divider hidden, and
        // light status bar mode switched off.
        if (scrollY <= 10) {
            findViewById(R.id.bar)
                    .setBackgroundColor(Color.argb(0, 255, 255, 255));
            titleView.setTextColor(Color.argb(255, 255, 255, 255));
            backButton.setImageResource(R.drawable.ic_left_18_white);
            backButton.setAlpha((float) 1);
            findViewById(R.id.view).setVisibility(View.GONE);
            StatusBarUtils.setLightMode(false, this);
        } else {
            // Between 10 px and the threshold, bar alpha grows with scroll and the title darkens
            // by the same amount. With threshold 450, scrollY 180 gives factor 0.4, bar alpha 102,
            // title grey 153 and a white back icon at alpha 0.6; scrollY 360 gives factor 0.8,
            // alpha 204, grey 51 and a black icon at alpha 0.8 with the divider shown.
            if (scrollY < scrollThreshold) {
                float factor = (float) scrollY / (float) scrollThreshold;
                float a = factor * 255;
                findViewById(R.id.bar)
                        .setBackgroundColor(Color.argb((int) a, 255, 255, 255));
                float r = 255 - a;
                titleView.setTextColor(Color.argb(255, (int) r, (int) r, (int) r));
                // Past the halfway point the back icon turns black and light status bar mode turns
                // on; only the near-top branch turns it off again.
                if (factor > 0.5) {
                    backButton.setImageResource(R.drawable.ic_left_18_black);
                    backButton.setAlpha(factor);
                    findViewById(R.id.view).setVisibility(View.VISIBLE);
                    StatusBarUtils.setLightMode(true, this);
                } else {
                    backButton.setImageResource(R.drawable.ic_left_18_white);
                    backButton.setAlpha(1 - factor);
                    findViewById(R.id.view).setVisibility(View.GONE);
                }
            } else {
                // Past the threshold the bar is opaque white; the status bar mode is left as
                // earlier set.
                findViewById(R.id.bar)
                        .setBackgroundColor(Color.argb(255, 255, 255, 255));
                titleView.setTextColor(Color.argb(255, 0, 0, 0));
                backButton.setImageResource(R.drawable.ic_left_18_black);
                findViewById(R.id.view).setVisibility(View.VISIBLE);
                backButton.setAlpha((float) 1);
            }
        }
    }

    @Override
    public void showPayOrder(PayEntity entity) {
        // Cleared whatever the outcome, so a later onPayOk does not query the same order again.
        orderNumber = "";
        if (entity != null) {
            // Only status 2 counts as success; any other status or a null entity shows the failure
            // toast.
            if (entity.getStatus() == 2) {
                T.ToastShowContent("充值成功");
            } else {
                T.ToastShow("充值未成功");
            }
        } else {
            T.ToastShow("充值未成功");

        }


    }

    @Override
    public void showPayStatus(PayEntity entity) {
        // A null entity does nothing, and orderNumber keeps its previous value.
        if (entity != null) {

            // Kept for merOrderId in the prepay bodies and for the status query in onPayOk.
            orderNumber = entity.getOrder_number();

            // Pay method 1 opens the returned data as a page: channel 4 in SingleWebActivity, any
            // other channel in X5WxWebActivity, both under request code 3.
            if (1 == selectedChannel.getPay_method()) {
                if (4 == selectedChannel.getPay_channel()) {
                    openSingleWebPay(selectedChannel.getChannel_name(), entity.getData());
                } else {
                    Log.e(tag, "onPayEntity: " + selectedChannel.getChannel_name() + "   getData:" + entity.getData());
                    openX5WebPay(selectedChannel.getChannel_name(), entity.getData());
                }
            } else if (2 == selectedChannel.getPay_method()) {
                // Pay method 2 dispatches by channel: 2 or 11 to the WeChat SDK, 3 to the Alipay
                // SDK on a worker thread, 10 or 36 to an Alipay app link, and 12, 13, 14 to
                // PrepayTask with payType 1, 2, 3. Other methods and channels do nothing.
                if (2 == selectedChannel.getPay_channel() || 11 == selectedChannel.getPay_channel()) {
                    payWithWechatSdk(entity);
                } else if (3 == selectedChannel.getPay_channel()) {
                    payWithThirdWeb(entity.getData());
                } else if (10 == selectedChannel.getPay_channel() || 36 == selectedChannel.getPay_channel()) {
                    payWithAlipayWeb(entity.getData());
                } else if (12 == selectedChannel.getPay_channel()) {
                    // payType and payObject must be set before execute(), since doInBackground
                    // reads both.
                    payType = 1;
                    payObject = entity.getObject();
                    new PrepayTask().execute();
                } else if (13 == selectedChannel.getPay_channel()) {
                    payType = 2;
                    payObject = entity.getObject();
                    new PrepayTask().execute();
                } else if (14 == selectedChannel.getPay_channel()) {
                    payType = 3;
                    payObject = entity.getObject();
                    new PrepayTask().execute();
                }
            }

        }
    }

    public void openX5WebPay(String title, String webUrl) {
        // The result comes back to onActivityResult, which reads the "pay_result" extra for any
        // request code.
        Intent intent = new Intent(this, X5WxWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("webUrl", webUrl);
        startActivityForResult(intent, 3);

    }

    public void openSingleWebPay(String title, String webUrl) {
        // Same extras and request code as openX5WebPay; only the target activity differs.
        Intent intent = new Intent(this, SingleWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("webUrl", webUrl);
        startActivityForResult(intent, 3);

    }

    @Override
    public void showPayChannels(List<PayChannelEntity> channels) {
        // A null or empty channel list shows nothing.
        if (channels != null && channels.size() > 0) {
            // A new dialog is built on every call and shows the current price text next to the
            // channels.
            channelDialog = new RechargePayDialog(this);
            channelDialog.show();
            channelDialog.showChannels(channels, moneyText.getText().toString());
            channelDialog.setListener(new IntPairListener() {
                @Override
                public void onValues(Integer s, Integer t) {
                    // s indexes the channel list shown; t is not used. showPayStatus later depends
                    // on selectedChannel set here.
                    selectedChannel = channels.get(s);
                    // Pay method 5 acts only for channel 11, launching the mini program without
                    // submitting an order; every other method submits one with the channel id, the
                    // selected goods id, the quantity read back from the widget, and 2.
                    if (selectedChannel.getPay_method() == 5) {
                        if (selectedChannel.getPay_channel() == 11) {
                            launchWxMiniProgram();
                        }
                    } else {
                        orderPresenter.submitOrder(selectedChannel.get_id(), rechargeList.get(selectedIndex).get_id(), Integer.parseInt(addGoodsLayout.getTvContent()), "http://merchant.example", 2);

                    }


                }
            });
        }
    }

    public void payWithWechatSdk(PayEntity entity) {
        if (entity != null) {


            // Stores this payment's app id in the shared Constants field, so other code reading
            // WXAPP_ID sees it.
            Constants.WXAPP_ID = entity.getObject().getAppid();
            // Every PayReq field, signature included, is copied from the order object the server
            // returned.
            PayReq req = new PayReq();
            req.appId = entity.getObject().getAppid();
            req.partnerId = entity.getObject().getPartnerid();
            req.prepayId = entity.getObject().getPrepayid();
            req.packageValue = entity.getObject().getPackageX();
            req.nonceStr = entity.getObject().getNoncestr();
            req.sign = entity.getObject().getSign();
            req.timeStamp = entity.getObject().getTimestamp();
            req.signType = entity.getObject().getSignType();
            //注册微信
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp(entity.getObject().getAppid());
            boolean isPaySupported = msgApi.isWXAppInstalled();
            if (isPaySupported) {
                //执行api调起接口
                msgApi.sendReq(req);
            } else {// 未安装
                T.ToastShowContent("微信APP未安装，不能使用微信支付");
            }
        }
    }

    public void payWithThirdWeb(String msg) {

        // payWithAlipaySdk blocks inside PayTask.payV2, so it runs on a new thread and posts its
        // result to payResultHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                payWithAlipaySdk(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message what value for Alipay SDK results; PayResultHandler ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    // 向银联商务接口下单，获取 appPayRequest
    private class PrepayTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            // The loading dialog stays until onPostExecute dismisses it.
            showLoading();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();


        }

        @Override
        protected String doInBackground(Void... params) {
            // All three bodies go to the same URL_UMS_PAY endpoint; only payType changes the body.
            String url = ConstantsApi.URL_UMS_PAY;
            String entity = null;
            LogUtils.logError("typetag:" + payType);
            if (payType == 1) {
                entity = buildWxPreOrderBody();
            } else if (payType == 0) {
                entity = null;
            } else if (payType == 2) {
                entity = buildUacBody();
            } else if (payType == 3) {
                entity = buildAppOrderBody();
            }


            LogUtils.logError("doInBackground, url = " + url);
            LogUtils.logError("doInBackground, entity = " + entity);
            // httpPostBytes returns null for a bad URL, a non-200 status or an exception; null or
            // empty bytes become a null result, which onPostExecute reports as a network error.
            byte[] buf = RechargeCoin2Activity.httpPostBytes(url, entity);
            String content;
            if (buf != null && buf.length != 0) {
                // new String(buf) decodes with the platform default charset.
                content = new String(buf);
                LogUtils.logError("doInBackground, content = " + content);
            } else {
                content = null;
            }
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Dismissed on the main thread before any toast or SDK call.
            dismissLoading();
            if (null == result) {
                T.ToastShowContent("网络异常，请检查网络连接");
            } else {
                LogUtils.logError("onPostExecute-->" + result);
                try {
                    JSONObject jsonMap = new JSONObject(result);

                    // Success needs errCode equal to "SUCCESS" ignoring case and a non-null
                    // appPayRequest, whose string goes to the SDK call matching payType. A failure
                    // only logs errMsg and JSON errors are only printed; neither shows a toast.
                    if (jsonMap.getString("errCode").equalsIgnoreCase("SUCCESS")) {
                        LogUtils.logError("appPayRequest" + "=" + jsonMap.getString("appPayRequest"));
                        if (jsonMap.isNull("appPayRequest")) {
                            T.ToastShowContent("服务器返回数据格式有问题，缺少“appPayRequest”字段");
                        } else {
                            if (payType == 0) {
                                payWithUnionPayCard(jsonMap.getString("appPayRequest"));
                            } else if (payType == 1) {
                                payWithUnionPayQr(jsonMap.getString("appPayRequest"));
                            } else if (payType == 2) {
                                payWithCmbPpPay(jsonMap.getString("appPayRequest"));
                            } else if (payType == 3) {
                                payWithUnionPay(jsonMap.getString("appPayRequest"));
                            }
                        }

                    } else {
                        LogUtils.logError(String.format("获取prepayid失败，原因:%s", jsonMap.getString("errMsg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 创建支持 http 和 https 的 HttpClient，失败时返回默认客户端
     */
    private static HttpClient createHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = new SSLSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            // HTTP/1.1 with a UTF-8 content charset, http on port 80 and https on port 443 behind
            // a thread-safe connection manager; httpPostBytes builds a new client for each call.
            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry schReg = new SchemeRegistry();
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", sf, 443));

            ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(params, schReg);

            return new DefaultHttpClient(conMgr, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    public static String signAndUpper(String content, String keyValue, String charset) {
        // The key is appended to the content with no separator, and the MD5 hex digest of those
        // bytes in the given charset is upper-cased; e.g. content "a=1&b=2" and key K are hashed
        // as "a=1&b=2K". Only the content is logged.
        String signStr = "" + content + keyValue;
        Log.d("pay_sign", "signStr:" + content);
        String text = EncryptUtils.encryptMD5ToString(getSignBytes(signStr, charset)).toUpperCase();
        return text;
    }


    /**
     * Skips the sign and sign_type keys and any null or empty value, then joins the rest sorted by
     * key as key=value pairs with "&"; e.g. {b=2, a=1, c="", sign=x} gives "a=1&b=2". Values are
     * not URL-encoded.
     */
    public static String buildSignString(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.size());
        for (String key : params.keySet()) {
            if ("sign".equals(key) || "sign_type".equals(key)) {
                continue;
            }
            if (params.get(key) == null || params.get(key).equals("")) {
                continue;
            }
            keys.add(key);
        }
        // Sorting makes the signed string independent of HashMap iteration order.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // The last pair gets no trailing "&"; an empty map yields "".
            if (i == keys.size() - 1) {
                sb.append(key).append("=").append(value);
            } else {
                sb.append(key).append("=").append(value).append("&");
            }
        }
        return sb.toString();
    }

    private static byte[] getSignBytes(String content, String encodeType) {
        byte[] byteSign = new byte[0];
        // A null or empty charset falls back to the platform default; an unknown charset name
        // throws RuntimeException instead of signing.
        if (null != encodeType && !"".equals(encodeType)) {
            try {
                byteSign = content.getBytes(encodeType);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + encodeType);
            }
        } else {
            byteSign = content.getBytes();
        }

        return byteSign;

    }


    public static byte[] httpPostBytes(String url, String xmlParam) {
        // A null or empty URL returns null before any network work.
        if (url == null || url.length() == 0) {
            Log.e("SDK_Sample.Util", "httpPost, url is null");
            return null;
        }

        HttpClient httpClient = createHttpClient();
        HttpPost httpPost = new HttpPost(url);

        try {
            // The body is encoded as UTF-8 and sent with a text/xml content type.
            HttpEntity entity = new StringEntity(xmlParam, "utf-8");
            httpPost.setEntity(entity);
            httpPost.setHeader("Content-Type", "text/xml;charset=UTF-8");
            HttpResponse resp = httpClient.execute(httpPost);
            // Only status 200 returns the body bytes; any other status and any exception both
            // return null, so callers cannot tell them apart.
            if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                byte[] result = EntityUtils.toByteArray(resp.getEntity());
                return result;
            } else {
                Log.e("SDK_Sample.Util", "httpGet fail, status code = " + resp.getStatusLine().getStatusCode());
                return null;
            }
        } catch (Exception e) {
            Log.e("SDK_Sample.Util", "httpPost exception, e = " + e.getMessage());
            e.printStackTrace();
            return null;
        }

    }

    private String buildAppOrderBody() {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        // merOrderId is msg_srcid followed by the server order number, e.g. "X" and "123" give
        // "X123".
        String order_sn = payObject.getMsg_srcid() + orderNumber;

        Map<String, String> params = new HashMap<String, String>();
        params.put("instMid", payObject.getInst_mid());
        params.put("merOrderId", order_sn);
        params.put("mid", payObject.getMid());
        params.put("msgId", "dsa2231s");
        params.put("msgSrc", payObject.getMsg_src());
        params.put("requestTimestamp", DateFormatter.formatTimestamp(payObject.getRequest_timestamp(), true));
        params.put("tid", payObject.getTid());
        // totalAmount is the stored price times count, e.g. 600 and 2 give the string form of
        // 1200, without the division by 100 used for display.
        params.put("totalAmount", String.valueOf(rechargeList.get(selectedIndex).getPrice() * count));
        params.put("tradeType", "APP");
        params.put("subAppId", payObject.getSub_app_id());
        params.put("secureTransaction", payObject.getSecure_transaction());
        params.put("srcReserve", "充值");
        params.put("divisionFlag", payObject.getDivision_flag());
        params.put("notifyUrl", payObject.getNotify_url());
        params.put("attachedData", payObject.getAttached_data());
        params.put("msgType", "uac.appOrder");
        // The empty platformAmount is left out of the signature by buildSignString but still
        // copied into the request, while "[]" for subOrders is signed.
        params.put("platformAmount", "");
        params.put("subOrders", "[]");

        // Signed over all other fields with Constants.YSF_md5Key; the sign is added to params only
        // afterwards.
        String str = buildSignString(params);
        String sign = signAndUpper(str, Constants.YSF_md5Key, "UTF-8");
        params.put("sign", sign);

        // Each field is copied into SplitPayRequest, whose toString() is the POST body, so a field
        // added to params must also be copied here.
        SplitPayRequest splitPayRequest = new SplitPayRequest();
        splitPayRequest.tid = params.get("tid");
        splitPayRequest.msgSrc = params.get("msgSrc");
        splitPayRequest.requestTimestamp = params.get("requestTimestamp");
        splitPayRequest.merOrderId = params.get("merOrderId");
        splitPayRequest.mid = params.get("mid");
        splitPayRequest.msgType = params.get("msgType");
        splitPayRequest.msgId = params.get("msgId");
        splitPayRequest.totalAmount = params.get("totalAmount");
        splitPayRequest.instMid = params.get("instMid");
        splitPayRequest.tradeType = params.get("tradeType");
        splitPayRequest.subAppId = params.get("subAppId");
        splitPayRequest.sign = sign;
        splitPayRequest.secureTransaction = params.get("secureTransaction");
        splitPayRequest.srcReserve = params.get("srcReserve");
        splitPayRequest.divisionFlag = params.get("divisionFlag");
        splitPayRequest.platformAmount = params.get("platformAmount");
        splitPayRequest.subOrders = params.get("subOrders");
        splitPayRequest.notifyUrl = params.get("notifyUrl");
        splitPayRequest.attachedData = params.get("attachedData");

        return splitPayRequest.toString();

    }

    private String buildWxPreOrderBody() {

        String order_sn = payObject.getMsg_srcid() + orderNumber;
        Map<String, String> params = new HashMap<String, String>();
        params.put("instMid", payObject.getInst_mid());
        params.put("merOrderId", order_sn);
        params.put("mid", payObject.getMid());
        params.put("msgId", "dsa2231s");
        params.put("msgSrc", payObject.getMsg_src());
        // Same fields as buildAppOrderBody with a different msgType, but signed with the order
        // object's app key instead of the constant key.
        params.put("msgType", "wx.appPreOrder");
        params.put("requestTimestamp", DateFormatter.formatTimestamp(payObject.getRequest_timestamp(), true));
        params.put("tid", payObject.getTid());
        params.put("totalAmount", String.valueOf(rechargeList.get(selectedIndex).getPrice() * count));
        params.put("tradeType", "APP");
        params.put("subAppId", payObject.getSub_app_id());
        params.put("secureTransaction", payObject.getSecure_transaction());
        params.put("srcReserve", "充值");
        params.put("divisionFlag", payObject.getDivision_flag());
        params.put("notifyUrl", payObject.getNotify_url());
        params.put("attachedData", payObject.getAttached_data());
        params.put("platformAmount", "");
        params.put("subOrders", "[]");
        String str = buildSignString(params);
        String sign = signAndUpper(str, payObject.getApp_key(), "UTF-8");
        params.put("sign", sign);

        SplitPayRequest splitPayRequest = new SplitPayRequest();
        splitPayRequest.tid = params.get("tid");
        splitPayRequest.msgSrc = params.get("msgSrc");
        splitPayRequest.requestTimestamp = params.get("requestTimestamp");
        splitPayRequest.merOrderId = params.get("merOrderId");
        splitPayRequest.mid = params.get("mid");
        splitPayRequest.msgType = params.get("msgType");
        // msgId and tradeType repeat the literals put in params, so changing one means changing
        // both.
        splitPayRequest.msgId = "dsa2231s";
        splitPayRequest.totalAmount = params.get("totalAmount");
        splitPayRequest.instMid = params.get("instMid");
        splitPayRequest.tradeType = "APP";
        splitPayRequest.subAppId = params.get("subAppId");
        splitPayRequest.sign = sign;
        splitPayRequest.secureTransaction = params.get("secureTransaction");
        splitPayRequest.srcReserve = params.get("srcReserve");
        splitPayRequest.divisionFlag = params.get("divisionFlag");
        splitPayRequest.platformAmount = params.get("platformAmount");
        splitPayRequest.subOrders = params.get("subOrders");
        splitPayRequest.notifyUrl = params.get("notifyUrl");
        splitPayRequest.attachedData = params.get("attachedData");

        return splitPayRequest.toString();

    }

    private String buildUacBody() {


        Map<String, String> params = new HashMap<String, String>();

        String order_sn = payObject.getMsg_srcid() + orderNumber;
        params.put("tid", payObject.getTid());
        params.put("msgSrc", payObject.getMsg_src());
        params.put("requestTimestamp", DateFormatter.formatTimestamp(payObject.getRequest_timestamp(), true));
        params.put("merOrderId", order_sn);
        params.put("totalAmount", String.valueOf(rechargeList.get(selectedIndex).getPrice() * count));
        params.put("mid", payObject.getMid());
        // A precreate body on PayRequest without division, platform amount or sub-order fields;
        // the empty mobile and merchantUserId are left out of the signature.
        params.put("msgType", "trade.precreate");
        params.put("instMid", payObject.getInst_mid());
        params.put("mobile", "");
        params.put("msgId", "dsa2231s");
        params.put("orderSource", "NETPAY");
        params.put("merchantUserId", "");
        params.put("secureTransaction", payObject.getSecure_transaction());
        params.put("srcReserve", "充值");
        params.put("notifyUrl", payObject.getNotify_url());
        params.put("attachedData", payObject.getAttached_data());

        String str = buildSignString(params);
        // Signed with Constants.YSF_md5Key, like buildAppOrderBody.
        String sign = signAndUpper(str, Constants.YSF_md5Key, "UTF-8");
        params.put("sign", sign);


        // Fields are copied into PayRequest, whose toString() is the POST body.
        PayRequest payRequest = new PayRequest();
        payRequest.tid = params.get("tid");
        payRequest.msgSrc = params.get("msgSrc");
        payRequest.requestTimestamp = params.get("requestTimestamp");
        payRequest.merOrderId = params.get("merOrderId");
        payRequest.totalAmount = params.get("totalAmount");
        payRequest.mid = params.get("mid");
        payRequest.msgType = params.get("msgType");
        payRequest.instMid = params.get("instMid");
        payRequest.mobile = params.get("mobile");
        payRequest.msgId = params.get("msgId");
        payRequest.orderSource = params.get("orderSource");
        payRequest.merchantUserId = params.get("merchantUserId");
        payRequest.sign = sign;
        payRequest.secureTransaction = params.get("secureTransaction");
        payRequest.srcReserve = params.get("srcReserve");
        payRequest.notifyUrl = params.get("notifyUrl");
        payRequest.attachedData = params.get("attachedData");
        return payRequest.toString();


    }


    private void payWithCmbPpPay(final String object) {
        // The three unified-plugin calls differ only in the payChannel code: "02" here for payType
        // 2, "03" for the card variant and "01" for payType 1. The appPayRequest string is passed
        // unchanged as payData.
        com.chinaums.pppay.unify.UnifyPayRequest paymentRequest = new com.chinaums.pppay.unify.UnifyPayRequest();
        paymentRequest.payChannel = "02";
        paymentRequest.payData = object;
        com.chinaums.pppay.unify.UnifyPayPlugin.getInstance(this).sendPayRequest(paymentRequest);

    }


    private void payWithUnionPayCard(final String object) {
        // Reached only when onPostExecute sees payType 0.
        com.chinaums.pppay.unify.UnifyPayRequest paymentRequest = new com.chinaums.pppay.unify.UnifyPayRequest();
        paymentRequest.payChannel = "03";
        paymentRequest.payData = object;
        com.chinaums.pppay.unify.UnifyPayPlugin.getInstance(this).sendPayRequest(paymentRequest);

    }

    private void payWithUnionPayQr(final String object) {
        // Used for payType 1, after the buildWxPreOrderBody request.
        com.chinaums.pppay.unify.UnifyPayRequest paymentRequest = new com.chinaums.pppay.unify.UnifyPayRequest();
        paymentRequest.payChannel = "01";
        paymentRequest.payData = object;
        com.chinaums.pppay.unify.UnifyPayPlugin.getInstance(this).sendPayRequest(paymentRequest);

    }

    private void payWithUnionPay(String object) {
        // The "tn" field of appPayRequest goes to UPPayAssistEx with mode "00"; if parsing fails,
        // the initial tn value is passed instead. The outcome is read in onActivityResult from the
        // "pay_result" extra.
        String mode = "00";
        String tn = "空";

        try {
            JSONObject jsonObject = new JSONObject(object);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("test", "云闪付支付 tn = " + tn);
        UPPayAssistEx.startPay(this, null, null, tn, mode);
    }

    private void onPayOk() {
        // Queries the order status only when an order number is held; showPayOrder then reports it
        // and clears the number.
        if (!TextUtils.isEmpty(orderNumber)) {

            //充值完成
            orderPresenter.loadPayInfo(orderNumber);
        }
    }

    private class PayResultHandler extends Handler {
        private WeakReference<RechargeCoin2Activity> activityRef;

        private PayResultHandler(RechargeCoin2Activity activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RechargeCoin2Activity activity = activityRef.get();
            // Only SDK_PAY_FLAG messages carry the result map posted by payWithAlipaySdk.
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Success leads to the status query in onPayOk; any other status clears
                    // orderNumber and shows the SDK's message.
                    onPayOk();
                } else {
                    orderNumber = "";
                    Log.e(tag, "handleMessage: " + payResult.getResultMessage());
                    T.ToastShowContent(payResult.getResultMessage());
                }
            }
        }
    }


    /**
     * 支付宝SDK支付
     *
     * @param str
     */
    public void payWithAlipaySdk(String str) {

        // Runs on the worker thread started by payWithThirdWeb; payV2 with true shows the SDK's
        // loading view and blocks until the payment ends.
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(str, true);

        // The result goes to the main-thread handler, where the toast and presenter calls run.
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        payResultHandler.sendMessage(msg);
    }

    public void payWithAlipayWeb(String body) {
        // alipays://platformapi/startapp?appId=20000067&url= 固定字符串，后面加编码后的url

        Uri uri;
        Intent intent;
        // 跳转支付宝
        if (isAlipayInstalled()) {
            intent = new Intent(Intent.ACTION_VIEW);
            uri = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(body));
        } else {
            T.ToastShowContent("需安装支付宝才可以使用");
            uri = Uri.parse(body);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp"));
        }

        intent.setData(uri);
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ddebug", "---onActivityResult---");
        // A result with no Intent is ignored for every request code.
        if (data == null) {
            return;
        }

        String result = data.getStringExtra("pay_result");
        // A missing extra becomes "", so the comparisons below cannot hit null; any value other
        // than the three listed leaves str empty, and an empty toast is shown.
        if (result == null) result = "";
        /*
         * 对结果进行相应的处理：
         * result结果值：
         * "success"代表支付成功
         * "fail"代表支付失败
         * "cancel"代表用户中断了支付操作
         */
        String str = "";
        if (result.equalsIgnoreCase("success")) {
            str = "云闪付支付成功";


        } else if (result.equalsIgnoreCase("fail")) {
            str = "云闪付支付失败！";


        } else if (result.equalsIgnoreCase("cancel")) {
            str = "取消了云闪付支付";


        }
        T.ToastShowContent(str);


    }

    private boolean isAlipayInstalled() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        if (list != null && list.size() > 0) {
            // 说明支付宝已安装
            return true;
        } else {
            // 用户没有安装支付宝
            return false;
        }
    }


    public void launchWxMiniProgram() {

        if (selectedChannel != null) {
            // The channel's pay params JSON is parsed into PayParamsBean; a null bean does
            // nothing.
            PayParamsBean bean = gsonParser.fromJson(selectedChannel.getPay_params(), PayParamsBean.class);
            if (bean != null) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = bean.getUsername();
                // Query pairs are appended directly after getPath(), so that value must end where
                // a parameter can begin; the mini program receives the user token, WeChat user id,
                // channel id, goods id, scene and the quantity read from the widget.
                req.path = bean.getPath() + "token=" + UserSession.getInstance().getToken() + "&wx_user_id=" + UserSession.getInstance().getUserInfo().getWx_user_id() + "&channel_id=" + selectedChannel.get_id() + "&goods_id=" + rechargeList.get(selectedIndex).get_id() + "&scene=1069&goods_amount=" + Integer.parseInt(addGoodsLayout.getTvContent());

                LogUtils.logError("小程序链接: " + req.path);
                // 调试包打开体验版，否则打开正式版
                req.miniprogramType = !ApiApplication.getDebug() ? 0 : 2;

                // Uses the Android app id from the pay params rather than Constants.WXAPP_ID.
                IWXAPI api = WXAPIFactory.createWXAPI(this, bean.getAndroid_app_id());
                boolean isPaySupported = api.isWXAppInstalled();
                if (isPaySupported) {
                    // 调起小程序
                    api.sendReq(req);
                } else {// 未安装
                    T.ToastShowContent("微信APP未安装，不能使用微信支付");
                }

            }

        }


    }


    public void resetPriceText() {
        // Resets count to 1 and shows the selected price divided by the user's coin rate, e.g.
        // price 600 with rate 100 shows "¥ 6.0"; callers then set the widget text to "1" to match.
        count = 1;
        double price = rechargeList.get(selectedIndex).getPrice();
        double rate = UserSession.getInstance().getCoinRate();
        CharSequence s = SpanBuilder.buildSpan("¥ " + (price / rate), 0, 1,
                getResources().getColor(R.color.color_theme), DensityUtil.dp2px(this, 13));
        moneyText.setText(s);
    }

}
