/*
 * Drives the expert screens through Robolectric: the Experts tab in a test host, the rankings, an
 * expert's page, the followed-experts list and a scheme's page with its purchase. Results are
 * checked on screen and also by asking the stub server through ApiClient with the token from
 * logIn, so follows and purchases are seen where they are stored. The helpers measure and lay out
 * lists on demand so that view holders exist. They tap rows by sending touch events, and they
 * count rows from the BaseQuickAdapter's data rather than from the children laid out.
 */
package com.renmelia.event.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.api_lib.network.entity.LatelyTrendBean;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.adapter.ExpertRecordAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.event.expert.details.ExpertsDetailsActivity;
import com.renmelia.event.ui.activity.MySchemeListActivity;
import com.renmelia.event.ui.activity.SchemeDetailsActivity;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ApiClient;

public class ExpertScreensTest extends AppTestCase {

    /** Hosts the Experts tab as MainTabFragment does: added by tag into fragment_container. */
    public static class Host extends AppBaseActivity {
        /**
         * Builds the container by hand because the base activity's layout has no
         * fragment_container, then puts it into layout_content.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The id must be set before the transaction, because add() looks the container up by
            // this id.
            container.setId(R.id.fragment_container);
            ((ViewGroup) findViewById(R.id.layout_content)).addView(container);
            // commitNow runs the add at once, so the fragment's views exist when setup() returns;
            // visibleList finds the fragment again by the "expert" tag.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new ExpertFragment(), "expert").commitNow();
        }
    }

    @Test
    public void expertsTabShowsGamesHotExpertsAndSchemeListsBySort() throws Exception {
        // The token is kept for the server-side checks at the end (expert(token, ...)).
        String token = logIn("13900000001");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewPager pager = host.findViewById(R.id.viewPager);
        waitFor("game tabs", () -> pager.getAdapter().getCount() > 1);
        MagicIndicator indicator = host.findViewById(R.id.magicIndicator);
        // The navigator is taken as the indicator's last child; its title container holds one
        // title per pager page, which the next assertion checks.
        CommonNavigator navigator = (CommonNavigator) indicator.getChildAt(indicator.getChildCount() - 1);
        assertEquals("推荐", ((TextView) navigator.getTitleContainer().getChildAt(0)).getText().toString());
        assertEquals(pager.getAdapter().getCount(), navigator.getTitleContainer().getChildCount());

        // 推荐: hot experts by return rate, and the newest schemes
        RecyclerView hot = host.findViewById(R.id.horizontalRecyclerView);
        // Exactly three hot experts are expected in the horizontal list.
        waitFor("hot experts", () -> rows(hot) == 3);
        RecyclerView schemes = visibleList(host);
        // At least eight rows, because the first page may still be filling when the check runs.
        waitFor("schemes", () -> rows(schemes) >= 8);
        assertEquals("银队 vs 水队 方案1", rowText(schemes, 0, R.id.tvTitle));
        // the list's end asks for the next page (12 schemes, 10 a page)
        waitFor("second page", () -> rowText(schemes, 0, 0) == null && rows(schemes) == 12);

        // the banner's adverts open their link
        View banner = host.findViewById(R.id.banner_pager);
        waitFor("banner", () -> banner.getVisibility() == View.VISIBLE);
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
        // The advert is expected to open X5PopActivity with a JSON string extra whose location
        // contains /advert/.
        Intent advert = shadowOf(host).getNextStartedActivity();
        assertEquals(X5PopActivity.class.getName(), advert.getComponent().getClassName());
        assertTrue(new org.json.JSONObject(advert.getStringExtra("json")).getString("location").contains("/advert/"));
        snapshot(host, "experts-tab");

        // 价格: dearest first
        ((CommonTabLayout) host.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        // A new tab shows a different child fragment, so the list must differ from schemes. The
        // regex cuts everything from the first non-digit, so a coin text such as "300 x" leaves
        // "300"; a text that starts with a non-digit leaves "".
        waitFor("price list, dearest first", () -> visibleList(host) != schemes && rows(visibleList(host)) >= 8
                && "300".equals(rowText(visibleList(host), 0, R.id.tvCoin).replaceAll("\\D.*", "")));
        // 连红 and 命中: by the expert's streak and hit rate (the newest order has 7连红, 70% second)
        ((CommonTabLayout) host.findViewById(R.id.tablayout)).getChildAt(2).performClick();
        // Row 1 is read because in the newest order that row shows 7连红, so 8连红 there shows the
        // list was re-sorted by streak.
        waitFor("streak list", () -> rows(visibleList(host)) >= 8 && "8连红".equals(rowText(visibleList(host), 1, R.id.tvLH)));
        RecyclerView streak = visibleList(host);
        ((CommonTabLayout) host.findViewById(R.id.tablayout)).getChildAt(3).performClick();
        // The check that the list is not the streak list makes sure the hit-rate tab's own list is
        // read. Row 1 at 75% in place of the newest order's 70% shows the sort.
        waitFor("hit-rate list", () -> visibleList(host) != streak && rows(visibleList(host)) >= 8 && "75%".equals(rowText(visibleList(host), 1, R.id.tvMZ)));

        // a scheme row opens its page
        tap(visibleList(host), 0, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SchemeDetailsActivity.class.getName(), opened.getComponent().getClassName());

        // a game's page lists that game's schemes only
        pager.setCurrentItem(1, false);
        // The page's fragment is taken from the adapter's getItem(1) and cast to
        // ExpertListFragment; its view must already exist, which is why the pager was moved there
        // first.
        RecyclerView game = ((ExpertListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1))
                .getView().findViewById(R.id.recyclerView);
        waitFor("game schemes", () -> rows(game) == 4);
        // Back to the first game page before the follow below.
        pager.setCurrentItem(0, false);

        // follow the first hot expert: the server stores it
        tap(hot, 0, R.id.llFollow);
        // The follow button's text turns to 取消关注 once the follow succeeds.
        waitFor("follow", () -> "取消关注".equals(rowText(hot, 0, R.id.tvFollow)));
        // Asked of the server with this user's token, so the follow must have been stored, not
        // only drawn.
        assertEquals(1, expert(token, "x1").getIs_follow());
    }

    @Test
    public void rankingsListAllExpertsAndEachBoard() {
        ExpertTopActivity top = Robolectric.buildActivity(ExpertTopActivity.class).setup().get();
        ViewPager pager = top.findViewById(R.id.viewpager);
        // One page for all experts plus three boards.
        assertEquals(4, pager.getAdapter().getCount());
        RecyclerView all = listOfPage(pager, 0);
        waitFor("all experts", () -> rows(all) == 5);
        assertEquals("电竞老王", rowText(all, 0, R.id.tvName));

        // The fourth page is the streak board.
        pager.setCurrentItem(3, false);
        RecyclerView streak = listOfPage(pager, 3);
        waitFor("streak board", () -> rows(streak) == 5);
        // Row 0 shows the streak value 8 with the 连红 unit beside it.
        assertEquals("8", rowText(streak, 0, R.id.tvValue));
        assertEquals("连红", rowText(streak, 0, R.id.tvP));
        // At position 3 the rank is drawn as the text "4" and the rank image is hidden.
        assertEquals("4", rowText(streak, 3, R.id.tvRank));
        assertEquals(View.GONE, streak.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivRank).getVisibility());
        waitFor("the page shown", () -> true);
        snapshot(top, "experts-rankings");
    }

    @Test
    public void expertPageShowsRecordTrendAndSchemesAndFollows() {
        String token = logIn("13900000002");
        // The expert id travels in the Intent under Constants.EXPERTS_ID.
        ExpertsDetailsActivity page = Robolectric.buildActivity(ExpertsDetailsActivity.class,
                new Intent().putExtra(Constants.EXPERTS_ID, "x2")).setup().get();
        TextView follow = page.findViewById(R.id.tvFollow);
        // The follow button is enabled only after the expert has loaded, so it marks the end of
        // loading.
        waitFor("expert", () -> follow.isEnabled());
        assertEquals("数据派", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
        // The record summary for this expert reads "last 10, 6 hit".
        assertEquals("近10中6", ((TextView) page.findViewById(R.id.tvJin)).getText().toString());
        RecyclerView trend = page.findViewById(R.id.recyclerView);
        assertEquals(10, rows(trend));
        // A measure pass of 1080 px exact width and at most 1920 px height gives the wrap-content
        // trend grid a measured height; without one it would stay 0.
        page.findViewById(android.R.id.content).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        assertTrue("the wrap-content trend grid has a height", trend.getMeasuredHeight() > 0);
        RecyclerView onSale = page.findViewById(R.id.recyclerViewZaiS);
        waitFor("schemes on sale", () -> rows(onSale) > 0);

        follow.performClick();
        // The label toggles between "- 取消关注" and "+ 关注", and each state is confirmed on the
        // server.
        waitFor("followed", () -> "- 取消关注".equals(follow.getText().toString()));
        assertEquals(1, expert(token, "x2").getIs_follow());
        follow.performClick();
        waitFor("unfollowed", () -> "+ 关注".equals(follow.getText().toString()));
        assertEquals(0, expert(token, "x2").getIs_follow());
        snapshot(page, "experts-details");

        // A trend reloaded with an open first result (status 0) clears the recycled 红 badge.
        assertEquals("红", rowText(trend, 0, R.id.tvMaiDianStatus));
        ((ExpertRecordAdapter) trend.getAdapter()).setNewData(new ArrayList<>(Collections.singletonList(new LatelyTrendBean())));
        assertEquals("", rowText(trend, 0, R.id.tvMaiDianStatus));
    }

    @Test
    public void followedExpertsListAndUnfollow() {
        String token = logIn("13900000003");
        // The follow is made through the API first, so the list opens with exactly one expert.
        request(reply -> ApiClient.createWithoutView().followExpert(token, "x3", reply));
        ExpertsFollowctivity list = Robolectric.buildActivity(ExpertsFollowctivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.base_recyclerview);
        waitFor("followed experts", () -> rows(rows) == 1);
        assertEquals("王者教练", rowText(rows, 0, R.id.tvName));
        // A followed row shows 已关注, and tapping it switches the row to "+ 关注".
        assertEquals("已关注", rowText(rows, 0, R.id.tvFollow));

        tap(rows, 0, R.id.tvFollow);
        waitFor("unfollowed", () -> "+ 关注".equals(rowText(rows, 0, R.id.tvFollow)));
        assertEquals(0, expert(token, "x3").getIs_follow());
    }

    @Test
    public void aSchemePageThatFailsToLoadKeepsTheListShown() {
        // The list fragment runs alone in a plain activity, added into android.R.id.content.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExpertListFragment list = ExpertListFragment.newInstance(null, null, 0, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView schemes = list.getView().findViewById(R.id.recyclerView);
        // The first page holds 10 schemes.
        waitFor("the first page", () -> rows(schemes) == 10);
        list.onLoadMoreRequested();
        // the presenter's answer to a failed request
        list.showSchemes(null);
        // The 10 rows stay after the null answer, so a failed page does not clear what is shown.
        assertEquals(10, rows(schemes));
    }

    @Test
    public void anExpertPageWithNoSchemeListHidesTheSection() {
        ExpertsDetailsActivity page = Robolectric.buildActivity(ExpertsDetailsActivity.class,
                new Intent().putExtra(Constants.EXPERTS_ID, "x2")).setup().get();
        waitFor("expert", () -> page.findViewById(R.id.tvFollow).isEnabled());
        // A null scheme list hides the llLs section and leaves its list empty.
        page.showSchemes(null);
        assertEquals(View.GONE, page.findViewById(R.id.llLs).getVisibility());
        assertEquals(0, rows(page.findViewById(R.id.base_recyclerview)));
    }

    @Test
    public void schemeIsBoughtOnlyWhenLoggedInWithEnoughBalanceThenListedAsMine() {
        String token = logIn("13900000004");
        SchemeDetailsActivity scheme = Robolectric.buildActivity(SchemeDetailsActivity.class,
                new Intent().putExtra(Constants.SCHEME_ID, "s1")).setup().get();
        TextView buy = scheme.findViewById(R.id.tvBuy);
        TextView reason = scheme.findViewById(R.id.tvReason);
        waitFor("scheme", () -> buy.getVisibility() == View.VISIBLE);
        // Before purchase the reason is replaced by a prompt to buy.
        assertEquals("购买后查看推荐理由", reason.getText().toString());

        // no balance: nothing is bought
        buy.performClick();
        // The wait ends once the balance is stored under virtual_balance; the server then holds no
        // purchase for this user.
        waitFor("balance fetched", () -> SpUtil.getSpInstance(scheme).getData("virtual_balance", null) != null);
        assertEquals(0, purchased(token).size());

        // recharge 600, then buy the 200 scheme
        PayEntity order = (PayEntity) request(reply -> ApiClient.createWithoutView().unifiedOrder(token, "c1", "r1", 1, "", 0, reply)).data;
        assertTrue(server.markPaid(order.getOrder_number()));
        buy.performClick();
        // After a purchase the buy button is gone and the real reason is shown.
        waitFor("bought", () -> buy.getVisibility() == View.GONE);
        assertEquals("看好银队，近期状态更好。", reason.getText().toString());
        assertEquals(1, purchased(token).size());

        MySchemeListActivity mine = Robolectric.buildActivity(MySchemeListActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        waitFor("my schemes", () -> rows(rows) == 1);
        // The bought scheme is listed with its title and the 已购买 status.
        assertEquals("方案1", rowText(rows, 0, R.id.tvTitle));
        assertEquals("已购买", rowText(rows, 0, R.id.tvStatus));
        tap(rows, 0, 0);
        // Tapping the row starts a screen with the same scheme id, s1.
        assertEquals("s1", shadowOf(mine).getNextStartedActivity().getStringExtra(Constants.SCHEME_ID));
        snapshot(scheme, "scheme-details");
    }

    // ---------------------------------------------------------------- helpers

    private static RecyclerView visibleList(Host host) {
        // Walks from the "expert" fragment's children to the ExpertAllFragment, whose own children
        // are the sort lists. The first child that is not hidden and has a view is the one on
        // screen.
        for (Fragment f : host.getSupportFragmentManager().findFragmentByTag("expert").getChildFragmentManager().getFragments()) {
            if (f instanceof ExpertAllFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (!child.isHidden() && child.getView() != null) return child.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        // Fails the test rather than returning a list that is not shown.
        throw new AssertionError("no scheme list shown");
    }

    /** Taps a row (childId 0) or a view in it, through the list's touch handling. */
    private static void tap(RecyclerView list, int position, int childId) {
        // Called only to measure and lay out the list, so the row's view holder exists before it
        // is read.
        rowText(list, position, 0);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = childId == 0 ? row : row.findViewById(childId);
        // Starts at the target's centre and adds the left and top of each view up to the list,
        // giving a point in the list's coordinates. For example, a 100x40 button at (20, 10) in a
        // row at top 200 gives (50+20, 20+10+200) = (70, 230).
        float x = target.getWidth() / 2f, y = target.getHeight() / 2f;
        for (View v = target; v != list; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long t = android.os.SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point reach the list's touch handling the
        // way a finger tap would.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the tap", () -> true);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data rather than the children laid out, so rows that are off screen
        // count too.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static RecyclerView listOfPage(ViewPager pager, int index) {
        // The board's fragment comes from the adapter, and its list is the base_recyclerview in
        // its view.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return page.getView().findViewById(R.id.base_recyclerview);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Falls back to 1080 px when the list has never been laid out, so the measure still has a
        // width.
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        // Up to 4000 px of height, so many rows fit and get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when the row has no holder or when id is 0; callers pass 0 to lay the list
        // out without reading.
        return holder == null || id == 0 ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static ExpertEntity expert(String token, String id) {
        // Reads the expert as the server stores it for this token, including its is_follow flag.
        return (ExpertEntity) request(reply -> ApiClient.createWithoutView().getExpertInfo(token, id, reply)).data;
    }

    private static List<?> purchased(String token) {
        // The answer's data is the user's bought schemes, and callers count its size.
        return (List<?>) request(reply -> ApiClient.createWithoutView().getMySchemeList(token, "10", null, reply)).data;
    }


}
