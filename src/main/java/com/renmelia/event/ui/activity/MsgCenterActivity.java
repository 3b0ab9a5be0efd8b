/*
 * Hosts one message list fragment that shows all messages (assort -1) under the message center
 * title.
 */
package com.renmelia.event.ui.activity;

import android.os.Bundle;

import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.fragment.MsgListFragment;
import com.renmelia.eventsmain.R;

/**
 * 消息中心：公告和通知一起列出（MsgListFragment，assort -1 为全部）
 */
public class MsgCenterActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        showTitle(getString(R.string.msg_center));
    }

    @Override
    protected void initViews() {
        // Skipped when the fragment manager has already restored a fragment in the frame, for
        // example after rotation, so that list is kept instead of being replaced by a new one.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, MsgListFragment.newInstance(-1))
                    .commit();
        }
    }
}
