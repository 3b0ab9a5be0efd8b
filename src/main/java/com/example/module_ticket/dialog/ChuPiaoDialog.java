/*
 * Shows the ticket-issuing layout in a zoom-in dialog at 85% of the screen width. It wires no
 * listeners, so closing it is left to the dialog base class or the caller.
 */
package com.example.module_ticket.dialog;

import android.content.Context;
import android.view.View;

import com.example.module_ticket.R;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;

public class ChuPiaoDialog extends BaseDialog<ChuPiaoDialog> {
    public ChuPiaoDialog(Context context) {
        super(context);
    }

    /**
     * Left empty, so no view in this layout gets behaviour of its own.
     */
    private void initViews(View v){

    }
    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());//显示动画

        View v = View.inflate(mContext, R.layout.dialog_chupiao, null);
        initViews(v);
        return v;
    }

    @Override
    public void setUiBeforShow() {

    }
}
