package com.renmelia.event.event;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmelia.api_lib.network.module.RetrofitServiceManager;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.eventsmain.R;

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
