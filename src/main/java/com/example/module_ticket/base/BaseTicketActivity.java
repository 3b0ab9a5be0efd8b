/*
 * Serves as the base activity for ticket screens. It hides the common action bar and looks up the
 * title, service icon and back view by id in the screen's own layout. It runs the subclass hooks
 * initView, initialize and initData in that order, exactly once. The hooks are triggered from
 * onPostCreate, or earlier if the subclass calls init() itself. Helper methods make the status bar
 * transparent and pad the layout's bar view below it.
 */
package com.example.module_ticket.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_ticket.R;
import com.renmelia.commonlib.base.CommonBaseActivity;

import com.lib.ui.util.DisplayUtils;

/**
 * Base of the ticket screens. Each layout carries its own title bar (bar, toolbar, tvTitle,
 * ivBarBack, kefuImage, view), so the common action bar is hidden; the screen's hooks run once,
 * after onCreate or when the screen calls init() itself.
 */
public abstract class BaseTicketActivity extends CommonBaseActivity {
    protected TextView tvTitle;
    protected ImageView kefuImage;
    protected View barBackView;
    protected boolean refreshing = true;
    /**
     * This flag guards init(), so the hooks do not run a second time when a subclass has already
     * called init() before onPostCreate.
     */
    private boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionbar();
    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.tvTitle);
        kefuImage = findViewById(R.id.kefuImage);
        barBackView = findViewById(R.id.ivBarBack);
        // The back view is wired only after it has been looked up, since initBackButton does
        // nothing while barBackView is null.
        initBackButton();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        init();
    }

    protected void init() {
        // A second call returns at once, which keeps initData from loading twice.
        if (initialized) return;
        initialized = true;
        initView();
        initialize();
        initData();
    }

    protected void initView() {
    }

    protected void initialize() {
    }

    protected void initData() {
    }

    @Override
    public void setTitleText(String title) {
        super.setTitleText(title);
        // tvTitle is null until initViews has run, and also when the layout has no tvTitle view,
        // so only the base title is set then.
        if (tvTitle != null) setTextSafe(tvTitle, title);
    }

    protected void initBackButton() {
        if (barBackView != null) barBackView.setOnClickListener(v -> finish());
    }

    protected void initToolbar() {
        // initWindow lets the content draw under the status bar, and adjustStatusBar then pads the
        // bar view so the title is not covered by the status icons.
        initWindow();
        adjustStatusBar();
    }

    protected void initTitleBar() {
        initBackButton();
    }

    protected void initStatusBar() {
        initWindow();
    }

    /** Lets the content draw under a transparent status bar. */
    protected void initWindow() {
        // setStatusBarColor needs API 21, so on older versions the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Moves the title bar below the status bar. */
    protected void adjustStatusBar() {
        View bar = findViewById(R.id.bar);
        // Only the top gets the status bar height; left, right and bottom padding are set to 0,
        // which replaces any padding the layout gave the bar.
        if (bar != null) bar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
    }
}
