/*
 * Shows the feedback confirmation screen: onCreate sets the layout and the "用户反馈" title, and
 * initViews fills the content text with the service hotline read from shared preferences.
 */
package com.renmelia.event.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.eventsmain.R;

public class FeedBackSuccessActivity extends AppBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_success);
        setTitleTextValue("用户反馈");
    }

    @Override
    protected void initViews() {
        // Uses the same preference key AboutUsActivity dials; with no number stored, the value is
        // empty and the sentence reads on without a number.
        String servicePhone = SpUtil.getSpInstance(this).getString(ConstantsApi.AWT_SERVICE_PHONE,"");
        TextView textView = findViewById(R.id.tvContent);
        textView.setText("请保持手机畅通，我们尽快与您联系。客服热线号码："+servicePhone+"，请注意接听。");
    }

}
