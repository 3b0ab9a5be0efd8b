/*
 * SmartRefreshLayout header that is itself a centred grey text view, switching its prompt string
 * as the refresh state changes.
 */
package lib.app.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renmelia.mylibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 全局下拉刷新头：按刷新状态显示提示文字
 */
public class CustomRefreshHeader extends TextView implements RefreshHeader {

    public CustomRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setTextColor(getResources().getColor(R.color.color_999999));
        setText(R.string.refresh_pull_down);
        // Puts 20 dp above and below, converted with the display density and rounded, which gives
        // 60 px at a density of 3.
        int padding = Math.round(20 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    @NonNull
    @Override
    public View getView() {
        // The header draws itself, so the layout is given this view.
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only three states have their own text. Every other state, including the return to idle
        // after finishing, shows the pull-down prompt again.
        switch (newState) {
            case ReleaseToRefresh:
                setText(R.string.refresh_release);
                break;
            case Refreshing:
                setText(R.string.refresh_refreshing);
                break;
            case RefreshFinish:
                setText(R.string.refresh_finish);
                break;
            default:
                setText(R.string.refresh_pull_down);
                break;
        }
    }
}
