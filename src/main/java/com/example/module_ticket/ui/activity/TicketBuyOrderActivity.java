/*
 * Confirms a ticket order and then either pays for it through a chosen channel or redeems it with
 * coupons. initData reads the ticket, the ticket gear, the amount, the count and the total from
 * the intent and fills the views. When the gear needs coupons, the screen switches to coupon mode;
 * otherwise it loads the pay channels. After that, the presenter callbacks drive the flow:
 * showPayChannels builds the selectable list, onClick starts redemption or creates a payment, and
 * showPayResult hands the payment to a launcher chosen by method and channel. refreshOrder reloads
 * the order, and showTicket acts on its status. Leaving the screen with back or the right title
 * button goes through the unpaid dialog.
 */
package com.example.module_ticket.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.example.module_ticket.dialog.BuyTicketNoPaidDialog;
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
import com.renmelia.api_lib.network.entity.TicketFileEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;

import pay.launcher.PaymentLauncher;
import app.util.ParseUtils;
import app.api.UserSession;
import app.common.lib.alipay.PayResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */
public class TicketBuyOrderActivity extends BaseTicketActivity implements View.OnClickListener, TicketContract.TicketView, PayContract.PayView {
    /**
     * buyPresenter loads the order, loads the notice article and redeems coupons. payPresenter
     * loads pay channels and creates payments.
     */
    private TicketDetailPresenter buyPresenter;
    private PayPresenterImpl payPresenter;

    private TicketEntity ticket;
    private TicketFileEntity ticketFile;
    /**
     * Order amount in yuan as a double. Wherever it is sent on, it is turned into a cent string
     * with Math.round(money * 100).
     */
    private double money;
    private int num;
    private String total;
    /**
     * Set to the ticket's id in initData and replaced by the server's order number in
     * showPayResult. refreshOrder and the unpaid screen both use whatever value it holds at that
     * moment.
     */
    private String orderNumber;
    private ArticleEntity article;

    private TextView tvTitle, tvTime, tvAddress, tvNumber, tvTicket, tvMoney, tvShopMoney, tvCouponMoney, tvOrderMoney, tvUseCoupon, tvRmb;
    private TextView tvEnter;
    private YLCircleImageView ivIcon;

    private TextView tvNotice;

    private View llTicketCollectionType, llCoupon, llPayType;

    private RecyclerView recyclerView;
    private List<PayChannelEntity> payChannels = new ArrayList<>();
    private RechargePayPopAdapter payAdapter;
    /**
     * The channel currently selected. It stays null until showPayChannels receives at least one
     * channel, and in coupon mode no channels are loaded at all.
     */
    private PayChannelEntity payChannel;

    /**
     * The loaded order comes back through showTicket, which may show success and close this
     * screen.
     */
    private void refreshOrder() {
        if (!TextUtils.isEmpty(orderNumber)) {
            buyPresenter.loadTicket(orderNumber);
        }
    }

    private void bindViews() {
        tvTitle = findViewById(R.id.tvTicketTitle);
        tvTime = findViewById(R.id.tvTime);
        tvAddress = findViewById(R.id.tvAddress);
        ivIcon = findViewById(R.id.ivIcon);
        tvNotice = findViewById(R.id.tvGPXZ);
        tvNumber = findViewById(R.id.tvNumber);
        tvTicket = findViewById(R.id.tvTicket);
        recyclerView = findViewById(R.id.recyclerView);
        tvMoney = findViewById(R.id.tvMoney);
        tvEnter = findViewById(R.id.tvEnter);

        tvShopMoney = findViewById(R.id.tvShopMoney);
        tvCouponMoney = findViewById(R.id.tvCouponMoney);
        tvOrderMoney = findViewById(R.id.tvOrderMoney);
        tvRmb = findViewById(R.id.tvRmb);
        tvUseCoupon = findViewById(R.id.tvUseCoupon);

        llPayType = findViewById(R.id.llPayType);
        llCoupon = findViewById(R.id.llCoupon);
        llTicketCollectionType = findViewById(R.id.llTicketCollectionType);

        tvEnter.setOnClickListener(this);
        tvNotice.setOnClickListener(this);
    }

