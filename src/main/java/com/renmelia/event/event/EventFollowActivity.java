/*
 * Hosts one EventListFragment, built from the saved game category (default "10"), an empty event
 * id and "1" as the follow flag. Its back text and title come from the launching intent's
 * "titleLeft" and "title" extras.
 */
package com.renmelia.event.event;

import android.os.Bundle;

import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.eventsmain.R;

/**
 * 类描述：赛事页面，关注分析详情
 */

public class EventFollowActivity extends AppBaseActivity {

    private EventListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_follow);
        resetActionbar();
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            listFragment = EventListFragment.newInstance(SpUtil.getSpInstance(this).getString("game_assort2",
                    "10"), "", "1", true);
            getSupportFragmentManager().beginTransaction().add(R.id.contentId, listFragment,
                    EventFollowActivity.class.getName()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void initViews() {
        String titleLeft = "";
        String title = "";
        if (null != getIntent()) {
            titleLeft = getIntent().getStringExtra("titleLeft");
            title = getIntent().getStringExtra("title");
            setBackText(titleLeft);
            showTitle(title);
        }
    }
}
