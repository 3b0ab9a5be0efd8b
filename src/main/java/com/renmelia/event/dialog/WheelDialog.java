package com.renmelia.event.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renmelia.commonlib.wheel_view.WheelView;
import com.renmelia.eventsmain.R;

/**
 * Wheel picker dialog. Callers attach their own confirm handler through getEnterView and read the
 * selection through getWheelView. Cancel only dismisses.
 */
public class WheelDialog extends com.flyco.dialog.e.e.a<WheelDialog> {
    private WheelView wheelView;
    private TextView cancelView, enterView;

    public WheelDialog(Context context) {
        super(context);
    }

    private void bindViews(View view) {
        wheelView = view.findViewById(R.id.wheelView);
        enterView = view.findViewById(R.id.tvEnter);
        cancelView = view.findViewById(R.id.tvCancel);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View a() {
        // Sets c to 0.85f and uses the c_2 animation, the same setup as the other flyco dialogs
        // here.
        c(0.85f);
        a(new com.flyco.animation.o.c_2());
        View view = View.inflate(b, R.layout.layout_data_selector_text, null);
        bindViews(view);
        return view;
    }

    @Override
    public void b() {

    }

    public TextView getEnterView() {
        return enterView;
    }

    public WheelView getWheelView() {
        return wheelView;
    }
}
