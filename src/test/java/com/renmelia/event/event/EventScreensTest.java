package com.renmelia.event.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.RollBallBettingBean;
import com.renmelia.api_lib.network.entity.eventBus.MessageFragmentEvent;
import com.renmelia.api_lib.network.module.RetrofitServiceManager;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.dialog.BetDialog;
import com.renmelia.event.h5.EventJsBridge;
import com.renmelia.eventsmain.R;

import org.greenrobot.eventbus.EventBus;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.StubServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        RetrofitServiceManager.setBaseUrl(base());
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void filterFindsAMatchByNumberOrByLeague() {
        EventFilterActivity activity = Robolectric.buildActivity(EventFilterActivity.class).setup().get();
        View results = activity.findViewById(R.id.contentId);
        RecyclerView list = activity.findViewById(R.id.base_recyclerview);

        search(activity, "1007");
        waitFor("the match found by number", () -> results.getVisibility() == View.VISIBLE
                && texts(list, R.id.tvEventId).size() == 1);
        assertEquals("[1007]", texts(list, R.id.tvEventId).toString());

        search(activity, "KPL");
        waitFor("the league's matches", () -> texts(list, R.id.tvEventId).size() > 1);
        for (String league : texts(list, R.id.tvLeagueName)) assertEquals("KPL", league);
    }

    @Test
    public void chosenGamesAreSavedForTheUser() throws Exception {
        String token = login("13800000011");
        ChooseGameActivity activity = Robolectric.buildActivity(ChooseGameActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitFor("the games", () -> texts(grid, R.id.tvTitle).size() == 4);
        assertEquals("[全部, 英雄联盟, 王者荣耀, DOTA2]", texts(grid, R.id.tvTitle).toString());

        tap(grid, grid.getChildAt(2));
        activity.findViewById(R.id.right_btn).performClick();
        waitFor("the saved choice", activity::isFinishing);
        JsonObject games = call("market/game/GetList?token=" + token, null).getAsJsonObject("data");
        assertEquals("[{\"_id\":\"11\",\"name\":\"王者荣耀\",\"icon\":\"" + base() + "img/game11.png\",\"select\":true}]",
                games.getAsJsonArray("select").toString());
    }

    @Test
    public void followedMatchesAreListed() throws Exception {
        String token = login("13800000012");
        call("scheme/expert/Follow?token=" + token, "{\"expert_id\":\"1009\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventFollowActivity.class).putExtra("title", "关注赛事");
        EventFollowActivity activity = Robolectric.buildActivity(EventFollowActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the followed match", () -> texts(list, R.id.tvEventId).size() == 1);
        assertEquals("[1009]", texts(list, R.id.tvEventId).toString());
        assertEquals("[蓝队]", texts(list, R.id.tvLeftName).toString());
    }

    @Test
    public void matchPageLoadsTheMatchWithTheSessionAndAnswersItsScript() throws Exception {
        String token = login("13800000013");
        EventFilterActivity filter = Robolectric.buildActivity(EventFilterActivity.class).setup().get();
        RecyclerView list = filter.findViewById(R.id.base_recyclerview);
        search(filter, "1009");
        waitFor("the match and the web host setting", () -> texts(list, R.id.tvEventId).size() == 1
                && !SpUtil.getSpInstance(filter).getString(ConstantsApi.AWT_WEB_HOST, "").isEmpty());
        tap(list, list.getChildAt(1));
        Intent next = shadowOf(filter).getNextStartedActivity();
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .startsWith(base() + "event_detail?id=1009&assort=10&token=" + token + "&os=android"));

        EventJsBridge bridge = (EventJsBridge) shadowOf(web).getJavascriptInterface("android");
        bridge.showBarNo("赛事详情");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llBack2).getVisibility());
        assertEquals("赛事详情", ((TextView) page.findViewById(R.id.tvTitle2)).getText().toString());
        bridge.showBar("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.llBack2).getVisibility());

        // A new login reloads the page with the new session.
        String again = login("13800000014");
        EventBus.getDefault().post(new MessageFragmentEvent(23));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&token=" + again + "&"));
    }

    @Test
    public void betDialogPaysOutAtTheOddsAndChecksBalanceAndLimit() {
        SpUtil sp = SpUtil.getSpInstance(RuntimeEnvironment.getApplication());
        sp.putData("awt.coin.name", "金币");
        sp.putData("awt.coin.rate", "100");
        sp.putData("awt.integral.rate", "100");
        sp.putData("virtual_balance", 150000L);
        sp.putData("bounty_balance", 0L);
        EventDetailActivity host = Robolectric.buildActivity(EventDetailActivity.class).setup().get();
        BetDialog dialog = new BetDialog();
        dialog.setBean(new RollBallBettingBean("红队胜", "全场胜负", "红队", "金队", "1.80", "1006", "o6a", "1", 1, 200000L));
        List<Integer> results = new ArrayList<>();
        dialog.setBetListener((key, code) -> results.add(code));
        dialog.show(host.getSupportFragmentManager(), "bet");
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = dialog.getView();

        sheet.findViewById(R.id.btnNum3).performClick();
        assertEquals("180.00", ((TextView) sheet.findViewById(R.id.tvObtain)).getText().toString());
        assertEquals("投注100金币", ((TextView) sheet.findViewById(R.id.tvBet)).getText().toString());
        sheet.findViewById(R.id.llBetting).performClick();

        ((EditText) sheet.findViewById(R.id.etNumber)).setText("1800");
        assertEquals("金币不足，立即获取", ((TextView) sheet.findViewById(R.id.tvBet)).getText().toString());
        sheet.findViewById(R.id.llBetting).performClick();

        // Over the 2000-coin limit of one bet: refused before the listener hears of it.
        ((EditText) sheet.findViewById(R.id.etNumber)).setText("2500");
        sheet.findViewById(R.id.llBetting).performClick();
        assertEquals("[2, 1]", results.toString());
    }

    // ---------------------------------------------------------------- helpers

    static String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    private static void search(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.etNumber)).setText(text);
        activity.findViewById(R.id.tvSearch).performClick();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The texts of the views with this id in the list's laid-out rows, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    static void tap(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonObject call(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(base() + path);
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json));
        String body = new OkHttpClient().newCall(request.build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** Logs a new user in by SMS code against the server and keeps the session as the login screen does. */
    static String login(String mobile) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            call("base/security/SMSSend", "{\"mobile\":\"" + mobile + "\",\"type\":\"1\"}");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("SMS code for " + mobile + ".*: (\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        String token = call("base/user/QuickLogin", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + code.group(1) + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
        SpUtil sp = SpUtil.getSpInstance(RuntimeEnvironment.getApplication());
        sp.setToken(token);
        sp.setLogin(true);
        return token;
    }
}
