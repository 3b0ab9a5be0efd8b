/*
 * Drives the Home tab inside a plain AppCompatActivity with Robolectric: the tabs built from the
 * home navigation, a failed navigation request, the news list's banner, paging and refresh,
 * opening articles, and a video row on mobile data. openHome stores the host activity and the
 * ViewPager in fields that the helpers and later steps share, so every test calls it, or builds
 * the same setup by hand, before anything else. listOf, positionOf and row turn a page number or
 * article id into a bound row view that can be clicked. Waits go through AppTestCase's waitFor,
 * because loading, paging and playback all finish asynchronously.
 */
package com.renmelia.event.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.module.RetrofitServiceManager;
import com.renmelia.commonlib.base.PagerFragmentAdapter;
import com.renmelia.event.LoginFragment;
import com.renmelia.event.adapter.ArticlerAdapter;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.event.home.details.NewsInfoDataActivity;
import com.renmelia.event.newsheader.NewsInfoHeaderFragment;
import com.renmelia.event.video.item.AliyunPlayerHelper;
import com.renmelia.event.video.item.HeadlineFragment;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class HomeTabTest extends AppTestCase {
    private AppCompatActivity host;
    private ViewPager pager;

    /** Hosts the Home tab in a plain activity, added the way MainTabFragment adds it, and waits for its tabs. */
    private PagerFragmentAdapter openHome(int tabs) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment(), "HomeFragment").commitNow();
        XTabLayout tabLayout = host.findViewById(R.id.xTabLayout);
        pager = host.findViewById(R.id.viewPager);
        waitFor("the home tabs", () -> tabLayout.getTabCount() == tabs);
        return (PagerFragmentAdapter) pager.getAdapter();
    }

    private RecyclerView listOf(int page) {
        // Selecting the page first lets the pager create the fragment. The wait then ensures its
        // view exists before the list is looked up.
        pager.setCurrentItem(page);
        Fragment fragment = ((PagerFragmentAdapter) pager.getAdapter()).getItem(page);
        waitFor("page " + page, () -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.base_recyclerview);
    }

    private static List<ArticleEntity> rows(RecyclerView list) {
        return ((ArticlerAdapter) list.getAdapter()).getData();
    }

    private static int positionOf(RecyclerView list, String id) {
        ArticlerAdapter adapter = (ArticlerAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Adapter positions count the header views before the data. For example, with one
            // header, data index 0 is at adapter position 1.
            if (id.equals(adapter.getData().get(i).get_id())) return i + adapter.getHeaderLayoutCount();
        }
        throw new AssertionError("no row " + id);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling to the position is needed before its holder can exist; the wait covers the
        // layout pass that binds it.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabsComeFromTheHomeNavigationEachWithItsKey() {
        PagerFragmentAdapter pages = openHome(3);
        XTabLayout tabLayout = host.findViewById(R.id.xTabLayout);
        List<String> titles = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            titles.add(tabLayout.getTabAt(i).getText().toString());
            // Each key is the page fragment's class name plus its sportFid argument, so both the
            // chosen page type and the navigation key it received are checked.
            keys.add(pages.getItem(i).getClass().getSimpleName() + "=" + pages.getItem(i).getArguments().getString("sportFid"));
        }
        assertEquals("[头条, 资讯, 视频]", titles.toString());
        assertEquals("[HeadlineFragment=awt.nav.home.headlines, NewsInfoHeaderFragment=awt.nav.home.news,"
                + " LoginFragment=awt.nav.home.video]", keys.toString());
        RecyclerView headlines = listOf(0);
        waitFor("the headlines", () -> rows(headlines).size() == 10);
        waitFor("the tabs' content", () -> host.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        snapshot(host, "home-headlines");
    }

    @Test
    public void aNavigationKeyWithNoPageAddsNoTab() {
        openHome(3);
        // Of the two navigation rows, only awt.nav.home.news maps to a page. The data key must be
        // skipped, which leaves exactly one tab.
        NavigationListBean navigation = new Gson().fromJson("{\"key\":\"awt.nav.home\",\"rows\":["
                + "{\"key\":\"awt.nav.home.data\",\"title\":\"数据\"},{\"key\":\"awt.nav.home.news\",\"title\":\"资讯\"}]}",
                NavigationListBean.class);
        ((HomeFragment) host.getSupportFragmentManager().findFragmentByTag("HomeFragment"))
                .showNavigation(Collections.singletonList(navigation));
        XTabLayout tabLayout = host.findViewById(R.id.xTabLayout);
        waitFor("the new tabs", () -> tabLayout.getTabCount() == 1);
        assertEquals("资讯", tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void whenTheNavigationRequestFailsTheNetworkErrorShows() throws Exception {
        // Port 0 binds a free local port with a backlog of one. Nothing answers until accept is
        // called, and the try block closes the socket when it ends.
        try (ServerSocket dead = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // All requests are now sent to that port, so the navigation request cannot succeed.
            RetrofitServiceManager.setBaseUrl("http://127.0.0.1:" + dead.getLocalPort() + "/");
            host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeFragment(), "HomeFragment").commitNow();
            // The screen settles before the request fails, as on a slow network.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Accepting and closing at once drops the pending connection, so the request fails
            // only after the screen has idled for a second.
            dead.accept().close();
        }
        View content = host.findViewById(R.id.llContent);
        // In the error state the tab content is gone, and the visible text of the state view
        // includes the retry prompt.
        waitFor("the network error state", () -> content.getVisibility() == View.GONE
                && visibleText(host.findViewById(R.id.mulStateView)).contains("网络不给力，点击重试"));
        snapshot(host, "home-error");
    }

    @Test
    public void newsPageShowsTheArticleBannerPagesOnAndRefreshes() {
        openHome(3);
        RecyclerView news = listOf(1);
        waitFor("the first page of news", () -> rows(news).size() == 10);
        View banner = row(news, 0).findViewById(R.id.banner_pager);
        waitFor("the article adverts", () -> banner.getVisibility() == View.VISIBLE);
        // The banner's second child holds one view per article advert, and two are expected.
        assertEquals(2, ((ViewGroup) ((ViewGroup) banner).getChildAt(1)).getChildCount());
        snapshot(host, "home-news");

        // Scrolling to the last adapter item reaches the list's end, which loads the second page.
        // That brings the total to 12, with a12 as the last row.
        row(news, news.getAdapter().getItemCount() - 1);
        waitFor("the next page", () -> rows(news).size() == 12);
        assertEquals("a12", rows(news).get(11).get_id());

        row(news, 0);
        ((SmartRefreshLayout) news.getParent()).autoRefresh();
        waitFor("the list from its first page", () -> rows(news).size() == 10);
    }

    @Test
    public void aRowOpensItsArticleAsHtmlAndALinkArticleOpensTheWebPage() {
        openHome(3);
        RecyclerView news = listOf(1);
        waitFor("the news", () -> rows(news).size() == 10);
        // The click goes to the ll_top_i view inside the row, and must open NewsInfoDataActivity
        // with the article's id as the extra.
        row(news, positionOf(news, "a1")).findViewById(R.id.ll_top_i).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsInfoDataActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a1", opened.getStringExtra("id"));

        NewsInfoDataActivity article = Robolectric.buildActivity(NewsInfoDataActivity.class, opened).setup().get();
        TextView title = article.findViewById(R.id.news_info_data_tv_title);
        waitFor("the article", () -> title.getText().length() > 0);
        assertEquals("赛事资讯第1篇", title.getText().toString());
        assertEquals("编辑2", ((TextView) article.findViewById(R.id.tvName)).getText().toString());
        // The body is checked from the HTML last passed to the WebView's loadDataWithBaseURL.
        String html = shadowOf((WebView) article.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>资讯1的正文。</p>"));
        snapshot(article, "home-article");

        Intent link = new Intent(RuntimeEnvironment.getApplication(), NewsInfoDataActivity.class).putExtra("id", "a7");
        NewsInfoDataActivity linkArticle = Robolectric.buildActivity(NewsInfoDataActivity.class, link).setup().get();
        // Article a7 is a link article: its page closes itself and starts X5PopActivity instead.
        // The JSON extra holds the slash escaped as \/, so the check looks for that form.
        waitFor("the link article's page", linkArticle::isFinishing);
        Intent web = shadowOf(linkArticle).getNextStartedActivity();
        assertEquals(X5PopActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("json"), web.getStringExtra("json").contains("article\\/a7"));
    }

    @Test
    public void aVideoRowAsksBeforeMobileDataAndFallsBackToItsCoverWhenThePlayerFails() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to a connected mobile network, and mobile playback is not
        // allowed, so pressing play must ask first.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        AliyunPlayerHelper.getInstance().setAllowMobileData(false);
        openHome(3);
        RecyclerView headlines = listOf(0);
        waitFor("the headlines", () -> rows(headlines).size() == 10);
        int position = positionOf(headlines, "a6");
        View video = row(headlines, position);
        assertEquals("赛事资讯第6篇", ((TextView) video.findViewById(R.id.item_title)).getText().toString());

        video.findViewById(R.id.playView).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.rlNetworkMobile).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        snapshot(host, "home-video-mobile-data");
        // The player helper already records the asked-for row's position while the mobile-data
        // prompt is shown.
        assertEquals(position, AliyunPlayerHelper.getInstance().getPosition());

        // Choosing to play on mobile data turns the helper's allowance on. Once the player fails,
        // the helper's position goes back to -1.
        video.findViewById(R.id.not_wifi).performClick();
        assertTrue(AliyunPlayerHelper.getInstance().isAllowMobileData());
        waitFor("the player's answer", () -> AliyunPlayerHelper.getInstance().getPosition() == -1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.item_stop).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.cover).getVisibility());
        // After the failure, the stop icon and cover are shown again and the keep-screen-on window
        // flag is cleared.
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Collects the text of a view and its visible descendants, with a space after each child's
     * part. A view that is not visible contributes an empty string, and so do all its children,
     * even visible ones.
     */
    private static String visibleText(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(visibleText(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }
}
