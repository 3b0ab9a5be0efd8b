package com.renmelia.event.info;

/**
 * 邮箱修改：与修改昵称同一界面，由 fix_type=1 显示为邮箱
 */
public class EmailActivity extends FixActivity {
}