    /**
     * Opens the unpaid-order dialog. Closing it opens TicketUnpaidActivity with the current order
     * number, price and coupon count, and then finishes this activity.
     */
    private void showUnpaidDialog() {
        BuyTicketNoPaidDialog dialog = new BuyTicketNoPaidDialog(this);
        dialog.show();
        dialog.getCloseView().setOnClickListener(view -> {
            // The listener is set before dismiss(), which sends the dismiss callback.
            dialog.setOnDismissListener(dialogInterface -> {
                TicketEntity ticketEntity = new TicketEntity();
                ticketEntity.set_id(orderNumber);
                // Price is carried in cents: money 12.5 becomes 1250, rounded to the nearest cent.
                ticketEntity.setPrice(Math.round(money * 100));
                ticketEntity.setCover_img(ticket.getCover_img());
                if (ticketFile.getCoupon_num() > 0) {
                    //待兑换
                    ticketEntity.setCoupon_num(ticketFile.getCoupon_num() * num);
                }
                Log.e(tag, "showNoPaidDialog: order_number:" + orderNumber);
                startActivityWithBean(TicketUnpaidActivity.class, ticketEntity);
                finish();
            });
            dialog.dismiss();
        });
    }

    /**
     * Created in onCreate. It must exist before payAlipay posts its result.
     */
    private TicketBuyOrderActivity.OrderHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_buy_order);
        setTitleText("确认订单");

        // The title bar's right button takes the same route as the back key.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnpaidDialog();
            }
        });

        handler = new TicketBuyOrderActivity.OrderHandler(this);
    }

    /**
     * Back is consumed every time (returns true). This screen closes only through the dialog or
     * after a successful status in showTicket.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showUnpaidDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives on the main looper the Alipay result map that payAlipay posts from its worker
     * thread, using what = 1.
     */
    private class OrderHandler extends Handler {
        private WeakReference<TicketBuyOrderActivity> activityRef;

        private OrderHandler(TicketBuyOrderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TicketBuyOrderActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // Status "9000" counts as success, so the order is reloaded to read its status
                    // from the server. Any other status shows the SDK's memo text.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        refreshOrder();
                    } else {
                        Log.e(tag, "handleMessage: " + payResult.getMemo());
                        T.ToastShowContent(payResult.getMemo());
                    }
                    break;
            }
        }
    }

    /**
     * 调起支付宝支付，结果交给 handler 处理
     */
    private void payAlipay(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, which is why payThread runs this off
        // the main thread and passes the result back through the handler.
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    protected void initData() {
        // The presenters are created before bindViews and before any load call, because their
        // callbacks write into the bound views.
        buyPresenter = new TicketDetailPresenter(this);
        payPresenter = new PayPresenterImpl(this);

        bindViews();

        Intent intent = getIntent();
        ticket = (TicketEntity) intent.getSerializableExtra("bean");
        ticketFile = (TicketFileEntity) intent.getSerializableExtra("ticketFileBean");
        money = intent.getDoubleExtra("money", 0);
        num = intent.getIntExtra("num", 0);
        total = intent.getStringExtra("total");

        Glide.with(this).load(ticket.getCover_img()).into(ivIcon);
        setTextSafe(tvTitle, ticket.getTicket_name());
        setTextSafe(tvTime, ticket.getStart_time());
        setTextSafe(tvAddress, ticket.getCity() + " | " + ticket.getLocation());
        setTextSafe(tvNumber, num + "张");
        String giveStr = "  赠送";
        // The gift amount is give × num divided by the coin's rate. For example, give 500, num 2
        // and rate 100 give 10.0 followed by the first coin's name. Type 23 divides by 100 and
        // adds 元, so 250 × 2 gives 5.0元. For any other type, only "  赠送" is appended.
        if (ticketFile.getFunds_type() == 21) {
            giveStr = giveStr + ((double) ticketFile.getGive() * num / (double) UserSession.getInstance().getFirstCoinRate()) + UserSession.getInstance().getFirstCoinName();
        } else if (ticketFile.getFunds_type() == 22) {
            giveStr = giveStr + ((double) ticketFile.getGive() * num / (double) UserSession.getInstance().getSecondCoinRate()) + UserSession.getInstance().getSecondCoinName();
        } else if (ticketFile.getFunds_type() == 23) {
            giveStr = giveStr + ((double) ticketFile.getGive() * num / (double) 100) + "元";
        }
        setTextSafe(tvTicket, ticketFile.getGear_name() + giveStr);
        setTextSafe(tvMoney, total);

        // Until a payment is created, the ticket's own id serves as the order number.
        orderNumber = ticket.get_id();

        llTicketCollectionType.setVisibility(View.VISIBLE);
        llCoupon.setVisibility(View.GONE);

        // Coupon mode hides the price and pay types and changes the button to redeem. Pay channels
        // are not loaded, so payChannel stays null.
        if (ticketFile.getCoupon_num() > 0) {
            tvMoney.setVisibility(View.GONE);
            tvRmb.setVisibility(View.GONE);
            llPayType.setVisibility(View.GONE);
            tvUseCoupon.setVisibility(View.VISIBLE);
            tvUseCoupon.setText("需要" + (ticketFile.getCoupon_num() * num) + "张兑换券");
            tvEnter.setText("立即兑换");
        } else {
            //渠道
            payPresenter.loadPayChannels("2", "3", String.valueOf(Math.round(money * 100)));
        }

        // The notice article is fetched early so tapping the notice can show it at once. The first
        // loadTicket may already report a paid status and close the screen.
        buyPresenter.loadArticle(SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_TICKET_NOTICE_ARTICLE, "").toString());
        buyPresenter.loadTicket(orderNumber);
    }

    @Override
    public void showPayOrder(PayEntity payOrder) {
    }

    /**
     * Shows the price breakdown only in paid mode, and only when details contain "key", "title"
     * and "value". The amount is in cents. Payable is clamped for display: 5000 cents with a 60.0
     * discount gives -10, so "¥0.00" is shown. Status 1 or 2 counts as success and opens the order
     * info. Any other non-null status shows its status text. A null ticket or null status shows
     * "支付失败".
     */
    @Override
    public void showTicket(TicketEntity ticketEntity) {
        if (null != ticketEntity) {
            if (ticketFile.getCoupon_num() == 0
                    && !TextUtils.isEmpty(ticketEntity.getDetails())
                    && ticketEntity.getDetails().contains("key")
                    && ticketEntity.getDetails().contains("title")
                    && ticketEntity.getDetails().contains("value")) {
                //显示详细信息
                tvShopMoney.setText("¥" + NumberUtils.thousands(ticketEntity.getAmount() / 100.0, true));
                double discountAmount = ParseUtils.parseDiscount(ticketEntity.getDetails());
                tvCouponMoney.setText("-¥" + NumberUtils.thousands(discountAmount, true));
                double payable = ticketEntity.getAmount() / 100.0 - discountAmount;
                tvOrderMoney.setText(payable > 0 ? "¥" + NumberUtils.thousands(payable, true) : "¥0.00");
            }

            if (null != ticketEntity.getStatus()) {
                if (ticketEntity.getStatus() == 1 || ticketEntity.getStatus() == 2) {
                    //支付成功
                    T.ToastShowContent(ticketFile.getCoupon_num() > 0 ? "兑换成功" : "支付成功");

                    startActivityWithBean(TicketOrderInfoActivity.class, ticketEntity);
                    finish();
                } else {
                    T.ToastShowContent(ticketEntity.getStatus_str());
                }
                return;
            }
        }
        T.ToastShowContent("支付失败");
    }

    /**
     * Keeps the last non-null article, which the notice click reads.
     */
    @Override
    public void showArticle(ArticleEntity articleEntity) {
        if (null != articleEntity) {
            article = articleEntity;
        }
    }

    @Override
    public void onCollectSuccess() {

    }

    @Override
    public void showResult(BaseRespEntity result) {

    }

    /**
     * Maps the case-insensitive "pay_result" extra to a message. Any other value, or a missing
     * one, becomes an empty string that is still passed to the toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ddebug", "---onActivityResult---");

        if (data == null) {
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
     * Stores the server order number, then chooses a launcher. Method 1 opens a web page: channel
     * 4 in a single web view, all others in an X5 view. Method 2 uses channels 2 and 11 for the
     * WeChat app, 3 for the Alipay SDK on a worker thread, and 10 and 36 for an Alipay URL.
     * Channels 12, 13 and 14 call requestPrepay with modes 1, 2 and 3 and the amount in cents. Any
     * other combination does nothing. payChannel is non-null here because onClick sets it before
     * createRecharge.
     */
    @Override
    public void showPayResult(PayEntity result) {
        if (null != result) {
            orderNumber = result.getOrder_number();
            if (1 == payChannel.getPay_method()) {
                if (4 == payChannel.getPay_channel()) {
                    PaymentLauncher.openSingleWeb(this, payChannel.getChannel_name(), result.getData());
                } else {
                    PaymentLauncher.openX5Web(this, payChannel.getChannel_name(), result.getData());
                }
            } else if (2 == payChannel.getPay_method()) {
                if (2 == payChannel.getPay_channel() || 11 == payChannel.getPay_channel()) {
                    PaymentLauncher.payWechatApp(this, result);
                } else if (3 == payChannel.getPay_channel()) {
                    payThread(result.getData());
                } else if (10 == payChannel.getPay_channel() || 36 == payChannel.getPay_channel()) {
                    new PaymentLauncher(this).openAlipayUrl(result.getData());
                } else if (12 == payChannel.getPay_channel()) {
                    new PaymentLauncher(this, 1, result, String.valueOf(Math.round(money * 100))).requestPrepay();
                } else if (13 == payChannel.getPay_channel()) {
                    new PaymentLauncher(this, 2, result, String.valueOf(Math.round(money * 100))).requestPrepay();
                } else if (14 == payChannel.getPay_channel()) {
                    new PaymentLauncher(this, 3, result, String.valueOf(Math.round(money * 100))).requestPrepay();
                }
            }
        }
    }

    @Override
    public void showPayChannels(List<PayChannelEntity> list) {
        if (null != list) {
            List<PayChannelEntity> channelEntities = new ArrayList<>();
            for (PayChannelEntity entity : list) {
                // The channel with id "43" is removed before display.
                if (!entity.get_id().equals("43")) {
                    channelEntities.add(entity);
                }
            }

            // The list is replaced in place, and a new adapter is built on it for each call.
            payChannels.clear();
            payChannels.addAll(channelEntities);
            // The first remaining channel is preselected when at least one channel is left after
            // filtering.
            if (!payChannels.isEmpty()) {
                payChannels.get(0).setCheck(true);
                payChannel = payChannels.get(0);
            }
            payAdapter = new RechargePayPopAdapter(payChannels);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(payAdapter);

            // Single choice: a tap clears every check flag, marks the tapped channel and stores it
            // as payChannel.
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    payChannel = (PayChannelEntity) adapter.getItem(position);
                    for (PayChannelEntity channelEntity : payChannels) {
                        channelEntity.setCheck(false);
                    }
                    payChannel.setCheck(true);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Reloads the order after redemption, so showTicket can show the success screen.
     */
    @Override
    public void onUncollectSuccess() {
        T.ToastShowContent("兑换成功");
        refreshOrder();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvEnter) {
            // Coupon mode redeems against the ticket id and does not use a pay channel.
            if (ticketFile.getCoupon_num() > 0) {
                //兑换
                buyPresenter.uncollectTicket(ticket.get_id());
            } else {
                // If channels have not arrived yet, a tap reloads them instead of paying.
                if (payChannels.isEmpty()) {
                    payPresenter.loadPayChannels("2", "3", String.valueOf(Math.round(money * 100)));
                } else {
                    // Only the first checked entry is used. Payment uses payChannel, which the
                    // preselection or the tap listener set. With method 5 the mini program is
                    // opened and createRecharge still runs afterwards. If nothing is checked, the
                    // user is asked to choose a method.
                    for (PayChannelEntity entity : payChannels) {
                        if (entity.isCheck()) {
                            if (payChannel.getPay_method() == 5) {
                                //调转到小程序
                                PaymentLauncher.payWechatMiniProgram(this, payChannel, orderNumber, num);
                            } else {
                                Log.e(tag, "order_number==: " + orderNumber);
                            }
                            payPresenter.createRecharge(payChannel.get_id(), ticket.get_id(), num, "http://shop.example", 1);
                            return;
                        }
                    }
                    T.ToastShowContent("请选择支付方式");
                }
            }
        } else if (id == R.id.tvGPXZ) {
            // If the article has not loaded, the tap only requests it again, so it appears on a
            // later tap once showArticle has stored it.
            if (null == article) {
                buyPresenter.loadArticle(SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_TICKET_NOTICE_ARTICLE, "").toString());
            } else {
                if (!TextUtils.isEmpty(article.getContent())) {
                    ArticleDialog articleDialog = new ArticleDialog(this);
                    articleDialog.showAt(tvNotice);
                    articleDialog.setContent(article.getContent());
                } else {
                    T.ToastShowContent("暂无购票须知，请联系客服!");
                }
            }
        }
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

    @Override
    public void showRechargeRecords(List<RechargeEntity> list) {

    }

    /**
     * Runs payAlipay on a new thread because payV2 blocks.
     */
    public void payThread(String result) {
        Runnable payRunnable = () -> payAlipay(result);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from an external payment screen reloads the order status. This is skipped
        // while no channel is chosen, and for channel 3, whose result arrives through OrderHandler
        // instead.
        if (null != payChannel && 3 != payChannel.getPay_channel()) {
            refreshOrder();
        }
    }
}
