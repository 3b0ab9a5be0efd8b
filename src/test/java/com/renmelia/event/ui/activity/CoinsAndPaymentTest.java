/*
 * Covers the coin screens against the StubServer: exchanging integral for coins, including cutting
 * back too large input and a server refusal, recharging through the web cashier page and each
 * in-app pay channel, and buying vouchers. Most tests log in, then run loadSession, which stores
 * the currency settings and balances in SpUtil before the screen is built, so the screen reads
 * them from there. Payments start in the pay dialog reached through pickChannel; the web channel's
 * order number is taken from the cashier URL and checked on the server with getUnifiedStatus.
 * Toasts are read through toastText, and pauseForToasts waits out the app's toast spacing between
 * steps so each expected message can appear.
 */
package com.renmelia.event.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.renmelia.api_lib.network.entity.FundInfoBean;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.ParametersBean;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.dialog.RechargePayDialog;
import com.renmelia.event.h5.X5WxWebActivity;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;
import com.unionpay.UPPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoinsAndPaymentTest extends AppTestCase {

    /** The user has allowed what the recharge screens ask for; the last test's toasts are over. */
    @Before
    public void grantPermissions() {
        // Granted before every test so the recharge screens' permission requests do not block
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pauseForToasts();
    }

    @Test
    public void exchangeTurnsIntegralIntoCoinsAtTheSessionRate() {
        String token = logIn("13800000061");
        request(r -> ApiClient.createWithoutView().receiveRedPack(token, "rp2", r));
        loadSession(token);
        ExchangeCoinActivity activity = open(ExchangeCoinActivity.class, "代金券兑换");
        TextView kdh = activity.findViewById(R.id.tvKdh);
        EditText input = activity.findViewById(R.id.etExchangeNum);
        // Receiving the red pack "rp2" is what gives the account the 20.00 integral shown here.
        assertEquals("20.00", ((TextView) activity.findViewById(R.id.tvIntegral)).getText().toString());
        assertEquals("1:1", ((TextView) activity.findViewById(R.id.tvRate)).getText().toString());

        // More than the integral held is cut back to the most that can be exchanged.
        input.setText("25");
        // Typing 25 when 20.00 is held is rewritten to 20 straight away, with the warning toast.
        assertEquals("20", input.getText().toString());
        assertEquals("输入的兑换数量不能大于可兑换数量", toastText());

        input.setText("5");
        assertEquals("可兑换5.00金币", kdh.getText().toString());
        snapshot(activity, "exchange-coin");
        pauseForToasts();
        activity.findViewById(R.id.tvExchange).performClick();
        waitFor("the exchange", activity::isFinishing);
        assertEquals("兑换成功", toastText());
        FundInfoBean funds = funds(token);
        // Balances come back in hundredths: 20.00 less the 5.00 exchanged leaves 1500, and the
        // 5.00 coins gained at 1:1 are 500.
        assertEquals(1500L, (long) funds.getBounty_balance());
        assertEquals(500L, (long) funds.getVirtual_balance());
    }

    @Test
    public void exchangeInputTakesALoneDecimalPointAndCutsBackToTheMostAtAHigherRate() {
        String token = logIn("13800000065");
        request(r -> ApiClient.createWithoutView().receiveRedPack(token, "rp2", r));
        loadSession(token);
        // Overriding the stored rate after loadSession makes the screen show 10:1.
        SpUtil.getSpInstance(RuntimeEnvironment.getApplication()).putData("awt.coin.rate", "1000");
        ExchangeCoinActivity activity = open(ExchangeCoinActivity.class, "代金券兑换");
        EditText input = activity.findViewById(R.id.etExchangeNum);
        assertEquals("10:1", ((TextView) activity.findViewById(R.id.tvRate)).getText().toString());
        // A lone decimal point must be accepted without error before real input follows; the 25 is
        // still cut back to 20.
        input.setText(".");
        input.setText("25");
        assertEquals("20", input.getText().toString());
    }

    @Test
    public void aRefusedExchangeShowsTheServersReasonAndKeepsTheScreen() {
        String token = logIn("13800000066");
        request(r -> ApiClient.createWithoutView().receiveRedPack(token, "rp2", r));
        loadSession(token);
        // The extra credit applied before the screen opens makes the server refuse the exchange.
        // The test checks that its reason is toasted and the screen stays open.
        request(r -> ApiClient.createWithoutView().creditToFund(token, 2000, r));
        ExchangeCoinActivity activity = open(ExchangeCoinActivity.class, "代金券兑换");
        ((EditText) activity.findViewById(R.id.etExchangeNum)).setText("5");
        activity.findViewById(R.id.tvExchange).performClick();
        waitFor("the refusal", () -> toastText() != null);
        assertEquals("余额不足", toastText());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rechargeByWebPageEndsUnpaidUntilTheOrderIsPaid() {
        String token = logIn("13800000062");
        loadSession(token);
        ActivityController<RechargeCoinActivity> screen = Robolectric.buildActivity(RechargeCoinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeCoinActivity.class).putExtra("title", "充值中心")).setup();
        RechargeCoinActivity activity = screen.get();
        RecyclerView goods = activity.findViewById(R.id.recyclerView);
        waitFor("the coin goods", () -> texts(goods, R.id.tvName).size() == 4);
        assertEquals("[6金币, 30金币, 68金币, 198金币]", texts(goods, R.id.tvName).toString());
        // The second goods row is 30 coins; llAdd raises the count to two, giving ¥ 60.0.
        tap(goods, goods.getChildAt(1));
        activity.findViewById(R.id.llAdd).performClick();
        assertEquals("¥ 60.0", ((TextView) activity.findViewById(R.id.tvMoney)).getText().toString());
        snapshot(activity, "recharge-coin");

        String order = payByWebPage(activity);
        PayEntity stored = (PayEntity) request(r -> ApiClient.createWithoutView().getUnifiedStatus(token, order, r)).data;
        // Opening the cashier page creates the order, unpaid (status 0), with goods amount 2.
        assertEquals(0, stored.getStatus());
        assertEquals(2, stored.getGoods_amount());
        // Back from the page: the status check finds the order unpaid.
        screen.pause().resume();
        waitFor("the unpaid message", () -> "充值未成功".equals(toastText()));
        assertEquals(0L, (long) funds(token).getVirtual_balance());

        pauseForToasts();
        // markPaid must find the new order; a second cashier page gives a fresh order number,
        // which is then paid.
        assertTrue(server.markPaid(payByWebPage(activity)));
        screen.pause().resume();
        waitFor("the paid message", () -> "充值成功".equals(toastText()));
        // Two units at 3000 + 100 each give 6200.
        assertEquals((3000L + 100L) * 2, (long) funds(token).getVirtual_balance());
    }

    @Test
    public void eachAppChannelEndsUnpaidWithItsOwnMessage() {
        loadSession(logIn("13800000063"));
        RechargeCoinActivity activity = open(RechargeCoinActivity.class, "充值中心");
        waitFor("the coin goods", () -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() == 4);

        pickChannel(activity, "微信APP支付");
        waitFor("the WeChat message", () -> "微信APP未安装，不能使用微信支付".equals(toastText()));

        pauseForToasts();
        // PayTask.setResult("6001", "用户取消支付") is restored after the voucher test, so the Alipay
        // SDK answers with a cancel here.
        pickChannel(activity, "支付宝");
        waitFor("Alipay's answer", () -> "用户取消支付".equals(toastText()));

        pauseForToasts();
        pickChannel(activity, "支付宝扫码");
        waitFor("the Alipay message", () -> "需安装支付宝才可以使用".equals(toastText()));
        // When Alipay is not installed, the scan channel opens the cashier URL with ACTION_VIEW
        // instead.
        Intent alipay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString().contains("/pay/cashier?order_number="));

        // UnionPay through ChinaUMS: the prepay request goes to the stand-in server, then UnionPay's screen answers.
        pauseForToasts();
        pickChannel(activity, "云闪付");
        waitFor("UnionPay's screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        // UPPayActivity is built from the started intent, and its result code and intent go back
        // to the recharge screen by hand.
        Activity unionPay = Robolectric.buildActivity(UPPayActivity.class, pay.intent).setup().get();
        shadowOf(activity).receiveResult(pay.intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        waitFor("the UnionPay message", () -> "取消了云闪付支付".equals(toastText()));
    }

    @Test
    public void vouchersAreBoughtAndCheckedAfterAlipay() {
        String token = logIn("13800000064");
        loadSession(token);
        RechargeCoin2Activity activity = open(RechargeCoin2Activity.class, "兑换券");
        RecyclerView goods = activity.findViewById(R.id.recyclerView);
        waitFor("the vouchers", () -> texts(goods, R.id.tvName).size() == 1);
        assertEquals("[赛事兑换券]", texts(goods, R.id.tvName).toString());
        // The single voucher row's price already shows as ¥ 10.0, and the order stores it as 1000
        // in total_price.
        assertEquals("¥ 10.0", ((TextView) activity.findViewById(R.id.tvMoney)).getText().toString());
        snapshot(activity, "recharge-vouchers");

        String order = payByWebPage(activity);
        PayEntity stored = (PayEntity) request(r -> ApiClient.createWithoutView().getUnifiedStatus(token, order, r)).data;
        assertEquals(0, stored.getStatus());
        assertEquals(1000, stored.getTotal_price());

        // Alipay answering paid sends the app to the server, which holds the order unpaid.
        PayTask.setResult("9000", "");
        try {
            pauseForToasts();
            pickChannel(activity, "支付宝");
            // Even with Alipay reporting success, the app trusts the server's order status, which
            // still says unpaid.
            waitFor("the status check", () -> "充值未成功".equals(toastText()));
        } finally {
            PayTask.setResult("6001", "用户取消支付");
        }
    }

    /** Pays through the web channel and returns the order number of the cashier page opened. */
    private static String payByWebPage(Activity activity) {
        pickChannel(activity, "微信支付");
        waitFor("the pay page", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(X5WxWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("webUrl");
        assertTrue(url, url.contains("/pay/cashier?order_number="));
        // Takes everything after the first '=', so "/pay/cashier?order_number=A1" gives "A1". This
        // needs the order number to be the URL's first parameter.
        return url.substring(url.indexOf('=') + 1);
    }

    /** Taps the pay button and the channel in the pay dialog. */
    private static void pickChannel(Activity activity, String channel) {
        activity.findViewById(R.id.tvRecharge).performClick();
        // The latest dialog must be a showing RechargePayDialog; an older dialog would not match.
        waitFor("the pay channels", () -> ShadowDialog.getLatestDialog() instanceof RechargePayDialog
                && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor("the channel rows", () -> texts(channels, R.id.tvName).contains(channel));
        // The index in the text list is used as the child index. This holds only while every
        // channel row has a tvName, because rows without one are skipped in texts.
        tap(channels, channels.getChildAt(texts(channels, R.id.tvName).indexOf(channel)));
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without a view of that id are skipped rather than added as null.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static void tap(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are relative to the list, since getLeft and getTop are measured in the
        // parent. The tap lands at the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and up pair 50 ms apart goes through the list's own touch dispatch, so the row
        // reacts as it would to a finger; idling then runs what the tap posted.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <A extends Activity> A open(Class<A> screen, String title) {
        // The title extra goes in the intent, as the recharge screens are started with one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", title);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Stores the currency settings as SettingsPresenter does and the balances as the Me tab does. */
    private static void loadSession(String token) {
        SpUtil sp = SpUtil.getSpInstance(RuntimeEnvironment.getApplication());
        // The global parameters fetched from the server supply the four currency settings stored
        // below.
        ParametersBean params = (ParametersBean) request(r -> ApiClient.createWithoutView().getGlobalParam(token, r)).data;
        sp.putData("awt.coin.name", params.getAwtCoinName());
        sp.putData("awt.coin.rate", params.getAwtCoinRate());
        sp.putData("awt.integral.name", params.getAwtIntegralName());
        sp.putData("awt.integral.rate", params.getAwtIntegralRate());
        FundInfoBean funds = funds(token);
        sp.putData("virtual_balance", funds.getVirtual_balance());
        sp.putData("bounty_balance", funds.getBounty_balance());
    }

    private static FundInfoBean funds(String token) {
        return (FundInfoBean) request(r -> ApiClient.createWithoutView().getFundInfo(token, r)).data;
    }

    /** The app shows one toast per 1.5 s. */
    private static void pauseForToasts() {
        try {
            // A real sleep of 1600 ms, just over the 1.5 s spacing, so the next toast is shown
            // rather than held back.
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet, so waitFor conditions can poll it safely.
        if (toast == null) return null;
        TextView text = toast.getView().findViewById(R.id.toast_content);
        // Toasts use one of two layouts; toast_content is tried first, then tvContent.
        return (text != null ? text : (TextView) toast.getView().findViewById(R.id.tvContent)).getText().toString();
    }
}
