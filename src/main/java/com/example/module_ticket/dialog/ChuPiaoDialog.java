package com.example.module_ticket.dialog;

import android.content.Context;
import android.view.View;

import com.example.module_ticket.R;
import com.flyco.animation.o.c_2;
import com.flyco.dialog.e.e.a;

/**
 * Dialog that only shows its layout, with no bound views.
 */
public class ChuPiaoDialog extends a<ChuPiaoDialog> {
    public ChuPiaoDialog(Context context) {
        super(context);
    }

    private void initViews(View v){

    }
    @Override
    public View a() {
        // The dialog takes 85% of the width.
        c(0.85f);
        a(new c_2());//显示动画

        View v = View.inflate(b, R.layout.dialog_chupiao, null);
        initViews(v);
        return v;
    }

    @Override
    public void b() {

    }
}
