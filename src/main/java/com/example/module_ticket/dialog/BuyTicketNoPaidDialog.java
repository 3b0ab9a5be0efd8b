/*
 * Builds a zoom-in dialog at 85% of the screen width from the unpaid-ticket layout. The pay button
 * only dismisses the dialog. The close view is exposed so the caller can attach its own action.
 */
package com.example.module_ticket.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.module_ticket.R;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;

public class BuyTicketNoPaidDialog extends BaseDialog<BuyTicketNoPaidDialog> {

    private TextView closeView,payView;

    public BuyTicketNoPaidDialog(Context context) {
        super(context);
    }

    /**
     * Runs from onCreateView, so the view fields stay null until the dialog is first built.
     */
    private void initViews(View v){
        closeView=v.findViewById(R.id.tvClose);
        payView = v.findViewById(R.id.tvPay);
        payView.setOnClickListener(new View.OnClickListener() {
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

        View v = View.inflate(mContext, R.layout.dialog_buy_ticket_nopaid, null);
        initViews(v);
        return v;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Returns null before onCreateView has inflated the layout, so attach listeners after the
     * dialog is shown.
     */
    public TextView getCloseView() {
        return closeView;
    }
}
