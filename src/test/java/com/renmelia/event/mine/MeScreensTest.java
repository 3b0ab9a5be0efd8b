/*
 * Exercises the screens reached from the Me tab against the stub server. Each test logs in, often
 * seeds data through ApiClient requests, opens the Me tab, taps the entry and follows to the
 * started screen. It then waits for the server's data to render and checks texts and snapshots.
 * Where the screen writes back, it also checks the records the server kept for the token. Lists
 * are read through MeTabTest's row and text helpers and tapped with the tap helper here, and pager
 * pages come from page.
 */
package com.renmelia.event.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.MessageListEntity;
import com.renmelia.event.ui.activity.FeedBackSuccessActivity;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import app.api.ApiClient;
import pay.launcher.PaymentLauncher;

import static com.renmelia.event.mine.MeTabTest.follow;
import static com.renmelia.event.mine.MeTabTest.meTab;
import static com.renmelia.event.mine.MeTabTest.records;
import static com.renmelia.event.mine.MeTabTest.row;
import static com.renmelia.event.mine.MeTabTest.text;
import static com.renmelia.event.mine.MeTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the Me tab opens, each reached by the tap the user makes there. */
@Config(qualifiers = "w360dp-h1200dp")
public class MeScreensTest extends AppTestCase {

    @Test
    public void messageCentreListsOpensAndDeletesMessages() {
        String token = logIn("13911100201");
        Activity main = meTab();
        main.findViewById(R.id.viewMsg).performClick();
        Activity centre = follow(main);
        RecyclerView list = centre.findViewById(R.id.base_recyclerview);
        // The list is complete once two titles are bound, and the notify labels are then checked
        // in list order.
        waitFor("the messages", () -> texts(list, R.id.tvTitle).size() == 2);
        assertEquals("[消息公告, 消息通知]", texts(list, R.id.tvNotify).toString());
        snapshot(centre, "me-messages");

        tap(list, row(list, R.id.tvTitle, "新手指引"));
        Activity detail = follow(centre);
        waitFor("the message", () -> "可在赛事页关注比赛、参与竞猜。".equals(text(detail, R.id.tvContent)));
        // Opening one of the two messages leaves one unread, as the server's latest list reports.
        MessageListEntity latest = (MessageListEntity) request(r -> ApiClient.createWithoutView().getLatestList(token, -1, 10, r)).data;
        assertEquals(1, latest.getUnread());

        row(list, R.id.tvTitle, "欢迎注册").findViewById(R.id.imgDel).performClick();
        waitFor("the deletion", () -> texts(list, R.id.tvTitle).size() == 1);
        // The deletion reaches the server, and one message remains in its records for this token.
        assertEquals(1, records(token, "messages").size());
    }

    @Test
    public void integralBillListsTheEntriesAndTheDetailShowsOneWithTheFaq() {
        String token = logIn("13911100202");
        // Receiving rp2 adds 20.00 to the integral and creditToFund with 500 takes 5.00 off, so
        // the Me tab shows 15.00.
        request(r -> ApiClient.createWithoutView().receiveRedPack(token, "rp2", r));
        request(r -> ApiClient.createWithoutView().creditToFund(token, 500, r));
        Activity main = meTab();
        waitFor("the balances", () -> "15.00".equals(text(main, R.id.tvIntegral)));
        main.findViewById(R.id.llJiFen).performClick();
        Activity bills = follow(main);
        ViewPager pager = bills.findViewById(R.id.viewPager);
        // The bill screen opened from the integral entry starts on page 1.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = page(pager, 1).getView().findViewById(R.id.base_recyclerview);
        waitFor("the integral entries", () -> texts(list, R.id.textName).containsAll(java.util.Arrays.asList("收入", "支出")));
        // A TreeSet drops duplicates and sorts, so the check does not depend on row order.
        assertEquals("[+ 20.00, - 5.00]", new java.util.TreeSet<>(texts(list, R.id.textValue)).toString());
        // Sorting ignores row order but keeps duplicates, and 20.00 minus 5.00 gives the 15.00
        // balance.
        assertEquals("[15.00, 15.00, 20.00]", texts(list, R.id.tvBalance).stream().sorted().collect(java.util.stream.Collectors.toList()).toString());
        snapshot(bills, "me-bill");

        tap(list, row(list, R.id.textName, "收入"));
        Activity detail = follow(bills);
        assertEquals("20.00", text(detail, R.id.textValue));
        assertEquals("积分红包", text(detail, R.id.tvRemark));
        RecyclerView faq = detail.findViewById(R.id.recyclerView);
        // The detail page's questions load separately, and four must be shown.
        waitFor("the questions", () -> texts(faq, R.id.tvTitle).size() == 4);
        detail.findViewById(R.id.llComplain).performClick();
        Intent complain = MeTabTest.nextStarted();
        // Strips the package so that the started class and its title extra are compared as one
        // string.
        assertEquals("FeedBackActivity 用户投诉", complain.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + " " + complain.getStringExtra("title"));
    }

