/*
 * Builds the red packet "open" dialog and hands its title, hint and open views to the caller
 * through getters, so the caller decides what happens when the packet is opened. The hint names
 * the currency from UserSession, and the close view dismisses the dialog.
 */
package com.renmelia.event.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renmelia.eventsmain.R;

import app.api.UserSession;

/**   红包领取-弹窗
 */
public class RedPackOpenDialog extends BaseDialog<RedPackOpenDialog> {

    private TextView titleText; // 标题文字
    private TextView hintText; // 提示文字
    /**
     * Gets no click handler here, so it only acts on taps after the caller sets one through
     * getOpenView.
     */
    private View openView; // 拆开红包的视图

    public RedPackOpenDialog(Context context) {
        super(context);
    }

    private void bindViews(View v) {
        titleText = v.findViewById(R.id.tvTitle);
        hintText = v.findViewById(R.id.tvHint);
        openView = v.findViewById(R.id.viewOpen);

        // Reads the coin name each time the view is built, so it reflects the session value at
        // that moment.
        hintText.setText("领取的"+ UserSession.getInstance().getCoinName()+ "可用于竞猜投注～");

        v.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        View v = View.inflate(mContext, R.layout.dialog_red_pack_1, null);
        bindViews(v);
        return v;
    }


    @Override
    public void setUiBeforShow() {

    }

    public TextView getHintText() {
        return hintText;
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public View getOpenView() {
        return openView;
    }


}
