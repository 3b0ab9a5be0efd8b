/*
 * Checks that a guest on the home screen's third tab is sent to the SMS login. The home fragment
 * is hosted in a bare activity, and the test waits for its tabs and for the video page's view
 * before tapping that page's login button.
 */
package com.renmelia.event.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.androidkun.xtablayout.XTabLayout;
import com.renmelia.commonlib.base.PagerFragmentAdapter;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The video tab's login button; runs once the SMS login screen (/login/login3) compiles. */
public class HomeVideoTabTest extends AppTestCase {

    @Test
    public void theVideoTabAsksAGuestToLogIn() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the lookups below.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment(), "HomeFragment").commitNow();
        XTabLayout tabs = host.findViewById(R.id.xTabLayout);
        waitFor("the home tabs", () -> tabs.getTabCount() == 3);
        ViewPager pager = host.findViewById(R.id.viewPager);
        // Index 2 is the third of the three tabs, and selecting it makes the pager create that
        // page's view.
        pager.setCurrentItem(2);
        PagerFragmentAdapter pages = (PagerFragmentAdapter) pager.getAdapter();
        waitFor("the video tab", () -> pages.getItem(2).getView() != null);

        pages.getItem(2).getView().findViewById(R.id.login).performClick();
        assertEquals("com.renmelia.event.login.SMSActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