    @Test
    public void guessRecordsListTheBetAndItsDetail() {
        String token = logIn("13911100203");
        request(r -> ApiClient.createWithoutView().receiveRedPack(token, "rp1", r));
        // preOrder returns the bet's id as data, and the list shows that id in its order-number
        // column.
        String betId = (String) request(r -> ApiClient.createWithoutView().preOrder(token, "1006", "o6a", 100, 1, 0, 0, 0, r)).data;
        Activity main = meTab();
        RecyclerView service = main.findViewById(R.id.recyclerView);
        // The service grid is ready once all 13 entries are laid out, and the entry is then found
        // by its name.
        waitFor("the service grid", () -> service.getChildCount() == 13);
        row(service, R.id.tvServiceName, "我的支持").findViewById(R.id.ll_root).performClick();
        Activity guesses = follow(main);
        RecyclerView list = page(guesses.findViewById(R.id.viewPager), 0).getView().findViewById(R.id.base_recyclerview);
        waitFor("the bet", () -> texts(list, R.id.tvOrderSn).contains(betId));
        // The odds come from the bet the server recorded, so the label is rebuilt from that
        // record.
        assertEquals("[投注:1金币@" + records(token, "bets").get(0).getAsJsonObject().get("odds").getAsDouble() + "]",
                texts(list, R.id.tvGuessRoundName).toString());
        snapshot(guesses, "me-guesses");

        tap(list, row(list, R.id.tvOrderSn, betId));
        Activity detail = follow(guesses);
        // The detail page shows the order number from the bet record, not the id shown in the
        // list.
        String number = records(token, "bets").get(0).getAsJsonObject().get("order_number").getAsString();
        waitFor("the bet's page", () -> number.equals(text(detail, R.id.textGuessOrderSn)));
        assertEquals("1.00", text(detail, R.id.textBetInputGold));
        assertEquals("等待开奖…", text(detail, R.id.tvStatus));
    }

