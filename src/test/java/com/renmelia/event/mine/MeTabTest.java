/*
 * Tests the Me tab of MainActivity against the stub server, with and without a login, on a screen
 * tall enough to hold the whole tab. Most tests open the tab through meTab, which launches
 * MainActivity, clicks the fifth tab and drains the screens started on the way. After that,
 * nextStarted returns only what a test's own clicks start. Checks read view texts, record which
 * screen each grid row starts, and cover the review-channel mode, the red-pack banner, a detach
 * and reattach, and MineFragment's banners. The package-visible static helpers also reach into
 * ARouter's context and the StubServer's tokens and records maps by reflection.
 */
package com.renmelia.event.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.main.MainActivity;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab of the main screen, logged in against the stand-in server (a tall screen: the whole tab in view). */
@Config(qualifiers = "w360dp-h1200dp")
public class MeTabTest extends AppTestCase {

    @Test
    public void headerShowsProfileBalancesCountersAndNoticeAndTheGridsFollowTheNavigation() {
        String token = logIn("13911100101");
        // The red pack and a follow are made through the API before the tab opens, so the header
        // should show 5.00 and a follow count of 1.
        request(r -> ApiClient.createWithoutView().receiveRedPack(token, "rp1", r));
        request(r -> ApiClient.createWithoutView().followExpert(token, "x1", r));
        Activity main = meTab();
        // All header texts are awaited together because they arrive from separate requests.
        waitFor("the balances and counters", () -> "5.00".equals(text(main, R.id.tvCoin))
                && "1".equals(text(main, R.id.tvFollowNum)) && "0".equals(text(main, R.id.tvOrderNum))
                && "13911100101".equals(text(main, R.id.textPhone)) && "欢迎注册".equals(text(main, R.id.tvMsg))
                && "金币".equals(text(main, R.id.tvCoinName)));
        // Thirteen service rows are expected when logged in on the normal channel.
        waitFor("the service grid", () -> texts(main.findViewById(R.id.recyclerView), R.id.tvServiceName).size() == 13);
        assertEquals("[充值中心, 代金券兑换, 电子票, 电子票订单]", texts(main.findViewById(R.id.recyclerViewQuick), R.id.tvName).toString());
        waitFor("the newcomer banners", () -> main.findViewById(R.id.bannerPager).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.bannerPager2).getVisibility() == View.VISIBLE);
        snapshot(main, "me-tab");

