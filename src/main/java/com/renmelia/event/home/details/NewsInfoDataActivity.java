/*
 * Shows one news or FAQ article and lets the user share it. initViews creates the presenter and
 * binds views, and onCreate asks the presenter to load the id passed in the intent. The result
 * comes back through showArticle: either it redirects to X5PopActivity for link articles, or it
 * fills in the header and renders the HTML body in a WebView. The share icon opens a board whose
 * selection calls onclick, which builds a share URL and shares it. Separate analytics events are
 * sent when share is tapped and when sharing succeeds.
 */
package com.renmelia.event.home.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.utils.DeviceUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.ArticleDetailContract;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import app.api.UserSession;
import app.util.DateFormatter;
import app.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoDataActivity extends AppBaseActivity implements ArticleDetailContract.View, ShareBoardlistener {
    private WebView webView;
    private TextView titleView;
    private TextView timeView, nameView;
    private ArticleEntity article;
    private ImageView headImage;
    /**
     * This is read from the intent extra "type", which defaults to 0. The value 1 switches the
     * screen to FAQ mode.
     */
    private int type;

    private ArticlePresenter presenter;

    /**
     * Only a successful result sends the "资讯分享成功" event; errors are shown as a toast with the
     * throwable text.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.logError("onCancel");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.logError("onError + " + t.toString());
            T.ToastShowContent(t.toString());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.logError("onResult");
            Map<String, Object> map = new HashMap<>();
            map.put("tab", "资讯分享成功");
            MobclickAgent.onEventObject(NewsInfoDataActivity.this, "num_newsdetails_share", map);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.logError("onStart");

        }
    };


    private void findViews() {
        titleView = findViewById(R.id.news_info_data_tv_title);
        webView = findViewById(R.id.wv_content);
        timeView = findViewById(R.id.tvTime);
        nameView = findViewById(R.id.tvName);
        headImage = findViewById(R.id.ivHead);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadContent(String content) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持JavaScript
        settings.setAllowFileAccess(false);// 不允许访问本地文件
        webView.setHorizontalScrollBarEnabled(false);// 水平滚动条不显示
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setVerticalScrollBarEnabled(false); // 垂直滚动条不显示
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Returning true means the WebView never follows links on its own. Http and https
                // links are reloaded in this same view, and every other scheme is ignored.
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an https page load some http
            // resources, such as images, instead of blocking them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The article body is wrapped in a justified div and loaded with no base URL.
        webView.loadDataWithBaseURL(null, "<div style=\"text-align:justify;text-justify:auto\">" + content, "text/html", "utf-8", null);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info_data);
        if (getIntent() != null) {
            String id = getIntent().getStringExtra("id");
            // presenter is assigned only in initViews, so initViews must already have run before
            // this line. The id may be null if the extra is missing.
            presenter.loadArticle(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // If the article has not arrived yet, sharing does nothing.
        if (null == article) {
            return;
        }
        UMImage thumb = null;
        // The first image becomes the share thumbnail; with no images, the share goes without one.
        if (article.getImages().length > 0) {
            thumb = new UMImage(this, article.getImages()[0]);
        }
        // The URL is built from the web host stored in preferences plus the article id from the
        // intent. It also carries the OS, channel name, agent and agency ids from preferences, and
        // the app version code and name.
        String shareUrl = SpUtil.getSpInstance(NewsInfoDataActivity.this).getString(ConstantsApi.AWT_WEB_HOST, "") + "/share/news/detail?id=" + getIntent().getStringExtra("id") +
                "&os=android&model=" + ApiApplication.channelname + "&agent_id=" +
                SpUtil.getSpInstance(NewsInfoDataActivity.this).getString("Agent-ID", "") +
                "&agency_id=" + SpUtil.getSpInstance(NewsInfoDataActivity.this).getString("Agency-ID", "") +
                "&version=" + DeviceUtils.getVersionCode(this) + "&version_name=" + DeviceUtils.getVersionName(this);
        // 日志中隐藏 token
        LogUtils.logError("分享的url : " + shareUrl.replaceAll("token=[^&]*", "token=***"));
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(article.getTitle());//标题
        web.setDescription("专业的电竞赛事数据分析平台");//描述
        if (null != thumb) {
            web.setThumb(thumb);
        }
        new ShareAction(NewsInfoDataActivity.this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener).share();

        // This "click share" event fires as soon as a platform is picked, whether or not sharing
        // later succeeds.
        Map<String, Object> map = new HashMap<>();
        map.put("tab", "资讯点击分享");
        MobclickAgent.onEventObject(this, "num_newsdetails_share", map);

    }

    @Override
    protected void initViews() {
        presenter = new ArticlePresenter(this);
        findViews();
        setTitleTextValue("资讯");
        setRightDrawable(R.mipmap.shear_v2);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareBoard(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
            }
        });
        type = getIntent().getIntExtra("type", 0);
        // In FAQ mode the share icon, time, author name and avatar are hidden, and the title
        // changes.
        if (1 == type) {
            setRightViewGone(true);
            timeView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            headImage.setVisibility(View.GONE);
            setTitleTextValue("常见问题");
        }
    }

    @Override
    public void showArticle(ArticleEntity article) {
        if (null == article) return;
        this.article = article;
        // For link articles, showArticle opens the URL in X5PopActivity, and this screen finishes
        // instead of rendering content.
        if (article.getIs_link() == 1) {
            openX5Page(article.getUrl(), 1 == type ? "常见问题" : "资讯");
        } else {
            titleView.setText(article.getTitle());
            timeView.setText(DateFormatter.formatTime(article.getCreate_time()));
            nameView.setText(article.getAuthor().getName());
            Glide.with(this).load(article.getAuthor().getAvatar()).into(headImage);
            // Every "<img" gets a full-width attribute, so "<img src=a>" becomes "<img
            // width='100%' style=\"...\" src=a>".
            loadContent(article.getContent().replaceAll("<img", "<img  width='100%' style=\"word-wrap:break-word; font-family:Arial\" "));
        }
    }

    public void openShareBoard(SHARE_MEDIA... shares) {
        // This activity is the board callback, so the platform the user picks arrives in onclick.
        ShareAction shareAction = new ShareAction(this).setDisplayList(shares)
                .setShareboardclickCallback(this);
        //附加配置
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareAction.open(config);
    }

    /**
     * The location and title travel as a single JSON string in the "json" extra. The activity then
     * finishes, so going back skips this screen.
     */
    public void openX5Page(final String location, final String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", location);
            jsonObject.put("title", title);
            Intent intent = new Intent(NewsInfoDataActivity.this, X5PopActivity.class);
            intent.putExtra("json", jsonObject.toString());
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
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
}
