/*
 * Shows the main screen layout and turns the back key into a double-press exit. The first press
 * shows a toast and records the time. A second press within two seconds asks ActivityStackManager
 * to exit the app.
 */
package com.renmelia.event;

import android.os.Bundle;
import android.view.KeyEvent;

import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.eventsmain.R;

import app.common.manager.ActivityStackManager;

public class AppMainActivity extends CommonBaseActivity {

    private String simpleName = AppMainActivity.class.getSimpleName();

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_app);
    }


    private void showLoadingDialog() {

    }


    private long lastBackTime = 0; //用于标记按返回键的时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // lastBackTime starts at 0, so the first press always shows the toast. Presses at 1000
            // ms and 2500 ms exit, because the gap is 1500; a second press at 3500 ms instead
            // shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                T.ToastShowContent("在按一次退出");
                lastBackTime = System.currentTimeMillis();
            } else {
                ActivityStackManager.getInstance().exit(this);
            }
            // Returning true consumes the key in both outcomes, so the default back handling never
            // runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
