/*
 * Wraps every screen in a shared layout with an action bar and a content frame, and adds a loading
 * dialog, throttled navigation, analytics events and action bar setters. onCreate locks portrait,
 * installs the base layout, registers the activity with ActivityStackManager and finds the bar and
 * frame. Subclasses then call setContentView, which inflates their layout into the frame and
 * triggers initViews. The navigation helpers share lastClickTime, and onDestroy undoes the
 * registration and stops the loading animation.
 */
package com.renmelia.commonlib.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmelia.api_lib.network.base.BaseRxActivity;
import com.renmelia.commonlib.widget.ActionbarLayout;
import com.renmelia.commonlib.widget.LoadingDialog;
import com.renmelia.mylibrary.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.common.manager.ActivityStackManager;
import lib.app.core.param.SystemParamHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础的activity
 **/

public abstract class CommonBaseActivity extends BaseRxActivity {
    public String tag = CommonBaseActivity.class.getSimpleName();
    
    // 默认分页大小
    public int defaultPageSize = 10;
    // 默认页码
    public int defaultPage = 1;
    public boolean enableLoading = true;
    /**
     * Created in onCreate and holding only a weak reference to this activity.
     */
    private WeakActivityHandler handler;

    // Loading
    private Animation loadingAnimation;
    private FrameLayout contentLayout;
    private TextView barHeightView;
    private ActionbarLayout actionbarLayout;

    private LoadingDialog loadingDialog;

    // 系统参数
    private SystemParamHelper systemParamHelper;

    /**
     * Hook run in onCreate after the base layout is set but before the bar and content views are
     * found, so overrides must not use those views.
     */
    public void initData2() {}

