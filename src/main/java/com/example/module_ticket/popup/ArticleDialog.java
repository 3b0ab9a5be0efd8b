/*
 * Shows an HTML article in a WebView inside a full-width PopupWindow anchored to the bottom of the
 * screen, with a close view that dismisses it. showAt must run before setContent, because showAt
 * inflates the layout and assigns webView.
 */
package com.example.module_ticket.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.example.module_ticket.R;

/**
 * Bottom popup showing the ticket notice article's HTML; setContent is called after showAt.
 */
public class ArticleDialog {
    public PopupWindow popupWindow;
    private WebView webView;
    private Activity activity;

    public ArticleDialog(Activity activity) {
        this.activity = activity;
    }

    public void showAt(View v) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.popup_article, null);
        webView = layout.findViewById(R.id.webView);
        // The lambda reads popupWindow only when tapped, and by then the field has been assigned
        // below.
        layout.findViewById(R.id.tvClose).setOnClickListener(view -> popupWindow.dismiss());

        // Passing focusable as true lets the popup take touches and the back key.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.bet_dialog_animation_left);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets outside taps dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void setContent(String html) {
        // The base URL is null, so relative links in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