        // Closing the notice keeps it closed while that message stays the newest.
        main.findViewById(R.id.ivClose).performClick();
        // Choosing the Me tab again reloads it, and the closed notice must then stay gone.
        main.findViewById(R.id.rb_tab_five).performClick();
        waitFor("the reload", () -> main.findViewById(R.id.llMsg).getVisibility() == View.GONE);
    }

    @Test
    public void eachGridRowOpensItsScreen() throws java.io.IOException {
        logIn("13911100102");
        // Granted up front; the contact row is expected to start a CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = meTab();
        RecyclerView service = main.findViewById(R.id.recyclerView);
        RecyclerView quick = main.findViewById(R.id.recyclerViewQuick);
        // Child counts, not data sizes, so all rows must be laid out, which the tall screen
        // allows.
        waitFor("the grids", () -> service.getChildCount() == 13 && quick.getChildCount() == 4);
        // The 清除缓存 row is expected to delete this file, which is checked after the loop.
        java.io.File cached = new java.io.File(main.getCacheDir(), "page.html");
        // createNewFile returns false when the file already exists, which is accepted as well.
        assertTrue(cached.createNewFile() || cached.exists());
        Map<String, String> opened = new LinkedHashMap<>();
        for (RecyclerView grid : new RecyclerView[]{quick, service}) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View row = grid.getChildAt(i);
                row.findViewById(R.id.ll_root).performClick();
                // Runs the work the click posted before the started screen is read.
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = nextStarted();
                // Keyed by the row's title. The value is null when nothing started, the class name
                // with its package cut off by the greedy ".*\." plus any JSON location, or the
                // action and data for an Intent without a component.
                opened.put(((TextView) row.findViewById(grid == quick ? R.id.tvName : R.id.tvServiceName)).getText().toString(),
                        next == null ? null : next.getComponent() != null
                                ? next.getComponent().getShortClassName().replaceAll(".*\\.", "") + json(next)
                                : next.getAction() + " " + next.getData());
            }
        }
        // LinkedHashMap keeps click order, the quick row first and then the service grid.
        assertEquals("{充值中心=RechargeCoinActivity, 代金券兑换=ExchangeCoinActivity, 电子票=TicketContentActivity, "
                + "电子票订单=TicketFolderActivity, 账户设置=PersonalSettingActivity, 账户明细=MyAccountActivity, "
                + "我的订单=MyOrderActivity, 我的方案=MySchemeListActivity, 我的支持=MyGuessActivity, "
                + "关注赛事=EventFollowActivity, 意见反馈=FeedBackActivity, 用户协议=X5PopActivity /license, "
                + "隐私协议=X5PopActivity /privacyagree, 版本说明=X5PopActivity /releasenotes, "
                + "联系客服=android.intent.action.CALL tel:4000000000, 清除缓存=null, 关于我们=AboutUsActivity}", opened.toString());

        waitFor("the cache clearing", () -> !cached.exists());
        main.findViewById(R.id.llFollow).performClick();
        Intent follow = nextStarted();
        // The follow counter opens the followed-experts screen with index 1.
        assertEquals("com.renmelia.event.expert.ExpertsFollowctivity 1", follow.getComponent().getClassName() + " " + follow.getIntExtra("index", 0));
    }

    @Test
    public void reviewModeShowsTheTicketCountAndTheCutServices() {
        logIn("13911100103");
        // The channel is saved so the finally block can put it back for the tests that follow.
        String channel = ApiApplication.channelname;
        ApiApplication.channelname = "review";
        try {
            Activity main = meTab();
            // The review channel cuts the service grid to 5 rows.
            waitFor("the cut services", () -> texts(main.findViewById(R.id.recyclerView), R.id.tvServiceName).size() == 5);
            assertEquals("[账户设置, 意见反馈, 用户协议, 隐私协议, 关于我们]",
                    texts(main.findViewById(R.id.recyclerView), R.id.tvServiceName).toString());
            assertEquals(View.VISIBLE, main.findViewById(R.id.llTicket).getVisibility());
            for (int id : new int[]{R.id.llJiFen, R.id.llCoinIntegral, R.id.llOrder, R.id.rlMsg, R.id.recyclerViewQuick}) {
                assertEquals(View.GONE, main.findViewById(id).getVisibility());
            }
            assertEquals("0张", text(main, R.id.tvTicket));
        } finally {
            ApiApplication.channelname = channel;
            // APP_CHECK_CACHE is also set back to false after the review run.
            ApiApplication.APP_CHECK_CACHE = false;
        }
    }

    @Test
    public void theRedPackAdvertIsReceivedOnceAndTheBannerStillAnswersATap() {
        logIn("13911100104");
        Activity main = meTab();
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerPager)).getChildAt(0);
        waitFor("the newcomer adverts", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        // The first tap on the red pack fetches it; the banner is laid out again.
        PagerAdapter first = pager.getAdapter();
        tapBannerPage(pager, pager.getCurrentItem() + 1);
        // The fetched pack makes the banner set a new adapter, so a changed adapter marks the
        // fetch.
        waitFor("the fetched pack", () -> pager.getAdapter() != first);
        tapBannerPage(pager, pager.getCurrentItem() + 1);
        Dialog open = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得1份新人红包", ((TextView) open.findViewById(R.id.tvTitle)).getText().toString());
        open.findViewById(R.id.viewOpen).performClick();
        // A new dialog and a coin balance of 5.00 mark that the pack was opened.
        waitFor("the result", () -> ShadowDialog.getLatestDialog() != open && "5.00".equals(text(main, R.id.tvCoin)));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("5", ((TextView) result.findViewById(R.id.tvMoney)).getText().toString());
        result.findViewById(R.id.viewClose).performClick();
        // Moves the main looper clock 2 seconds, so delayed work after the close runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // The pack is received once, and the banner still answers a tap.
        tapBannerPage(pager, pager.getCurrentItem() + 1);
        assertEquals("恭喜您获得1份新人红包", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        // The balance is still 5.00, so the pack was not credited twice.
        assertEquals("5.00", text(main, R.id.tvCoin));
    }

    /** On this window the service grid starts above the bottom and ends below it: the scroll view measures it whole. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void loggedOutHeaderInvitesToLogInAndProtectedRowsOpenTheLogin() {
        // No logIn here, so the tab is shown logged out.
        Activity main = meTab();
        waitFor("the service grid", () -> ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() == 13);
        assertEquals("注册/登录", text(main, R.id.textNickname));
        assertEquals("登录享受更多服务", text(main, R.id.textPhone));
        main.findViewById(R.id.viewMsg).performClick();
        // A protected row opens the SMS login.
        assertEquals("SMSActivity", nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void theTabsViewIsBuiltAgainAfterADetach() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        UserCenterFragment me = new UserCenterFragment();
        fragments.beginTransaction().add(android.R.id.content, me).commitNow();
        // Detaching destroys the fragment's view, and attaching must build it again.
        fragments.beginTransaction().detach(me).commitNow();
        fragments.beginTransaction().attach(me).commitNow();
        assertNotNull(me.getView());
        // Destroys the activity so the fragment does not outlive the test.
        controller.destroy();
    }

    /** The user centre's other layout: its two newcomer banners take the options each builds. */
    @Test
    public void mineFragmentBannersTakeTheirSettings() {
        logIn("13911100105");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        ViewGroup top = mine.getView().findViewById(R.id.bannerPager);
        ViewGroup bottom = mine.getView().findViewById(R.id.bannerPager2);
        waitFor("the banners", () -> top.getVisibility() == View.VISIBLE && bottom.getVisibility() == View.VISIBLE);
        // 13px dots for the two adverts, none for the single one
        assertEquals(13, ((ViewGroup) top.getChildAt(1)).getChildAt(0).getLayoutParams().width);
        // The bottom banner has a single advert, so its indicator is hidden.
        assertEquals(View.GONE, bottom.getChildAt(1).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen, from its launch the way the splash starts it, switched to the Me tab. */
    static Activity meTab() {
        // Done before the launch, so screens started through ARouter reach this test's
        // application.
        pointRouterAtThisApp();
        // Set before MainActivity is built, so it is in place when the activity starts.
        SpUtil.getSpInstance(RuntimeEnvironment.getApplication()).putData("first_open", false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_tab_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started Intent, so the next read sees only what the test starts.
        while (nextStarted() != null) {
            // the tabs start nothing the tests look at
        }
        return main;
    }

    /** ARouter keeps the application of the first test as the context it starts screens from; each test has its own. */
    static void pointRouterAtThisApp() {
        try {
            // The field is static, so set() is given null as its target.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the banner to this page and taps the page in view. */
    private static void tapBannerPage(ViewPager pager, int item) {
        pager.setCurrentItem(item, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails when no page lines up with the scroll offset.
        throw new AssertionError("no page in view");
    }

    /** The next screen the app asked for, from an activity or (ARouter) the application. */
    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application, which also records starts made through ARouter with the
        // application context.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the activity asked for last, with the Intent it used. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A follow(Activity from) {
        Intent next = nextStarted();
        assertNotNull("nothing was started", next);
        try {
            // The screen's class comes from the Intent's component, and it is built with that same
            // Intent, so its extras arrive.
            Class<A> screen = (Class<A>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the views with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Depth-first, the root before its children, so texts come in layout order; only TextViews
        // with the id are taken.
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The row of a list showing this text. */
    static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first row whose subtree has a view with this id showing the text.
            if (texts(list.getChildAt(i), id).contains(text)) return list.getChildAt(i);
        }
        // The message lists every text found, to show what the list held.
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    /** A page's location, when the Intent carries one as json. */
    private static String json(Intent intent) {
        String json = intent.getStringExtra("json");
        // Keeps only the location value and unescapes "\/". For example
        // {"a":1,"location":"\/license"} gives " /license". JSON without a location is returned
        // whole after the space.
        return json == null ? "" : " " + json.replaceAll(".*\"location\":\"(.*?)\".*", "$1").replace("\\/", "/");
    }

    /** A record list the server keeps for a user (messages, feedback, ...). */
    @SuppressWarnings("unchecked")
    static JsonArray records(String token, String kind) {
        try {
            Field tokens = StubServer.class.getDeclaredField("tokens");
            tokens.setAccessible(true);
            Field records = StubServer.class.getDeclaredField("records");
            records.setAccessible(true);
            String uid = ((Map<String, String>) tokens.get(server)).get(token);
            // Records are keyed by the user id found for the token plus ":" plus the kind, for
            // example "u1:message"; a missing list reads as empty.
            JsonArray list = ((Map<String, JsonArray>) records.get(server)).get(uid + ":" + kind);
            return list == null ? new JsonArray() : list;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static ViewPager pager(Activity activity) {
        // The view with id viewPager in the given activity.
        return activity.findViewById(R.id.viewPager);
    }
}
