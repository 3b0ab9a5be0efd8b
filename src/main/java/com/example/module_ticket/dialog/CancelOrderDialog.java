/*
 * Builds a zoom-in dialog at 85% of the screen width from the cancel-order layout. Its cancel
 * button just dismisses the dialog. The close view is handed out through getCloseView so the
 * caller decides what closing does.
 */
package com.example.module_ticket.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.module_ticket.R;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;

public class CancelOrderDialog extends BaseDialog<CancelOrderDialog> {

    private TextView closeView,cancelView;

    public CancelOrderDialog(Context context) {
        super(context);
    }

    /**
     * Called only from onCreateView, which is why the view fields are unset before the dialog is
     * first built.
     */
    private void initViews(View v){
        closeView=v.findViewById(R.id.tvClose);
        cancelView = v.findViewById(R.id.tvCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());//显示动画

        View v = View.inflate(mContext, R.layout.dialog_order_cancel, null);
        initViews(v);
        return v;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Null until onCreateView runs, so callers should wire it after showing the dialog.
     */
    public TextView getCloseView() {
        return closeView;
    }
}
