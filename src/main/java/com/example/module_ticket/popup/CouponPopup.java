/*
 * Shows a bottom popup listing coupon orders. At most one coupon is picked by tapping, and a
 * summary line shows the count and the deduction. Confirm hands the picked order, or null, to
 * OnConfirmListener and then dismisses. Call show first: it inflates and binds the views, and
 * setOrders and initList rely on them. Set the listener before confirm is tapped. The list is
 * copied, but the entities are shared, so check flags change on the caller's objects.
 */
package com.example.module_ticket.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.example.module_ticket.R;
import com.example.module_ticket.adapter.TicketCouponAdapter;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;

import app.util.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponPopup {
    public PopupWindow popupWindow;
    private TextView selectedInfoView;
    private TextView enterView;
    private RecyclerView recyclerView;
    private TicketCouponAdapter couponAdapter;
    /**
     * Kept as one instance and refilled by setOrders, so the adapter always reads this list.
     */
    private List<ShopOrderEntity> orders = new ArrayList<>();
    private OnConfirmListener listener;
    private ImageView closeImage;
    /**
     * Null means no coupon is selected; the summary and confirm both use this.
     */
    private ShopOrderEntity selectedOrder;
    private Activity activity;

    public CouponPopup(Activity activity) {
        this.activity = activity;
    }

    private void bindViews(View layout) {
        closeImage = layout.findViewById(R.id.ivClose);
        selectedInfoView = layout.findViewById(R.id.tvYXZ);
        recyclerView = layout.findViewById(R.id.recyclerView);
        enterView = layout.findViewById(R.id.tvEnter);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // May pass null when nothing is selected.
        enterView.setOnClickListener(v -> {
            listener.onConfirm(selectedOrder);
            popupWindow.dismiss();
        });

    }

    public void initList() {
        updateSummary();

        couponAdapter = new TicketCouponAdapter(orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(couponAdapter);

        // Toggle logic. Tapping a checked item clears the selection. Tapping an unchecked item
        // unchecks all others first, so only one stays checked. Example: item 2 is checked and the
        // user taps item 0; then only item 0 is checked and becomes selectedOrder.
        couponAdapter.setListener((pos, v) -> {
            if (!orders.get(pos).isCheck()) {
                for (ShopOrderEntity order : orders) {
                    order.setCheck(false);
                }
                selectedOrder = orders.get(pos);
                orders.get(pos).setCheck(true);
            } else {
                selectedOrder = null;
                orders.get(pos).setCheck(false);
            }

            couponAdapter.notifyDataSetChanged();
            updateSummary();
        });
    }

    public void show(View v) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_bug_ticket_coupon, null);
        bindViews(layout);

        // The popup is focusable and has a background, so with setOutsideTouchable a tap outside
        // it dismisses it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.bet_dialog_animation_left);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setOrders(List<ShopOrderEntity> orders) {
        // A null list leaves the current orders and the built list unchanged.
        if (orders == null) return;
        this.orders.clear();
        this.orders.addAll(orders);
        // If several incoming entities are checked, the last one becomes selectedOrder while the
        // others keep their checked flag.
        for (ShopOrderEntity entity : this.orders) {
            if (entity.isCheck()) {
                this.selectedOrder = entity;
            }
        }
        // Builds a new adapter and click handler each time orders are set.
        initList();
    }

    public void updateSummary() {
        // The amount is in cents: 1250 shows "¥12.5". The colour applies only to that amount, the
        // last appended span.
        SpanUtils.with(selectedInfoView)
                .append("已选中推荐优惠，使用优惠券")
                .append(selectedOrder == null ? "0" : "1")
                .append("张，共抵扣")
                .append(selectedOrder == null ? "¥0.00" : ("¥" + (double) selectedOrder.getAmount() / 100.0))
                .setForegroundColor(ContextCompat.getColor(activity, R.color.color_f7453f))
                .create();

        if (selectedOrder == null) return;
        // The default text stays unless details is non-empty and contains all of "key", "title"
        // and "value".
        if (TextUtils.isEmpty(selectedOrder.getDetails()) || !selectedOrder.getDetails().contains("key") || !selectedOrder.getDetails().contains("title") || !selectedOrder.getDetails().contains("value"))
            return;
        // Replaces the text set above, showing the amount parsed from details instead of the raw
        // amount.
        SpanUtils.with(selectedInfoView)
                .append("已选中推荐优惠，使用优惠券")
                .append("1")
                .append("张，共抵扣")
                .append("¥" + ParseUtils.parseDetailsValue(selectedOrder.getDetails()))
                .setForegroundColor(ContextCompat.getColor(activity, R.color.color_f7453f))
                .create();
    }

    public interface OnConfirmListener {
        void onConfirm(ShopOrderEntity selectedOrder);
    }
}
