package com.example.module_ticket.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.module_ticket.R;
import com.flyco.animation.o.c_2;
import com.flyco.dialog.e.e.a;

/**
 * A dialog for an unpaid order. The pay button just dismisses it, and callers handle the close
 * view.
 */
public class BuyTicketNoPaidDialog extends a<BuyTicketNoPaidDialog> {

    private TextView closeView,payView;

    public BuyTicketNoPaidDialog(Context context) {
        super(context);
    }

    private void initViews(View v){
        // These views exist only after a() inflates the layout.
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
    public View a() {
        c(0.85f);
        a(new c_2());//显示动画

        View v = View.inflate(b, R.layout.dialog_buy_ticket_nopaid, null);
        initViews(v);
        return v;
    }

    @Override
    public void b() {

    }

    /**
     * Returns null until the dialog has been shown and a() has run.
     */
    public TextView getCloseView() {
        return closeView;
    }
}
