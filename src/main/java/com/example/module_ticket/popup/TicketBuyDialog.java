/*
 * Works as the presenter's view for a bottom purchase popup. The caller sets the ticket, the gears
 * (scenes) and the usable coupon count, then calls show and after that bindData. Picking a scene
 * loads its gears into the grid and selects the first one with stock. Picking a gear resets the
 * quantity and the coupon, and for a money gear asks the presenter for coupons, which arrive in
 * showShopOrders. update() recomputes money and total after every change, and the enter view packs
 * the choice into an Intent for BuyListener.
 */
package com.example.module_ticket.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.module_ticket.R;
import com.example.module_ticket.adapter.TicketPDAdapter;
import com.example.module_ticket.presenter.ShopTicketContract;
import com.example.module_ticket.presenter.ShopTicketPresenterImpl;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.entity.TicketFileEntity;
import com.renmelia.api_lib.network.entity.TicketGearEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;

import app.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup for buying a ticket: pick a scene, a gear and a quantity (capped by stock, and for
 * coupon gears by the usable coupons), optionally a coupon, then hand the choice back through
 * BuyListener.readIntent.
 */
public class TicketBuyDialog implements ShopTicketContract.ShopTicketView {
    public PopupWindow popup;
    private Activity activity;
    /**
     * The number of coupons the user holds; for gears with coupon_num above 0 it caps the
     * quantity.
     */
    private long usableNum;
    private TicketEntity ticket;
    /**
     * Scenes, each holding its own gears. setGears refills this same list object rather than
     * replacing it.
     */
    private List<TicketGearEntity> gears = new ArrayList<>();
    /**
     * Gears of the checked scene. The grid adapter holds this same list object, so it is only ever
     * cleared and refilled.
     */
    private List<TicketFileEntity> files = new ArrayList<>();
    private List<ShopOrderEntity> coupons = new ArrayList<>();
    /**
     * The selected gear; null when nothing is chosen or when the scene has no gear in stock.
     */
    private TicketFileEntity file;
    private ShopOrderEntity coupon;
    private int num = 1;
    /**
     * The payable amount in yuan, 0 for coupon gears; it is sent as the money extra.
     */
    private double money;
    /**
     * The formatted total text, sent as the total extra.
     */
    private String total;
    private BuyListener buyListener;

    private TextView titleText, numText, totalText, hintText, couponText;
    private LinearLayout sceneLayout;
    private View couponLayout;
    private TicketPDAdapter adapter;
    private ShopTicketPresenterImpl presenter;

    public TicketBuyDialog(Activity activity) {
        this.activity = activity;
        presenter = new ShopTicketPresenterImpl(this);
    }

