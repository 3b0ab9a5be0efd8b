/*
 * Fetches a notice article when created and shows its HTML in a WebView. init builds a view-less
 * ApiClient and calls fetchNotice, which sends the session token and an article key read from
 * SpUtil. On a 200 response the article content passes through loadContent to showContent, which
 * rewrites image tags and loads the result. The client is destroyed in onDestroy.
 */
package com.example.module_ticket.ui.fragment;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseFragment;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.SpUtil;

import app.api.ApiClient;
import app.api.UserSession;
import app.util.LogUtils;

public class TicketNoticeFragment extends BaseFragment {

    private WebView webView;
    /**
     * Created without a view in init and released in onDestroy.
     */
    private ApiClient presenter;

    public void showContent(String content) {
        // Logs the raw content before the image tags are rewritten.
        LogUtils.logError(content);
        /**
         * 要让图片实现在webView自适应的居中显示,需要对图片的属性width进行
         * 调整,让它固定就行了,比如100%，然后再居中就行了
         */
        content = content.replaceAll("<img",
                "<img  width='100%' style=/\"word-wrap:break-word; font-family:Arial ");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, "<div style=\"text-align:justify;text-justify:auto\">" + content, "text/html", "utf-8", null);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps tapped links inside this WebView.
                view.loadUrl(url);
                return true;
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xz;
    }

    @Override
    protected void init() {
        webView = rootView.findViewById(R.id.webView);
        // Must be created before fetchNotice, which uses it right away.
        presenter = ApiClient.createWithoutView();
        fetchNotice();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadContent(String content) {
        // The JavaScript setting here is applied again inside showContent; SuppressLint only
        // silences the lint warning on this method.
        webView.getSettings().setJavaScriptEnabled(true);
        showContent(content);
    }

    private void fetchNotice() {
        // The article key comes from SpUtil under AWT_TICKET_NOTICE_ARTICLE, with an empty default
        // when it was never stored.
        presenter.getMediaInfo(UserSession.getInstance().getToken(), SpUtil.getSpInstance(getContext()).getData(ConstantsApi.AWT_TICKET_NOTICE_ARTICLE,"").toString(),
                new OnSubscribe() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only code 200 is handled; the payload is cast to ArticleEntity, and any
                        // other code leaves the view empty.
                        if (response.code == 200) {
                            ArticleEntity data = (ArticleEntity) response.data;
                            loadContent(data.getContent());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client after the fragment's own teardown.
        presenter.destroy();
    }
}
