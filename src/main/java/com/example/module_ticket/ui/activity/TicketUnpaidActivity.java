/*
 * Shows one unpaid ticket order and lets the user pay for it, redeem coupons for it, or cancel it.
 * The order arrives as a serialized TicketEntity under "bean". Two presenters do the network work:
 * TicketDetailPresenter loads the ticket and notice article, and PayPresenterImpl loads pay
 * channels and creates payment orders. Their results come back through the view callbacks, which
 * fill the views and start the payment flow. The callbacks share a few fields: orderNumber and
 * selectedChannel drive refreshOrder and the payment branches, and overTime feeds the
 * once-per-second countdown. Ticket status 0 or 1 keeps the page open; any other status moves to a
 * result page and finishes.
 */
package com.example.module_ticket.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseTicketActivity;
import com.renmelia.event.adapter.RechargePayPopAdapter;
import com.example.module_ticket.dialog.CancelOrderDialog;
import com.example.module_ticket.dialog.ChuPiaoDialog;
import com.example.module_ticket.popup.ArticleDialog;
import com.example.module_ticket.presenter.PayContract;
import com.example.module_ticket.presenter.PayPresenterImpl;
import com.example.module_ticket.presenter.TicketContract;
import com.example.module_ticket.presenter.TicketDetailPresenter;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.RechargeEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;

import app.api.UserSession;
import app.core.common.util.ClipboardUtils;
import app.util.DateFormatter;
import app.util.DensityUtil;
import app.util.HandlerHelper;
import app.util.ParseUtils;
import com.lib.ui.util.DisplayUtils;
import app.common.lib.alipay.PayResult;
import pay.launcher.PaymentLauncher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements both presenter view contracts, so one activity receives the ticket callbacks and the
 * payment callbacks.
 */
