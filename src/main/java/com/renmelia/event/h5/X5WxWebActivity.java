package com.renmelia.event.h5;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmelia.event.webView.SingleWebActivity;

/**
 * 微信网页支付页面：extra "title" 和 "webUrl"，同 SingleWebActivity
 */
@Route(path = "/main/X5WxWeb")
public class X5WxWebActivity extends SingleWebActivity {
}
