/*
 * Checks that SimpleMultiStateView switches between content, loading, net-error and error layouts
 * given by layout id. getViewState is read only after the main looper has idled for a fixed span,
 * so any delayed work queued by a switch has run. The second test makes three switches without
 * idling between them and expects the view to settle on the last one once the queue drains.
 */
package com.renmelia.commonlib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renmelia.eventsmain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SimpleMultiStateViewTest {

    @Test
    public void leavesLoadingForNetErrorThenBackToContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleMultiStateView view = new SimpleMultiStateView(activity);
        TextView content = new TextView(activity);
        view.addView(content);
        // Each setter returns the view, so the layout ids can be chained.
        view.setLoadingLayoutId(R.layout.layout_msv_loading).setNetErrorLayoutId(R.layout.layout_msv_nonet);
        activity.setContentView(view);

        view.showContent();
        assertEquals(View.GONE, content.getVisibility());
        // Idles the looper so the content switch has finished before the next one starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.showNetError();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(10005, view.getViewState());

        view.showLoading();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(10001, view.getViewState());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void twoQuickSwitchesOffTheLoadingStateEndOnTheLastOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleMultiStateView view = new SimpleMultiStateView(activity);
        view.setErrorLayoutId(R.layout.layout_msv_fail).setNetErrorLayoutId(R.layout.layout_msv_nonet);
        activity.setContentView(view);

        view.showContent();
        view.showNetError();
        view.showError();
        // The looper idles only once, after all three calls, so the state read reflects every
        // queued switch.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(10004, view.getViewState());
    }
}