public class TicketUnpaidActivity extends BaseTicketActivity implements
        View.OnClickListener,
        TicketContract.TicketView,
        PayContract.PayView {
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private TextView statusText;
    private TextView moneyText;
    private TextView timeText;
    private TextView ticketTitleText;
    private TextView startTimeText;
    private TextView addressText;
    private YLCircleImageView iconImage;
    private TextView noticeButton;
    private TextView orderNoText;
    private TextView ticketText;
    private TextView numberText;
    private RecyclerView recyclerView;
    private TextView createTimeText;
    private TextView copyButton;
    private TextView shopMoneyText;
    private TextView couponMoneyText;
    private TextView orderMoneyText;
    private View payTypeLayout;
    private AppBarLayout appBarLayout;
    private TextView cancelButton;
    private TextView payButton;
    private TextView useCouponText;

    /**
     * Must be supplied through the "bean" extra; loadData reads its id with no null check.
     * showTicket later copies the fetched amount into it.
     */
    private TicketEntity ticketEntity;
    /**
     * From the "type" extra, default 0. When it is 0, the back button opens the ticket folder
     * before finishing.
     */
    private int type;
    private ChuPiaoDialog payDialog;
    /**
     * Created by startCountdown; onDestroy clears its pending ticks.
     */
    private CountdownHandler countdownHandler;
    /**
     * Remaining time, decremented once per one-second tick. Null means the countdown has not
     * started, and showTicket uses that to start it only once.
     */
    private Long overTime = null;
    /**
     * Ticket count from the latest showTicket, passed to both payment-creation paths in onClick.
     */
    private int number;
    private ArticleEntity articleEntity;

    private TicketDetailPresenter ticketPresenter;
    private PayPresenterImpl payPresenter;
    private PayResultHandler payResultHandler;
    private RechargePayPopAdapter payAdapter;
    private List<PayChannelEntity> payChannels = new ArrayList<>();
    /**
     * The channel that is checked in the list. showPayChannels preselects the first channel and
     * item taps replace it; showPayResult and onResume read it.
     */
    private PayChannelEntity selectedChannel;
    /**
     * Id that refreshOrder reloads. showResult sets it to the ticket id and showPayResult sets it
     * to the created order number. A failed Alipay result clears it, which turns refreshOrder into
     * a no-op.
     */
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_unpaid);
        init();
        // The no-arg Handler binds to the looper of the thread running onCreate, the main thread.
        // Results posted from the Alipay worker thread are therefore handled on the UI thread.
        payResultHandler = new PayResultHandler(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown tick so the handler does not keep rescheduling after the
        // screen is gone.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        initWindow();
        bindViews();
        initTitleBar();
        // From API 23 the bar gets top padding equal to the status bar height, so its content sits
        // below a status bar drawn over it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.bar).setPadding(0, DisplayUtils.getStatusBarHeight(this), DensityUtil.dp2px(this, 15.0F), 0);
        } else {
            findViewById(R.id.bar).setPadding(0, 0, DensityUtil.dp2px(this, 15.0F), 0);
        }
        findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor("#FFFFD500"));
        toolbar.setTitle("订单详情");
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset grows more negative as the app bar collapses. With a 600px
                // collapsing layout and a 150px bar, an offset of -450 or less shows the order
                // status as the title; anything else shows the default title.
                if (verticalOffset <= -(collapsingToolbar.getHeight() - findViewById(R.id.bar).getHeight())
                        && ticketEntity != null && !TextUtils.isEmpty(ticketEntity.getStatus_str())) {
                    setTitleText(ticketEntity.getStatus_str());
                } else {
                    setTitleText("订单详情");
                }
            }
        });
        barBackView.setOnClickListener(this);
        // Created before loadData, so a status-1 ticket arriving in showTicket can show it.
        payDialog = new ChuPiaoDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            ticketEntity = (TicketEntity) intent.getSerializableExtra("bean");
            type = getIntent().getIntExtra("type", 0);
        }
        // Runs last because it needs ticketEntity from the intent.
        loadData();
    }

    private void bindViews() {
        appBarLayout = findViewById(R.id.appBarLayout);
        statusText = findViewById(R.id.tvTopStatus);
        moneyText = findViewById(R.id.tvTopMoney);
        timeText = findViewById(R.id.tvTopTime);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        ticketTitleText = findViewById(R.id.tvTicketTitle);
        startTimeText = findViewById(R.id.tvTime);
        addressText = findViewById(R.id.tvAddress);
        iconImage = findViewById(R.id.ivIcon);
        noticeButton = findViewById(R.id.tvGPXZ);
        numberText = findViewById(R.id.tvNumber);
        ticketText = findViewById(R.id.tvTicket);
        recyclerView = findViewById(R.id.recyclerView);
        orderNoText = findViewById(R.id.tvOrderNo);
        createTimeText = findViewById(R.id.tvCreateTime);
        copyButton = findViewById(R.id.tvCopy);
        cancelButton = findViewById(R.id.tvCancel);
        payButton = findViewById(R.id.tvPay);
        shopMoneyText = findViewById(R.id.tvShopMoney);
        couponMoneyText = findViewById(R.id.tvCouponMoney);
        orderMoneyText = findViewById(R.id.tvOrderMoney);
        payTypeLayout = findViewById(R.id.llPayType);
        useCouponText = findViewById(R.id.tvUseCoupon);

        noticeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    /**
     * Nothing is requested when the dialog opens. Only a click on its close view installs the
     * dismiss listener, so collectTicket fires just for that path and only after the dialog has
     * closed; onCollectSuccess then takes over.
     */
    private void showCancelDialog() {
        final CancelOrderDialog cancelDialog = new CancelOrderDialog(this);
        cancelDialog.show();
        cancelDialog.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ticketPresenter.collectTicket(ticketEntity.get_id());
                    }
                });
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * Message what 1 only schedules a tick; the first tick runs one second after the countdown
     * starts.
     */
    private void startCountdown() {
        countdownHandler = new CountdownHandler(this);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Both presenters must exist before any callback or click uses them. Orders paid with coupons
     * call verifyTicket instead of loading pay channels, so their channel list stays empty. The
     * notice article id is read from SpUtil with "" as the default.
     */
    private void loadData() {
        ticketPresenter = new TicketDetailPresenter(this);
        payPresenter = new PayPresenterImpl(this);
        ticketPresenter.loadTicket(ticketEntity.get_id());
        if (ticketEntity.getCoupon_num() > 0) {
            ticketPresenter.verifyTicket("27");
        } else {
            payPresenter.loadPayChannels("2", "3", String.valueOf(ticketEntity.getPrice()));
        }
        ticketPresenter.loadArticle(SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_TICKET_NOTICE_ARTICLE, "").toString());
    }

    /**
     * payV2 blocks until the Alipay flow returns, which is why runAlipayInThread calls this off
     * the main thread. The result map travels as what 1 to PayResultHandler.
     */
    private void payWithAlipay(String orderInfo) {
        PayTask payTask = new PayTask(this);
        Map<String, String> result = payTask.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payResultHandler.sendMessage(msg);
    }

    @Override
    public void showArticle(ArticleEntity article) {
        // A null result keeps any article already loaded, so a later tap on the notice button can
        // still show it.
        if (article != null) articleEntity = article;
    }

    /**
     * Switches the page to coupon mode: the pay type list and currency sign are hidden and the
     * button text changes. orderNumber becomes the ticket id so refreshOrder can reload this
     * ticket later. Three coupons, for example, read "需要3张兑换券".
     */
    @Override
    public void showResult(BaseRespEntity entity) {
        // 兑换券变化
        payTypeLayout.setVisibility(View.GONE);
        useCouponText.setVisibility(View.VISIBLE);
        orderNumber = ticketEntity.get_id();
        useCouponText.setText("需要" + ticketEntity.getCoupon_num() + "张兑换券");
        this.findViewById(R.id.tvRmb).setVisibility(View.GONE);
        moneyText.setText("   " + ticketEntity.getCoupon_num() + "张兑换券");
        payButton.setText("立即兑换");
    }

    @Override
    public void showPayOrder(PayEntity entity) {

    }

    /**
     * Entry point for every ticket reload, including the polling loop. Status 0 or 1 refreshes the
     * views. Any other status shows a result and leaves the page. A null entity or status goes to
     * the failure branch.
     */
    @Override
    public void showTicket(TicketEntity entity) {
        if (entity != null && entity.getStatus() != null) {
            if (entity.getStatus() == 0 || entity.getStatus() == 1) {
                number = entity.getNumber();
                Glide.with(this).load(ticketEntity.getCover_img()).into(iconImage);
                setTextSafe(ticketTitleText, entity.getTicket_name());
                setTextSafe(startTimeText, entity.getStart_time());
                setTextSafe(addressText, entity.getCity() + " | " + entity.getLocation());
                setTextSafe(numberText, entity.getNumber() + "张");
                String give = "  赠送";
                // getGive is scaled per funds type. Type 23 divides by 100, so 250 becomes 2.5元.
                // Types 21 and 22 divide by the session's coin rates, and any other type leaves
                // only the "  赠送" prefix.
                if (entity.getFunds_type() == 21) {
                    give = give + ((double) entity.getGive() / UserSession.getInstance().getCoinRate()) + UserSession.getInstance().getCoinName();
                } else if (entity.getFunds_type() == 22) {
                    give = give + ((double) entity.getGive() / UserSession.getInstance().getSecondCoinRate()) + UserSession.getInstance().getIntegralName();
                } else if (entity.getFunds_type() == 23) {
                    give = give + ((double) entity.getGive() / 100) + "元";
                }
                setTextSafe(ticketText, entity.getGrade_name() + give);
                setTextSafe(orderNoText, "订单号：" + entity.get_id());
                setTextSafe(createTimeText, "创建时间：" + DateFormatter.formatDate("" + entity.getCreate_time(), true));
                // Coupon orders keep the coupon text that showResult put here. The amount is in
                // cents: 12345 is formatted from 123.45.
                if (entity.getCoupon_num() == 0)
                    setTextSafe(moneyText, "" + NumberUtils.thousands(entity.getAmount() / 100.00, true));
                // Keeps ticketEntity's amount current, because the prepay launchers in
                // showPayResult read it from there.
                ticketEntity.setAmount((long) entity.getAmount());
                setTextSafe(statusText, entity.getStatus_str());
                if (entity.getStatus() == 0) if (payDialog != null) payDialog.dismiss();
                // Status 1 blocks the page with a non-cancelable dialog and reloads after one
                // second. Each reload comes back into this method, so polling continues until the
                // status leaves 1. Status 0 dismisses the dialog instead.
                if (entity.getStatus() == 1) if (payDialog != null) {
                    payDialog.setCanceledOnTouchOutside(false);
                    payDialog.setCancelable(false);
                    payDialog.show();
                    HandlerHelper.getInstance().postDelayed(1000L, new HandlerHelper.DelayedTask() {
                        @Override
                        public void execute() {
                            refreshOrder();
                        }
                    });
                }
                // The price breakdown is filled only when the details text contains key, title and
                // value. For example, 5000 cents with a discount of 60 gives -10, which
                // orderMoneyText shows as ¥0.00.
                if (ticketEntity.getCoupon_num() == 0) {
                    if (!TextUtils.isEmpty(entity.getDetails()) && entity.getDetails().contains("key") && entity.getDetails().contains("title") && entity.getDetails().contains("value")) {
                        shopMoneyText.setText("¥" + NumberUtils.thousands(entity.getAmount() / 100.00, true));
                        double discount = ParseUtils.getDiscount(entity.getDetails());
                        couponMoneyText.setText("-¥" + NumberUtils.thousands(discount, true));
                        double amount = ((entity.getAmount() / 100.00) - discount);
                        if (amount > 0) {
                            orderMoneyText.setText("¥" + NumberUtils.thousands(amount, true));
                        } else orderMoneyText.setText("¥0.00");
                        setTextSafe(moneyText, NumberUtils.thousands(amount, true));
                    }
                }
                // Repeated reloads during polling cannot restart the countdown, because overTime
                // is set only while it is still null.
                if (entity.getOver_time() > 0 && overTime == null) {
                    overTime = entity.getOver_time();
                    startCountdown();
                }
            } else {
                // Statuses 4 to 7 open the error page with the fetched entity. Every other status
                // outside 0 and 1 shows a success message and opens the order info page. Both
                // paths finish this screen.
                if (entity.getStatus() != 4 && entity.getStatus() != 5
                        && entity.getStatus() != 6 && entity.getStatus() != 7) {
                    T.ToastShowContent(ticketEntity.getCoupon_num() > 0 ? "兑换成功" : "支付成功");
                    startActivityWithBean(TicketOrderInfoActivity.class, entity);
                } else {
                    startActivity(new Intent(this, TicketOrderErrorActivity.class).putExtra("bean", entity));
                }
                finish();
            }
        } else T.ToastShowContent("支付失败");
    }

    /**
     * Routes the created payment by pay method, then by channel. Method 1 opens a web page:
     * channel 4 uses the single web view and the rest use X5. Method 2 hands off to app or SDK
     * flows, and a channel with no branch does nothing. orderNumber is stored first so onResume
     * and the Alipay callback can poll this order.
     */
    @Override
    public void showPayResult(PayEntity entity) {
        if (entity != null) {
            orderNumber = entity.getOrder_number();
            if (1 == selectedChannel.getPay_method()) {
                // 网页
                if (4 == selectedChannel.getPay_channel()) {
                    PaymentLauncher.openSingleWeb(this, selectedChannel.getChannel_name(), entity.getData());
                } else {
                    PaymentLauncher.openX5Web(this, selectedChannel.getChannel_name(), entity.getData());
                }
            } else if (2 == selectedChannel.getPay_method()) {
                if (2 == selectedChannel.getPay_channel() || 11 == selectedChannel.getPay_channel()) { // 微信 App 支付
                    PaymentLauncher.payWechatApp(this, entity);
                } else if (3 == selectedChannel.getPay_channel()) {// 支付宝 SDK 支付
                    runAlipayInThread(entity.getData());
                } else if (10 == selectedChannel.getPay_channel()) {
                    PaymentLauncher launcher = new PaymentLauncher(this);
                    launcher.openAlipayUrl(entity.getData());
                } else if (36 == selectedChannel.getPay_channel()) {
                    PaymentLauncher launcher = new PaymentLauncher(this);
                    launcher.openAlipayUrl(entity.getData());
                } else if (12 == selectedChannel.getPay_channel()) {
                    // Channels 12, 13 and 14 all prepay through PaymentLauncher, with modes 1, 2
                    // and 3. The amount is ticketEntity's amount truncated to a long.
                    PaymentLauncher launcher = new PaymentLauncher(this, 1, entity, String.valueOf((long) ticketEntity.getAmount()));
                    launcher.requestPrepay();
                } else if (13 == selectedChannel.getPay_channel()) {
                    PaymentLauncher launcher = new PaymentLauncher(this, 2, entity, String.valueOf((long) ticketEntity.getAmount()));
                    launcher.requestPrepay();
                } else if (14 == selectedChannel.getPay_channel()) {
                    PaymentLauncher launcher = new PaymentLauncher(this, 3, entity, String.valueOf((long) ticketEntity.getAmount()));
                    launcher.requestPrepay();
                }
            }
        }
    }

    /**
     * Keeps every channel whose id is not "43" and checks the first one, so a list that is not
     * empty always starts with a selection. An empty list leaves selectedChannel unchanged.
     */
    @Override
    public void showPayChannels(List<PayChannelEntity> data) {
        if (data != null) {
            List<PayChannelEntity> removeData = new ArrayList<>();
            for (PayChannelEntity item : data) {
                if (!item.get_id().equals("43")) {
                    removeData.add(item);
                }
            }

            payChannels.clear();
            payChannels.addAll(removeData);
            if (!payChannels.isEmpty()) {
                payChannels.get(0).setCheck(true);
                selectedChannel = payChannels.get(0);
            }

            payAdapter = new RechargePayPopAdapter(payChannels);
            // Vertical scrolling is turned off, so the list does not scroll inside its own area.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(payAdapter);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection: every item is unchecked and then only the tapped one is
                    // checked, which keeps selectedChannel and the checked flag in step.
                    selectedChannel = (PayChannelEntity) adapter.getItem(position);
                    for (PayChannelEntity item : payChannels) {
                        item.setCheck(false);
                    }
                    selectedChannel.setCheck(true);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void showRechargeRecords(List<RechargeEntity> data) {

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
    public void onOrderChecked() {

    }

    /**
     * Holds the activity only through a weak reference. It handles just what 1, the Alipay result
     * posted by payWithAlipay.
     */
    private class PayResultHandler extends Handler {
        private WeakReference<TicketUnpaidActivity> activityRef;

        private PayResultHandler(TicketUnpaidActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final TicketUnpaidActivity payActivity = activityRef.get();
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Status "9000" reloads the order through refreshOrder. Any other status clears
                // orderNumber, logs the message and passes it to T.ToastShowContent.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    refreshOrder();
                } else {
                    payActivity.orderNumber = "";
                    Log.e(TicketUnpaidActivity.this.tag, "handleMessage: " + payResult.getMessage());
                    T.ToastShowContent(payResult.getMessage());
                }
            }
        }
    }

    /**
     * Starts a new thread on each call, because payV2 must not block the main thread.
     */
    public void runAlipayInThread(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                payWithAlipay(orderInfo);
            }
        };
        Thread t = new Thread(payRunnable);
        t.start();
    }

    /**
     * Reloads the ticket with orderNumber, which showResult set to the ticket id. A changed status
     * then makes showTicket leave the page.
     */
    @Override
    public void onUncollectSuccess() {
        refreshOrder();
    }

    /**
     * Opens the ticket folder with type 1 and closes this order page.
     */
    @Override
    public void onCollectSuccess() {
        startActivityWithTitleAndType(TicketFolderActivity.class, "我的票券", 1);
        this.finish();
    }

    /**
     * No-op while orderNumber is null or empty, for example before any payment order or after a
     * failed Alipay result.
     */
    private void refreshOrder() {
        if (!TextUtils.isEmpty(orderNumber))
            ticketPresenter.loadTicket(orderNumber);
    }

    /**
     * Maps the "pay_result" extra case-insensitively to a message. A missing or unknown value
     * becomes an empty string, and a null data intent returns early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ddebug", "---onActivityResult---");
        if (null == data) {
            return;
        }
        String str = data.getStringExtra("pay_result");
        if (str == null) str = "";
        if (str.equalsIgnoreCase("success")) {
            str = "云闪付支付成功";
        } else if (str.equalsIgnoreCase("fail")) {
            str = "云闪付支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            str = "取消了云闪付支付";
        } else {
            str = "";
        }
        T.ToastShowContent(str);
    }

    /**
     * The pay button redeems through uncollectTicket when coupons are needed. Otherwise an empty
     * channel list is reloaded instead of paying. The loop only checks that some channel is
     * checked; the branch itself reads selectedChannel, which the item click keeps equal to the
     * checked one.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBarBack) {
            if (type == 0)
                startActivityWithTitleAndType(TicketFolderActivity.class, "我的票券", 1);
            finish();
        } else if (id == R.id.tvPay) {
            if (ticketEntity.getCoupon_num() > 0) {
                ticketPresenter.uncollectTicket(ticketEntity.get_id());
            } else {
                if (payChannels.isEmpty()) {
                    payPresenter.loadPayChannels("2", "3", String.valueOf(ticketEntity.getPrice()));
                    return;
                }
                for (PayChannelEntity channel : payChannels) {
                    if (channel.isCheck()) {
                        if (selectedChannel.getPay_method() == 5) { // 小程序支付
                            // Pay method 5 skips order creation and passes the current
                            // orderNumber, which may still be empty, along with the ticket count.
                            PaymentLauncher.payWechatMiniProgram(this, selectedChannel, orderNumber, number);
                        } else {
                            payPresenter.createRecharge(selectedChannel.get_id(), ticketEntity.get_id(), number, "http://shop.example", 1);
                        }
                        return;
                    }
                }
                T.ToastShowContent("请选择支付方式");
            }
        } else if (id == R.id.tvGPXZ) {
            if (articleEntity == null) {
                ticketPresenter.loadArticle(SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_TICKET_NOTICE_ARTICLE, "").toString());
            } else {
                if (!TextUtils.isEmpty(articleEntity.getContent())) {
                    ArticleDialog articleDialog = new ArticleDialog(this);
                    articleDialog.showAt(noticeButton);
                    articleDialog.setContent(articleEntity.getContent());
                } else T.ToastShowContent("暂无购票须知，请联系客服!");
            }
        } else if (id == R.id.tvCancel) {
            showCancelDialog();
        } else if (id == R.id.tvCopy) {
            // Copies the ticket id, not the payment orderNumber.
            ClipboardUtils.copy(ticketEntity.get_id());
        }
    }

    /**
     * Returning from an external payment app or web page reloads the order. Channel 3 is skipped
     * because its result arrives through PayResultHandler. Nothing happens until a channel has
     * been selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (selectedChannel != null && 3 != selectedChannel.getPay_channel()) {
            refreshOrder();
        }
    }

    // 每秒刷新剩余支付时间，归零后跳转到订单异常页
    public static class CountdownHandler extends Handler {
        private WeakReference<TicketUnpaidActivity> activityRef;

        public CountdownHandler(TicketUnpaidActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the remaining time, decrements it and schedules the next tick one
            // second later. With overTime 3, ticks show 3, 2 and 1, and the fourth tick, about
            // four seconds after start, opens the error page.
            TicketUnpaidActivity activity = activityRef.get();
            if (activity.overTime != 0) {
                activity.timeText.setText("请尽快完成支付，还剩 " + DateFormatter.formatCountdown(activity.overTime));
                activity.overTime--;
                sendEmptyMessageDelayed(1, 1000);
            } else {
                activity.startActivityWithBean(TicketOrderErrorActivity.class, activity.ticketEntity);
                activity.finish();
            }
        }
    }
}
