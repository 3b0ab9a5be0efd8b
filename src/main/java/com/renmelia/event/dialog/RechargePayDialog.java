/*
 * Shows the recharge amount and a list of payment channels in a dialog that is 85% of the screen
 * width and zooms in when shown. onCreateView inflates the layout and binds the amount text and
 * the list. showChannels then fills both. Tapping a channel passes its list position to the
 * registered IntPairListener and closes the dialog. The dialog's view must be created before
 * showChannels runs, because the text and list fields stay null until bindViews sets them.
 */
package com.renmelia.event.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.event.adapter.RechargePayPopAdapter;
import com.renmelia.event.callback.IntPairListener;
import com.renmelia.eventsmain.R;

import java.util.List;

/** 余额充值-支付列表
 */
@SuppressLint("ValidFragment")
public class RechargePayDialog extends BaseDialog<RechargePayDialog> {


    View contentView;
    private TextView moneyText;
    private RecyclerView channelList;

    private RechargePayPopAdapter adapter; // 适配器
    /**
     * Receives the tapped channel position; while it is null, taps on the list do nothing.
     */
    private IntPairListener listener; // 点击事件监听器

    public RechargePayDialog(Context context) {
        super(context);
    }


    private void bindViews(View v) {
        moneyText = v.findViewById(R.id.tvMoney);
        channelList = v.findViewById(R.id.recyclerView);
    }


    @Override
    public View onCreateView() {
        widthScale(0.85F);
        showAnim(new ZoomInEnter());
        contentView = View.inflate(mContext, R.layout.pop_recharge_pay, null);
        bindViews(contentView);
        return contentView;
    }

    public void setListener(IntPairListener listener) {
        this.listener = listener;
    }


    @Override
    public void setUiBeforShow() {

    }


    /**
     * Builds a new adapter from the given list on every call; money is shown exactly as passed,
     * with no formatting.
     */
    public void showChannels(List<PayChannelEntity> payChannelList, String money) {

        moneyText.setText(money);

        adapter = new RechargePayPopAdapter(payChannelList);
        channelList.setLayoutManager(new LinearLayoutManager(mContext));
        channelList.setAdapter(adapter);

        channelList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is closed only when a listener is set, and the second value passed is
                // always null.
                if (listener != null) {
                    listener.onValues(position, null);
                    RechargePayDialog.this.dismiss();
                }
            }
        });
    }

}
