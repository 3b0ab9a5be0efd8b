package com.renmelia.event.login;

/**
 * 说明：弹窗样式的一键登录；一键登录不可用时同样转到短信登录
 */
public class OneLoginDialogActivity extends OneLoginActivity {
}