    /**
     * Finds the views every other helper depends on and installs a default back action that
     * finishes the activity.
     */
    private void initContentViews() {
        contentLayout = findViewById(R.id.layout_content);
        actionbarLayout = findViewById(R.id.actionbar_layout);
        barHeightView = findViewById(R.id.bar_view_height);
        setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                CommonBaseActivity.this.finish();
            }
        });
    }
    public void setOnBackListener (View.OnClickListener listener) {
        if (actionbarLayout != null) {
            actionbarLayout.setOnBackListener(listener);
        }
    }

    public void setTextSafe(TextView tv, CharSequence s) {
        // Null and empty text both become an empty string.
        s = TextUtils.isEmpty(s) ? "" : s;
        tv.setText(s);
    }

    protected void navigateForResult (Class<? extends Activity> targetActivity, int requestCode) {
        // Navigation is dropped within 2000 ms of the last accepted call, and the window is shared
        // by all start helpers. With lastClickTime at 5000, a call at 6500 is skipped (7000 >=
        // 6500) and one at 7001 goes through. The initial -1 lets the first call through.
        if (0 < lastClickTime && (lastClickTime + 2000 >= System.currentTimeMillis())) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(this, targetActivity);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityWithBean(Class t, Object object) {
        if (0 < lastClickTime && (lastClickTime + 2000 >= System.currentTimeMillis())) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(this, t);
        // The object must implement Serializable or the cast throws ClassCastException. The
        // receiving activity reads it under the key "bean".
        intent.putExtra("bean", (Serializable) object);
        startActivity(intent);
    }

    public void startActivityWithTitle (Class t, String title) {
        if (0 < lastClickTime && (lastClickTime + 2000 >= System.currentTimeMillis())) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(this, t);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    public void startActivityWithTitleAndType (Class t, String title, int type) {
        if (0 < lastClickTime && (lastClickTime + 2000 >= System.currentTimeMillis())) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(this, t);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void openEventDetail(String eventName, String event) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab", eventName);
        // Sends the analytics event with the given id and a single "tab" attribute.
        MobclickAgent.onEventObject(this, event, map);
    }


    /**
     * 显示loading框
     */
    private void showLoadingDialog () {
        // Dismissing the previous dialog first keeps only one visible when showLoading is called
        // repeatedly.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        View mView = LayoutInflater.from(this).inflate(R.layout.base_loading_view, null);
        ImageView loadImg = mView.findViewById(R.id.loadImg);
        // A fresh animation is created each time and kept in the field so onDestroy can cancel the
        // latest one.
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.city_loading_animation);
        loadImg.startAnimation(loadingAnimation);
        // Back can cancel the dialog but touching outside cannot, and the background is not
        // dimmed.
        loadingDialog = new LoadingDialog.Builder(this, R.style.loading_dialog).setView(mView).setCancelable(true).setCanceledOnTouchOutside(false)
                .setDimAmount(0.0f)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss (DialogInterface dialog) {}
                })
                .setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow (DialogInterface dialog) {
                    }
                }).build();
        loadingDialog.show();
    }

    /**
     * 显示标题栏
     */
    public void showActionbar() {
        if (actionbarLayout != null)
            actionbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏标题栏
     */
    public void hideActionbar() {
        if (actionbarLayout != null)
            actionbarLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the share SDK, so subclasses that override this must
        // call super to keep its callbacks working.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Calls Activity's own setContentView, because the override in this class needs
        // contentLayout, which initContentViews only finds further below.
        super.setContentView(R.layout.activity_base);
        // Paired with unregister in onDestroy.
        ActivityStackManager.getInstance().register(this);

        initData2();
        systemParamHelper = new SystemParamHelper();
        handler = new WeakActivityHandler(this);

        initContentViews();
    }

    public void setRightViewGone(boolean isGone) {
        if (actionbarLayout != null)
            actionbarLayout.setRightViewGone(isGone);
    }

    public void setRightClickListener (View.OnClickListener listener) {
        if (actionbarLayout != null)
            actionbarLayout.setRightViewClickListener(listener);
    }

    /**
     * Unlike the guarded setters, this one and the other setters without a null check must only be
     * called after onCreate has found the action bar.
     */
    public void setBackTextColorRes (int colorId) {
        actionbarLayout.setBackTextColor(colorId);
    }

    public void setTitleText(String title) {
        if (actionbarLayout != null) {
            actionbarLayout.setTitle(title);
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        // Requires onCreate to have run. Any previous content is removed, so calling this again
        // swaps the screen's layout. initViews runs right after the views exist, and that is where
        // subclasses look them up.
        contentLayout.removeAllViews();
        View.inflate(this, layoutResID, contentLayout);
        onContentChanged();
        initViews();
    }

    public void resetActionbar () {
        actionbarLayout.setBottomLine();
    }
    
    protected abstract void initViews();
    
    @Override
    protected void onDestroy () {
        // After super, hides the keyboard, stops the loading animation and unregisters. The dialog
        // reference is dropped without dismissing it here.
        super.onDestroy();
        hideKeyboard();
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
        ActivityStackManager.getInstance().unregister(this);
        loadingDialog = null;
    }
    
    @Override
    protected void onResume () {
        super.onResume();
        // Refreshes system parameters on every resume. The helper is created in onCreate, so it is
        // never null at this point.
        systemParamHelper.getSystemParam();
    }
    
    public void showLoading() {
        showLoadingDialog();
    }

    public void dismissLoading () {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public LoadingDialog getLoadingDialog () {
        // Returns null before the first showLoading call and after onDestroy.
        if (loadingDialog != null)
            return loadingDialog;
        return null;
    }

    /**
     * Holds the activity only weakly so a pending message does not keep a destroyed activity
     * alive. Messages get only the default handling.
     */
    private class WeakActivityHandler extends Handler {
        private WeakReference<CommonBaseActivity> activityRef;

        public WeakActivityHandler (CommonBaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
        }
    }

    public void setBackText(String backText ) {
        actionbarLayout.setBackText(backText);
    }

    public void setBackTextColorHex(String colorHex) {
        actionbarLayout.setBackTextColor(colorHex);
    }

    public void setTitleTextValue(String value) {
        actionbarLayout.setTitle(value);
    }

    public void setBackTextSize(int sp) {
        actionbarLayout.setBackTextSize(sp);
    }

    public void setTitleBarColorHex(String colorHex) {
        actionbarLayout.setTitleBarColor(colorHex);
    }

    public void setRightDrawable(int rightDrawable) {
        if (actionbarLayout != null)
            actionbarLayout.setRightDrawable(rightDrawable);
    }

    public void setTitleBarColorRes (int colorId) {
        actionbarLayout.setTitleBarColor(colorId);
    }

    public void setTitleTextSize(int sp) {
        actionbarLayout.setTitleBrSize(sp);
    }

    public void setTitleBarColorResId(int color) {
        actionbarLayout.setTitleBarColor(color);
    }

    public void onLayoutReady() {}

    /**
     * 收起键盘
     */
    public void hideKeyboard () {
        // peekDecorView returns null if the window has no decor yet, in which case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Time in ms of the last accepted navigation; -1 means none has happened yet.
     */
    private long lastClickTime = -1;

}