    @Test
    public void ordersListTheVoucherAndItsDetailRevealsTheCardAndTracksTheParcel() {
        String token = logIn("13911100204");
        PayEntity pay = (PayEntity) request(r -> ApiClient.createWithoutView().unifiedOrder(token, "c1", "r5", 1, "http://x", 2, r)).data;
        // Marking the order paid on the server makes it count as the one order on the Me tab.
        assertTrue(server.markPaid(pay.getOrder_number()));
        JsonObject order = records(token, "shop").get(0).getAsJsonObject();
        Activity main = meTab();
        waitFor("the order count", () -> "1".equals(text(main, R.id.tvOrderNum)));
        main.findViewById(R.id.llOrder).performClick();
        Activity orders = follow(main);
        // The pager's adapter appears once the order tabs are set up, and page 0 is read only
        // after that.
        waitFor("the tabs", () -> ((ViewPager) orders.findViewById(R.id.viewPager)).getAdapter() != null);
        RecyclerView list = page(orders.findViewById(R.id.viewPager), 0).getView().findViewById(R.id.base_recyclerview);
        waitFor("the order", () -> texts(list, R.id.tvShopTitle).contains("赛事兑换券"));
        snapshot(orders, "me-orders");

        // The shop ships it: the page then loads the parcel's track.
        order.addProperty("sub_status", 4);
        order.addProperty("sub_status_str", "已发货");
        tap(list, row(list, R.id.tvShopTitle, "赛事兑换券"));
        Activity detail = follow(orders);
        waitFor("the order's page", () -> order.get("order_number").getAsString().equals(text(detail, R.id.tvOrderNo)));
        // The card password stays masked until tvSee is tapped, after which it shows the card_pass
        // of the order record.
        assertEquals("**** **** ****", text(detail, R.id.tvPsd));
        detail.findViewById(R.id.tvSee).performClick();
        waitFor("the card password", () -> order.get("card_pass").getAsString().equals(text(detail, R.id.tvPsd)));
        waitFor("the track", () -> "已发货".equals(text(detail, R.id.tvLogisticsInfo)));
        snapshot(detail, "me-order-detail");

        // The dialog is opened twice, and each opening must list the same three entries, so a
        // second tap may not add to the first list.
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.llLogistics).performClick();
            Dialog track = ShadowDialog.getLatestDialog();
            assertEquals("[已发货, 卡密已发放, 订单已支付]", texts(track.findViewById(R.id.llContent), R.id.tvItemTitle).toString());
            track.dismiss();
        }
    }

    @Test
    public void feedbackUploadsThePictureAndSubmitsWithTheText() throws Exception {
        String token = logIn("13911100205");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = meTab();
        RecyclerView service = main.findViewById(R.id.recyclerView);
        waitFor("the service grid", () -> service.getChildCount() == 13);
        row(service, R.id.tvServiceName, "意见反馈").findViewById(R.id.ll_root).performClick();
        Activity feedback = follow(main);
        // The contact field is prefilled with the logged-in number.
        assertEquals("13911100205", text(feedback, R.id.etContact));
        ((EditText) feedback.findViewById(R.id.etFeedBack)).setText("比分刷新慢");
        // After five typed characters, the counter reads 195.
        assertEquals("195", text(feedback, R.id.tvNumber));

        RecyclerView images = feedback.findViewById(R.id.recyclerView);
        // The first cell of the image grid opens the chooser dialog, whose album entry starts the
        // picker.
        images.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent picker = MeTabTest.nextStarted();
        File picture = new File(feedback.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 40 PNG in the cache directory becomes the picked picture.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getPath(), "image/png"));
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureSelectionConfig.EXTRA_RESULT, picked));
        // Runs the queued main-thread work so the adapter reflects the pick before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The picked picture makes the grid's item count 2.
        assertEquals(2, images.getAdapter().getItemCount());
        snapshot(feedback, "me-feedback");

        feedback.findViewById(R.id.viewSubmit).performClick();
        waitFor("the feedback", () -> records(token, "feedback").size() == 1);
        JsonObject sent = records(token, "feedback").get(0).getAsJsonObject();
        assertEquals("比分刷新慢 13911100205", sent.get("content").getAsString() + " " + sent.get("contact").getAsString());
        String image = sent.getAsJsonArray("images").get(0).getAsString();
        // The image is uploaded first, so the submitted address is an /uploads/ path on the local
        // server.
        assertTrue(image, image.matches("http://127\\.0\\.0\\.1:\\d+/uploads/\\d+\\.jpg"));
        // The screen finishes after submitting and starts the thanks screen, which follow then
        // picks up.
        waitFor("the thanks", feedback::isFinishing);
        Activity thanks = follow(feedback);
        assertEquals(FeedBackSuccessActivity.class, thanks.getClass());
        assertTrue(text(thanks, R.id.tvContent).contains("4000000000"));
    }

    @Test
    public void aboutShowsTheVersionOpensTheAgreementAndCallsSupport() throws InterruptedException {
        logIn("13911100206");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = meTab();
        RecyclerView service = main.findViewById(R.id.recyclerView);
        waitFor("the service grid", () -> service.getChildCount() == 13);
        row(service, R.id.tvServiceName, "关于我们").findViewById(R.id.ll_root).performClick();
        Activity about = follow(main);
        // The version label is the version name followed directly by the version code.
        assertEquals(com.renmelia.api_lib.network.utils.DeviceUtils.getVersionName(about)
                + com.renmelia.api_lib.network.utils.DeviceUtils.getVersionCode(about), text(about, R.id.textVersion));
        snapshot(about, "me-about");

        about.findViewById(R.id.viewContact).performClick();
        // The contact row starts a dial intent for the support number.
        assertEquals("tel:4000000000", MeTabTest.nextStarted().getData().toString());
        Thread.sleep(1600);
        about.findViewById(R.id.viewLicense).performClick();
        Activity license = follow(about);
        WebView page = license.findViewById(R.id.webview);
        // The agreement page is loaded from the local server with the session token in the query.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl()
                .startsWith("http://127.0.0.1:" + server.port() + "/license?token="));
    }

    @Test
    public void paymentWebPagesLoadTheServersPageWithTheSession() throws Exception {
        String token = logIn("13911100207");
        Activity main = meTab();
        String faq = "http://127.0.0.1:" + server.port() + "/faq";
        // Each launcher starts its own web screen, and follow picks up the screen just started
        // from the Me tab.
        PaymentLauncher.openSingleWeb(main, "常见问题", faq);
        Activity single = follow(main);
        PaymentLauncher.openX5Web(main, "支付", faq);
        Activity wx = follow(main);
        assertEquals("X5WxWebActivity", wx.getClass().getSimpleName());
        for (Activity screen : new Activity[]{single, wx}) {
            WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.frame)).getChildAt(0);
            String url = shadowOf(page).getLastLoadedUrl();
            // The token is added as the first query parameter, with more parameters after the &.
            assertTrue(url, url.startsWith(faq + "?token=" + token + "&"));
            // The same URL is fetched from the stub server to check that it serves the FAQ page.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>常见问题</h1>"));
            }
        }
        assertEquals("常见问题", text(single, R.id.title_text));
    }

    /**
     * Idling first runs pending adapter setup, and instantiateItem then returns the page's
     * fragment so its view can be searched.
     */
    private static Fragment page(ViewPager pager, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** A tap on a list row, as the list's touch listener sees it. */
    private static void tap(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        // Row coordinates are relative to the list, so the centre of the row is a point inside the
        // list's own frame.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which reads as a tap rather
        // than a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap queued on the main thread before the caller follows it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
