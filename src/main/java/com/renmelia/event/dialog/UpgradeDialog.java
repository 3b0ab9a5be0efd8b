/*
 * Builds a software update dialog and exposes its description, hint, version, cancel and confirm
 * text views through getters. It sets no text and no click handlers itself, so the caller must
 * fill the texts and wire both buttons after the view exists.
 */
package com.renmelia.event.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renmelia.eventsmain.R;

/** 软件更新弹窗
 */

public class UpgradeDialog extends BaseDialog<UpgradeDialog> {


    private TextView descText; // 描述文字
    private TextView hintText; // 提示文字
    private TextView cancelText; // 取消文字
    private TextView confirmText; // 确认文字
    private TextView newVersionText; // 新版本提示

    public UpgradeDialog(Context context) {
        super(context);
    }


    /**
     * Only binds views; cancel and confirm do nothing until the caller gives them listeners.
     */
    private void bindViews(View v) {
        hintText = v.findViewById(R.id.tvHint);
        descText = v.findViewById(R.id.tvDesc);
        cancelText = v.findViewById(R.id.tvCancel);
        confirmText = v.findViewById(R.id.tvConfirm);
        newVersionText = v.findViewById(R.id.tvNewVersion);

    }



    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        View v = View.inflate(mContext, R.layout.bugly_upgrade_2, null);
        bindViews(v);
        return v;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Returns null before onCreateView has inflated the layout.
     */
    public TextView getCancelText() {
        return cancelText;
    }

    public TextView getConfirmText() {
        return confirmText;
    }

    public TextView getDescText() {
        return descText;
    }

    public TextView getHintText() {
        return hintText;
    }

    public TextView getNewVersionText() {
        return newVersionText;
    }


}
