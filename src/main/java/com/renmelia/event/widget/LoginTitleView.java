/*
 * A title bar for login screens, inflated from one layout. It has a title text, a tip text and a
 * close image that finishes the hosting Activity. setLoginTitle and setTip write straight to the
 * two TextViews, which are looked up during construction and so exist once any constructor has
 * returned.
 */
package com.renmelia.event.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmelia.eventsmain.R;

public class LoginTitleView extends RelativeLayout {

    private TextView titleView;
    private TextView tipsView;

    private Context context;

    public LoginTitleView(Context context) {
        super(context);
        initView(context, null);
    }

    public LoginTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        this.context = context;
    }

    public LoginTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.base_login_title_layout, this);

        findViewById(R.id.img_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs only when the view was inflated with an Activity as its context.
                // With any other Context, such as a wrapper that is not itself an Activity, the
                // click does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        titleView = findViewById(R.id.base_login_title);
        tipsView = findViewById(R.id.base_login_tips);

    }

    public void setLoginTitle(String title) {
        titleView.setText(title);
    }

    public void setTip(String tip){
        tipsView.setText(tip);
    }
}
