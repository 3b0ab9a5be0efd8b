/*
 * Renders an HTML string in a WebView, stretching images to the view width and keeping link clicks
 * inside the same WebView.
 */
package com.example.module_ticket.ui.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseFragment;

public class IntroductionFragment extends BaseFragment {

    private WebView webView;

    /**
     * init must have run so that webView is set, and content must be non-null or replaceAll throws
     * a NullPointerException.
     */
    public void showContent(String content) {
        /**
         * 要让图片实现在webView自适应的居中显示,需要对图片的属性width进行
         * 调整,让它固定就行了,比如100%，然后再居中就行了
         */
        content = content.replaceAll("<img",
                "<img  width='100%' style=/\"word-wrap:break-word; font-family:Arial ");

        webView.getSettings().setJavaScriptEnabled(true);
        // The content is loaded with no base URL, inside a div that justifies the text.
        webView.loadDataWithBaseURL(null, "<div style=\"text-align:justify;text-justify:auto\">" + content, "text/html", "utf-8", null);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    @Override
    protected void init() {
        webView = rootView.findViewById(R.id.webView);
    }
}
