/*
 * Drives the events module under Robolectric against the local test server. The screens covered
 * are the events tab, hosted as a fragment in a bare FragmentActivity, the match filter, the game
 * chooser, the followed list, the match detail web page and the bet sheet. texts() forces a tall
 * layout so every list row is bound before its text is read, and tap() sends real touch events for
 * rows that listen for touches. The bet sheet tests store balances and rates in SpUtil before
 * showing the sheet, because the sheet reads its numbers from there.
 */
package com.renmelia.event.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.EventTotalEntity;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.api_lib.network.entity.RollBallBettingBean;
import com.renmelia.api_lib.network.entity.eventBus.MessageFragmentEvent;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.dialog.BetDialog;
import com.renmelia.event.h5.EventJsBridge;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventScreensTest extends AppTestCase {

    @Test
    public void eventsTabShowsCountsAndMatchesGroupedByDay() {
        FragmentActivity host = eventsTab();
        // Without a token these are the counts a guest sees, which is what the freshly hosted tab
        // shows.
        EventTotalEntity total = (EventTotalEntity) request(r -> ApiClient.createWithoutView().getTotal(null, null, "1", r)).data;
        View tabs = host.findViewById(R.id.magic_indicator);
        // The ended tab carries no count, only a trailing space.
        String expected = "[今日 " + total.getToday_unbegin() + ", 进行中 " + total.getBeginning() + ", 赛前 "
                + total.getTomorrow_unbegin() + ", 已结束 ]";
        waitFor("the tab counts", () -> expected.equals(allTexts(tabs).toString()));

        RecyclerView upcoming = upcomingList(host);
        // Day header rows have no tvEventId, so this counts match rows only.
        waitFor("the upcoming matches", () -> texts(upcoming, R.id.tvEventId).size() == total.getTomorrow_unbegin());
        // Each day starts with a header row; the matches under it begin on that day.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < upcoming.getChildCount(); i++) {
            View row = upcoming.getChildAt(i);
            rows.add(row.findViewById(R.id.tvEventId) == null ? "day" : "match");
        }
        assertEquals("day", rows.get(0));
        assertTrue(rows.toString(), rows.contains("match") && rows.indexOf("day") < rows.indexOf("match"));
        // The forced tall layout from texts() is undone by the next layout pass, so one is
        // requested and run before the snapshot.
        host.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        snapshot(host, "events-tab");
    }

    @Test
    public void pullToRefreshReloadsTheListAndTheCounts() {
        String token = logIn("13800000015");
        FragmentActivity host = eventsTab();
        RecyclerView upcoming = upcomingList(host);
        // The list first shows every game, including LPL, before a game is chosen.
        waitFor("every game's matches", () -> texts(upcoming, R.id.tvLeagueName).contains("LPL"));

        // Changes this user's chosen games on the server; the screen sees the change only on its
        // next load.
        request(r -> ApiClient.createWithoutView().updateGames(token, 0, "11", r));
        // The counts are read after the change so they match what the refresh should show.
        EventTotalEntity total = (EventTotalEntity) request(r -> ApiClient.createWithoutView().getTotal(token, null, "1", r)).data;
        ((SmartRefreshLayout) upcoming.getParent()).autoRefresh();
        waitFor("the list of the chosen game", () -> !texts(upcoming, R.id.tvLeagueName).isEmpty()
                && !texts(upcoming, R.id.tvLeagueName).contains("LPL"));
        View tabs = host.findViewById(R.id.magic_indicator);
        waitFor("the chosen game's counts", () -> allTexts(tabs).contains("赛前 " + total.getTomorrow_unbegin())
                && allTexts(tabs).contains("进行中 " + total.getBeginning()));
    }

    @Test
    public void filterFindsAMatchByNumberOrByLeague() {
        EventFilterActivity activity = Robolectric.buildActivity(EventFilterActivity.class).setup().get();
        View results = activity.findViewById(R.id.contentId);
        RecyclerView list = activity.findViewById(R.id.base_recyclerview);

        search(activity, "1007");
        // The results container becomes visible only after a search.
        waitFor("the match found by number", () -> results.getVisibility() == View.VISIBLE
                && texts(list, R.id.tvEventId).size() == 1);
        assertEquals("[1007]", texts(list, R.id.tvEventId).toString());

        search(activity, "KPL");
        waitFor("the league's matches", () -> texts(list, R.id.tvEventId).size() > 1);
        for (String league : texts(list, R.id.tvLeagueName)) assertEquals("KPL", league);
        snapshot(activity, "event-filter");
    }

    @Test
    public void matchListLoadsTheNextPageAtItsEnd() {
        EventFilterActivity activity = Robolectric.buildActivity(EventFilterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_recyclerview);
        // Before any search the hidden list holds every match, ten to a page.
        waitFor("both pages", () -> texts(list, R.id.tvEventId).size() == 12);
        // All 12 numbers are distinct, so no page was added twice.
        assertEquals(12, new java.util.HashSet<>(texts(list, R.id.tvEventId)).size());
    }

    @Test
    public void chosenGamesAreSavedForTheUser() {
        String token = logIn("13800000011");
        ChooseGameActivity activity = Robolectric.buildActivity(ChooseGameActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitFor("the games", () -> texts(grid, R.id.tvTitle).size() == 4);
        assertEquals("[全部, 英雄联盟, 王者荣耀, DOTA2]", texts(grid, R.id.tvTitle).toString());
        snapshot(activity, "choose-game");

        // The third cell is 王者荣耀; the grid takes touch events, so a performClick would not select
        // it.
        tap(grid, grid.getChildAt(2));
        activity.findViewById(R.id.right_btn).performClick();
        // Saving finishes the activity, which shows the server call has returned.
        waitFor("the saved choice", activity::isFinishing);
        GameSelectEntity games = (GameSelectEntity) request(r -> ApiClient.createWithoutView().getChooseGameList(token, r)).data;
        assertEquals(1, games.getSelect().size());
        assertEquals("王者荣耀", games.getSelect().get(0).getName());

        // The Events tab then shows that game's matches only.
        RecyclerView upcoming = upcomingList();
        waitFor("the chosen game's matches", () -> texts(upcoming, R.id.tvEventId).size() > 0);
        for (String league : texts(upcoming, R.id.tvLeagueName)) assertEquals("KPL", league);
    }

    @Test
    public void followedMatchesAreListed() {
        String token = logIn("13800000012");
        // The call with 1009 puts that match in the followed list this screen reads.
        request(r -> ApiClient.createWithoutView().followExpert(token, "1009", r));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventFollowActivity.class).putExtra("title", "关注赛事");
        EventFollowActivity activity = Robolectric.buildActivity(EventFollowActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the followed match", () -> texts(list, R.id.tvEventId).size() == 1);
        assertEquals("[1009]", texts(list, R.id.tvEventId).toString());
        assertEquals("[蓝队]", texts(list, R.id.tvLeftName).toString());
        snapshot(activity, "event-follow");
    }

    @Test
    public void matchPageLoadsTheMatchWithTheSessionAndAnswersItsScript() {
        String token = logIn("13800000013");
        EventFilterActivity filter = Robolectric.buildActivity(EventFilterActivity.class).setup().get();
        RecyclerView list = filter.findViewById(R.id.base_recyclerview);
        search(filter, "1009");
        // The detail page's URL is checked against the local server, so the test also waits until
        // the web host setting has been stored.
        waitFor("the match and the web host setting", () -> texts(list, R.id.tvEventId).size() == 1
                && !SpUtil.getSpInstance(filter).getString(ConstantsApi.AWT_WEB_HOST, "").isEmpty());
        // The second child is the match row; the first child is not a match row, since only one
        // tvEventId was counted.
        tap(list, list.getChildAt(1));
        Intent next = shadowOf(filter).getNextStartedActivity();
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webview);
        String base = "http://127.0.0.1:" + server.port() + "/";
        // The URL carries the match id, assort=10, the session token and the platform.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .startsWith(base + "event_detail?id=1009&assort=10&token=" + token + "&os=android"));

        // The page exposes this bridge to its script under the name android.
        EventJsBridge bridge = (EventJsBridge) shadowOf(web).getJavascriptInterface("android");
        bridge.showBarNo("赛事详情");
        // Idles so any work the bridge posts to the main thread runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llBack2).getVisibility());
        assertEquals("赛事详情", ((TextView) page.findViewById(R.id.tvTitle2)).getText().toString());
        snapshot(page, "event-detail");
        bridge.showBar("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.llBack2).getVisibility());

        // A new login reloads the page with the new session.
        String again = logIn("13800000014");
        // The event makes the page load again with the session saved by the new login.
        EventBus.getDefault().post(new MessageFragmentEvent(23));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&token=" + again + "&"));
    }

    @Test
    public void betSheetPaysOutAtTheOddsAndChecksBalanceAndLimit() {
        // At the coin rate of 100, a raw balance of 150000 is 1500 coins.
        setBalances("100", 150000L, 0L);
        BetDialog dialog = new BetDialog();
        List<Integer> results = new ArrayList<>();
        dialog.setBetListener((key, code) -> results.add(code));
        View sheet = showBetSheet(dialog);

        sheet.findViewById(R.id.btnNum3).performClick();
        // The preset button stakes 100 coins, and 100 × 1.80 = 180.00.
        assertEquals("180.00", ((TextView) sheet.findViewById(R.id.tvObtain)).getText().toString());
        assertEquals("投注100金币", ((TextView) sheet.findViewById(R.id.tvBet)).getText().toString());
        snapshotView(sheet, "bet-sheet");
        sheet.findViewById(R.id.llBetting).performClick();

        ((EditText) sheet.findViewById(R.id.etNumber)).setText("1800");
        // 1800 coins is more than the 1500 held, so the button offers to get more coins.
        assertEquals("金币不足，立即获取", ((TextView) sheet.findViewById(R.id.tvBet)).getText().toString());
        sheet.findViewById(R.id.llBetting).performClick();

        // Over the 2000-coin limit of one bet: refused before the listener hears of it.
        ((EditText) sheet.findViewById(R.id.etNumber)).setText("2500");
        sheet.findViewById(R.id.llBetting).performClick();
        // The listener heard only two presses, the affordable stake and then the short one, in
        // that order; the over-limit press never reached it.
        assertEquals("[2, 1]", results.toString());
    }

    @Test
    public void clearedStakeStaysUnbetableAfterTheBalanceToggle() {
        View sheet = showBetSheet(new BetDialog());
        ((EditText) sheet.findViewById(R.id.etNumber)).setText("50");
        ((EditText) sheet.findViewById(R.id.etNumber)).setText("");
        sheet.findViewById(R.id.rl_checkbox).performClick();
        assertFalse(sheet.findViewById(R.id.llBetting).isEnabled());
    }

    @Test
    public void betSheetCountsTheIntegralInCoinsAtTheCoinRate() {
        setBalances("10", 10000L, 1000L);
        View sheet = showBetSheet(new BetDialog());
        // 100 coins, and 100 integral worth 10 coins.
        assertEquals("110.00", ((TextView) sheet.findViewById(R.id.tvYMYE)).getText().toString());
        sheet.findViewById(R.id.btnALLIN).performClick();
        // All-in stakes the whole combined 110.
        assertEquals("投注110金币", ((TextView) sheet.findViewById(R.id.tvBet)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** Coins named 金币 at rate 100, the integral at the given rate; balances in raw units. */
    private static void setBalances(String integralRate, long virtualBalance, long bountyBalance) {
        SpUtil sp = SpUtil.getSpInstance(RuntimeEnvironment.getApplication());
        sp.putData("awt.coin.name", "金币");
        sp.putData("awt.coin.rate", "100");
        sp.putData("awt.integral.rate", integralRate);
        // Balances are stored as longs, while the names and rates are stored as strings.
        sp.putData("virtual_balance", virtualBalance);
        sp.putData("bounty_balance", bountyBalance);
    }

    /** Shows the sheet for a 1.80 bet on the red team, at most 2000 coins a bet. */
    private static View showBetSheet(BetDialog dialog) {
        // The activity is built without an intent; it serves only as a host for the dialog
        // fragment.
        EventDetailActivity host = Robolectric.buildActivity(EventDetailActivity.class).setup().get();
        // The last value, 200000 raw, is 2000 coins at the coin rate of 100, which is the per-bet
        // limit.
        dialog.setBean(new RollBallBettingBean("红队胜", "全场胜负", "红队", "金队", "1.80", "1006", "o6a", "1", 1, 200000L));
        dialog.show(host.getSupportFragmentManager(), "bet");
        // Idles so the dialog fragment's view has been created before getView is read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    private static void snapshotView(View view, String name) {
        // The view is measured at a fixed width of 1080 with free height, so the image holds the
        // whole sheet.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // The image is written under target/; an I/O failure becomes an AssertionError, so the
        // test fails instead of going on without a snapshot.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static FragmentActivity eventsTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before returning, so its views can be found right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EventFragment()).commitNow();
        return host;
    }

    /** The Events tab's third page, the matches from tomorrow on. */
    private static RecyclerView upcomingList(FragmentActivity host) {
        ViewPager pager = host.findViewById(R.id.view_pager);
        pager.setCurrentItem(2, false);
        // Idles so the pager builds the page at index 2 before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager already holds the page at index 2, and instantiateItem is expected to return
        // that page with its view.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        return page.getView().findViewById(R.id.base_recyclerview);
    }

    private static RecyclerView upcomingList() {
        return upcomingList(eventsTab());
    }

    private static void search(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.etNumber)).setText(text);
        // The search runs only on the button click, not on text entry.
        activity.findViewById(R.id.tvSearch).performClick();
    }

    private static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        // Walks the tree depth first, parent before children, so labels keep their on-screen order
        // within each group.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts of the views with this id in the list's laid-out rows, top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        // Laid out tall enough for every row to be bound; the next layout pass puts it back.
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // A 20000-pixel height leaves room for every row to be created and bound, so rows below
        // the visible area are included.
        list.layout(0, 0, width, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // Rows without a TextView under this id, such as day headers, are skipped.
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static void tap(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles so the click handler's posted work has run before the caller checks for its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
