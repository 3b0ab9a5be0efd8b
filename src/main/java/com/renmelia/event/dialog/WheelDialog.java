/*
 * Dialog holding a WheelView with cancel and enter buttons. Cancel only dismisses the dialog,
 * while the caller sets the wheel contents and the enter action through getWheelView and
 * getEnterView. Both getters return null until onCreateView has bound the views.
 */
package com.renmelia.event.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renmelia.commonlib.wheel_view.WheelView;
import com.renmelia.eventsmain.R;

public class WheelDialog extends com.flyco.dialog.widget.base.BaseDialog<WheelDialog> {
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
    public View onCreateView() {
        // Sets the width to 0.85 of the screen and uses the zoom-in animation, the same setup as the other flyco dialogs
        // here.
        widthScale(0.85f);
        showAnim(new com.flyco.animation.ZoomEnter.ZoomInEnter());
        View view = View.inflate(mContext, R.layout.layout_data_selector_text, null);
        bindViews(view);
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * The button comes back with no click listener attached, so whatever confirming does comes
     * from the caller.
     */
    public TextView getEnterView() {
        return enterView;
    }

    /**
     * The caller fills and reads the wheel directly, since this dialog sets no data on it.
     */
    public WheelView getWheelView() {
        return wheelView;
    }
}