    public void show(View v) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.popup_ticket_buy, null);
        titleText = layout.findViewById(R.id.tvTicketTitle);
        sceneLayout = layout.findViewById(R.id.llScene);
        numText = layout.findViewById(R.id.tvNum);
        totalText = layout.findViewById(R.id.tvTotal);
        hintText = layout.findViewById(R.id.tvHint);
        couponText = layout.findViewById(R.id.tvCoupon);
        couponLayout = layout.findViewById(R.id.llCoupon);

        adapter = new TicketPDAdapter(files);
        // A tap on a grid cell selects that gear through selectGear.
        adapter.setListener((pos, v1) -> selectGear(pos));
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);

        layout.findViewById(R.id.tvClose).setOnClickListener(view -> popup.dismiss());
        layout.findViewById(R.id.tvMinus).setOnClickListener(view -> {
            // The quantity never goes below 1, and update() refreshes the texts even when num did
            // not change.
            if (num > 1) num--;
            update();
        });
        layout.findViewById(R.id.tvPlus).setOnClickListener(view -> {
            // The cap comes from maxNum: with stock 5, coupon_num 2 and usableNum 7, the maximum
            // is min(5, 7/2 = 3) = 3.
            if (num < maxNum()) num++;
            update();
        });
        couponText.setOnClickListener(view -> {
            // Each tap builds a new coupon popup; its selection replaces coupon and the total is
            // recomputed.
            CouponPopup couponPopup = new CouponPopup(activity);
            couponPopup.setListener(selected -> {
                coupon = selected;
                update();
            });
            couponPopup.show(view);
            couponPopup.setOrders(coupons);
        });
        layout.findViewById(R.id.tvEnter).setOnClickListener(view -> {
            // Nothing is sent without a gear, a listener, and a quantity of at least 1. num is 0
            // when maxNum was 0 at selection.
            if (file == null || buyListener == null || num < 1) return;
            Intent intent = new Intent();
            intent.putExtra("bean", ticket);
            intent.putExtra("ticketFileBean", file);
            intent.putExtra("money", money);
            intent.putExtra("num", num);
            intent.putExtra("total", total);
            // The coupon_id extra is null when no coupon is chosen.
            intent.putExtra("coupon_id", coupon == null ? null : coupon.getId());
            buyListener.readIntent(intent);
        });

        popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setAnimationStyle(R.style.bet_dialog_animation_left);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void setUsableNum(long usableNum) {
        this.usableNum = usableNum;
    }

    public void setTicket(TicketEntity ticket) {
        this.ticket = ticket;
    }

    public void setGears(List<TicketGearEntity> gears) {
        // Copies into the existing list, so a null argument leaves it empty.
        this.gears.clear();
        if (gears != null) this.gears.addAll(gears);
    }

    public void setBuyListener(BuyListener buyListener) {
        this.buyListener = buyListener;
    }

    /**
     * Fills the popup after show(): the title, one row per scene, and the gears of the checked (or
     * first) scene.
     */
    public void bindData() {
        // Needs show() to have built the views and setTicket to have been called first.
        titleText.setText(ticket.getTicket_name());
        sceneLayout.removeAllViews();
        // Falls back to the first scene when none is checked; if several are checked, the last one
        // wins.
        int checked = 0;
        for (int i = 0; i < gears.size(); i++) {
            final int index = i;
            TextView sceneView = new TextView(activity);
            sceneView.setPadding(24, 16, 24, 16);
            sceneView.setText(DateFormatter.format(gears.get(i).getStart_time() + "", true));
            sceneView.setOnClickListener(view -> selectScene(index));
            sceneLayout.addView(sceneView);
            if (gears.get(i).isCheck()) checked = i;
        }
        // With no scenes nothing is selected, and the grid keeps whatever it held before.
        if (!gears.isEmpty()) selectScene(checked);
    }

    /**
     * Marks the scene at index as checked, both in the data and in the row background, swaps the
     * grid to that scene's gears, and selects the first gear with stock_num above 0. For stocks
     * [0, 0, 4] that is gear 2; when every stock is 0, file stays null and the grid and totals
     * refresh with nothing chosen.
     */
    private void selectScene(int index) {
        for (int i = 0; i < gears.size(); i++) {
            gears.get(i).setCheck(i == index);
            // Depends on sceneLayout's children matching gears one to one, as bindData built them.
            sceneLayout.getChildAt(i).setBackgroundResource(i == index ? R.drawable.sp_buy_cc : R.drawable.sp_buy_cc_n);
        }
        files.clear();
        if (gears.get(index).getGears() != null) files.addAll(gears.get(index).getGears());
        // Cleared so that a gear from the previous scene cannot be bought.
        file = null;
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getStock_num() > 0) {
                selectGear(i);
                // selectGear refreshes the adapter and the totals itself, so the refresh below is
                // skipped.
                return;
            }
        }
        adapter.notifyDataSetChanged();
        update();
    }

    /**
     * Checks only the gear at pos, then resets the quantity and the coupon. For a money gear
     * (coupon_num 0) it requests the user's coupons for this ticket and gear, and the answer lands
     * in showShopOrders.
     */
    private void selectGear(int pos) {
        for (TicketFileEntity entity : files) {
            entity.setCheck(false);
        }
        file = files.get(pos);
        file.setCheck(true);
        adapter.notifyDataSetChanged();
        // min(1, maxNum) gives 1 when at least one can be bought and 0 otherwise, and 0 makes the
        // enter view do nothing.
        num = (int) Math.min(1, maxNum());
        coupon = null;
        // The previous gear's coupons are dropped at once, so the coupon row stays hidden until
        // the new list arrives.
        coupons.clear();
        if (file.getCoupon_num() == 0) {
            // the user's unused coupons that this gear may take
            presenter.loadShopOrders("27", "1", "0", ticket.get_id(), null, file.getGear_id(), "100", "1");
        }
        update();
    }

    /**
     * The upper bound for num is the gear's stock. For coupon gears it is also limited by how many
     * sets of coupon_num the usable coupons cover, using integer division. It is 0 when no gear is
     * selected.
     */
    private long maxNum() {
        if (file == null) return 0;
        long max = file.getStock_num();
        if (file.getCoupon_num() > 0) max = Math.min(max, usableNum / file.getCoupon_num());
        return max;
    }

    private void update() {
        numText.setText(String.valueOf(num));
        // The coupon row shows only for a money gear with at least one coupon loaded.
        couponLayout.setVisibility(file != null && file.getCoupon_num() == 0 && !coupons.isEmpty() ? View.VISIBLE : View.GONE);
        // The coupon amount is in cents, so 500 shows "-¥5.0".
        couponText.setText(coupon == null ? "选择优惠券 〉" : "-¥" + coupon.getAmount() / 100.0);
        if (file == null) {
            totalText.setText("");
            return;
        }
        if (file.getCoupon_num() > 0) {
            money = 0;
            // With coupon_num 2 and num 3, the total reads "6张兑换券".
            total = file.getCoupon_num() * num + "张兑换券";
            hintText.setText("数量（可用兑换券" + usableNum + "张）");
        } else {
            // Price and coupon amount are in cents, and the result is floored at 0: price 3000,
            // num 2 and a 10000 coupon give max(0, 60.0 - 100.0) = 0.
            money = Math.max(0, file.getPrice() * num / 100.0 - (coupon == null ? 0 : coupon.getAmount() / 100.0));
            total = NumberUtils.thousands(money, true);
            hintText.setText("数量");
        }
        // A coupon total carries no currency sign.
        totalText.setText(file.getCoupon_num() > 0 ? total : "¥" + total);
    }

    @Override
    public void showShopOrders(List<ShopOrderEntity> orders) {
        coupons.clear();
        if (orders != null) coupons.addAll(orders);
        update();
    }

    @Override
    public void showTickets(List<TicketEntity> tickets) {
    }

    @Override
    public void showExpiredTickets(List<TicketEntity> tickets) {
    }

    @Override
    public Activity getBaseActivity() {
        return activity;
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    /**
     * Receives the chosen purchase as Intent extras: bean, ticketFileBean, money, num, total and
     * coupon_id.
     */
    public interface BuyListener {
        void readIntent(Intent data);
    }
}
