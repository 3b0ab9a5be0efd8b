/*
 * Shows a ticket order that closed without a ticket being issued, with a reason line for statuses
 * 4, 5 and 7. initialize reads a TicketEntity from the intent, then asks the presenter for that
 * ticket by id and for a notice article keyed from shared preferences. The presenter answers
 * through showTicketDetail, which fills the views, and showArticleDetail, which caches the article
 * in notice. Tapping the notice view opens that cached article in a dialog, or requests it again
 * if it has not arrived yet. Tapping the copy view copies the order id.
 */
package com.example.module_ticket.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseTicketActivity;
import com.example.module_ticket.popup.ArticleDialog;
import com.example.module_ticket.presenter.ArticleTicketContract;
import com.example.module_ticket.presenter.ArticleTicketPresenterImpl;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;

import app.api.UserSession;
import app.core.common.util.ClipboardUtils;
import app.util.DateFormatter;
import app.util.ParseUtils;

/**
 * Acts as the presenter's view and as the click listener for the copy and notice views.
 */
public class TicketOrderErrorActivity extends BaseTicketActivity implements ArticleTicketContract.ArticleTicketView, View.OnClickListener {

    private TextView topStatusText;
    private TextView topTimeText;
    private TextView ticketTitleText;
    private TextView timeText;
    private TextView addressText;
    private TextView gpxzText;
    private TextView numberText;
    private TextView ticketText;
    private TextView orderNoText;
    private TextView createTimeText;
    private TextView copyText;
    private TextView shopMoneyText;
    private TextView couponMoneyText;
    private TextView orderMoneyText;

    private ArticleTicketPresenterImpl presenter;
    /**
     * Comes from the intent extra and is never replaced by the loaded ticket, so copying and
     * loading both use this object's id.
     */
    private TicketEntity ticket;
    /**
     * Stays null until the presenter delivers an article; onClick relies on that null to decide
     * whether to reload.
     */
    private ArticleEntity notice;

    /**
     * The ids must exist in activity_ticket_order_error. Only the copy and notice views get this
     * activity as their listener, so onClick sees no other ids.
     */
    private void bindViews() {
        topStatusText = findViewById(R.id.tvTopStatus);
        topTimeText = findViewById(R.id.tvTopTime);
        ticketTitleText = findViewById(R.id.tvTicketTitle);
        timeText = findViewById(R.id.tvTime);
        addressText = findViewById(R.id.tvAddress);
        gpxzText = findViewById(R.id.tvGPXZ);
        numberText = findViewById(R.id.tvNumber);
        ticketText = findViewById(R.id.tvTicket);
        orderNoText = findViewById(R.id.tvOrderNo);
        createTimeText = findViewById(R.id.tvCreateTime);
        copyText = findViewById(R.id.tvCopy);
        shopMoneyText = findViewById(R.id.tvShopMoney);
        couponMoneyText = findViewById(R.id.tvCouponMoney);
        orderMoneyText = findViewById(R.id.tvOrderMoney);

        copyText.setOnClickListener(this);
        gpxzText.setOnClickListener(this);
    }

    @Override
    public Activity getBaseActivity() {
        return this ;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showTicketDetail(TicketEntity ticket) {
        if (ticket != null) {
            setTextSafe(ticketTitleText, ticket.getTicket_name());
            setTextSafe(timeText, ticket.getStart_time());
            setTextSafe(addressText, ticket.getCity() + " | " + ticket.getLocation());
            setTextSafe(numberText, ticket.getNumber() + "张");
            // Gift amount per funds type, scaled by the coin rate
            if (ticket.getFunds_type() == 21) {
                // The amount is a raw double joined into the text, so give 50 and number 2 with
                // rate 100 show "赠送1.0" and then the coin name.
                setTextSafe(ticketText, ticket.getGrade_name() + "  赠送"
                        + ((double) ticket.getGive() * ticket.getNumber() / UserSession.getInstance().getFirstCoinRate())
                        + UserSession.getInstance().getFirstCoinName());
            } else if (ticket.getFunds_type() == 22) {
                setTextSafe(ticketText, ticket.getGrade_name() + "  赠送"
                        + ((double) ticket.getGive() * ticket.getNumber() / UserSession.getInstance().getSecondCoinRate())
                        + UserSession.getInstance().getSecondCoinName());
            } else if (ticket.getFunds_type() == 23) {
                // Here the divisor is a fixed 100.0 instead of a session rate, so give 150 and
                // number 1 show "赠送1.5元".
                setTextSafe(ticketText, ticket.getGrade_name() + "  赠送"
                        + ((double) ticket.getGive() * ticket.getNumber() / 100.0)
                        + "元");
            } else {
                // Any other funds type shows only the grade and label, with no amount.
                setTextSafe(ticketText, ticket.getGrade_name() + "  赠送");
            }
            setTextSafe(orderNoText, "订单号：" + ticket.get_id());
            // The numeric create_time is turned into a string by appending "" before it is
            // formatted.
            setTextSafe(createTimeText, "创建时间：" + DateFormatter.format(ticket.getCreate_time() + "", true));
            setTextSafe(topStatusText, ticket.getStatus_str());
            // Statuses 4, 5 and 7 each get a closing reason. Every other status hides the line
            // instead of leaving layout text.
            if (4 == ticket.getStatus()) {
                setTextSafe(topTimeText, "取消订单，已关闭交易");
            } else if (5 == ticket.getStatus()) {
                setTextSafe(topTimeText, "支付超时，已关闭交易");
            } else if (7 == ticket.getStatus()) {
                setTextSafe(topTimeText, "库存异常，出票失败");
            } else {
                topTimeText.setVisibility(View.GONE);
            }
            // Price breakdown is only shown when the details hold coupon data
            if (!TextUtils.isEmpty(ticket.getDetails()) && ticket.getDetails().contains("key")
                    && ticket.getDetails().contains("title") && ticket.getDetails().contains("value")) {
                // Amount is in cents, so 12345 becomes 123.45 before thousands formatting.
                shopMoneyText.setText("¥" + NumberUtils.thousands(Double.valueOf(ticket.getAmount() / 100.0), true));
                // The discount is read straight from the details string and then subtracted as
                // yuan.
                double couponPrice = ParseUtils.parseDiscount(ticket.getDetails());
                couponMoneyText.setText("-¥" + NumberUtils.thousands(Double.valueOf(couponPrice), true));
                // Amount 5000 with a 60 discount gives 50 − 60 = −10, which takes the else branch
                // and shows ¥0.00 instead of a negative total.
                double sub = (ticket.getAmount() / 100.0 - couponPrice);
                if (sub > 0) {
                    orderMoneyText.setText("¥" + NumberUtils.thousands(sub, true));
                } else {
                    orderMoneyText.setText("¥0.00");
                }
            }
        }
    }

    @Override
    public void showArticleDetail(ArticleEntity article) {
        if (article != null) {
            // A null article leaves any earlier notice in place.
            notice = article;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_error);
        init();
    }

    @Override
    protected void initialize() {
        presenter = new ArticleTicketPresenterImpl(this);
        initToolbar();
        bindViews();
        initBackButton();
        setTitleText("订单详情");
        // The caller must put the TicketEntity under the key "bean"; its id is used right away.
        ticket = (TicketEntity) getIntent().getSerializableExtra("bean");
        presenter.loadTicket(ticket.get_id());
        // The article key is read from preferences with "" as the default and passed as a string.
        presenter.loadArticle(SpUtil.
                getSpInstance(this).getData(ConstantsApi.AWT_TICKET_NOTICE_ARTICLE, "").toString());
    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        if (v_id == R.id.tvCopy) {
            // Copies the id of the ticket from the intent.
            ClipboardUtils.copy(ticket.get_id());
        } else if (v_id == R.id.tvGPXZ) {
            if (notice != null) {
                if (!TextUtils.isEmpty(notice.getContent())) {
                    ArticleDialog dialog = new ArticleDialog(this);
                    // The dialog is anchored to the notice view before its content is set.
                    dialog.showAt(gpxzText);
                    dialog.setContent(notice.getContent());
                } else {
                    T.ToastShowContent("暂无购票须知，请联系客服!");
                }
            } else {
                // Only requests the article; the user has to tap again after showArticleDetail
                // stores it to see the dialog.
                presenter.loadArticle(SpUtil.
                        getSpInstance(this).getData(ConstantsApi.AWT_TICKET_NOTICE_ARTICLE, "").toString());
            }
        }
    }
}
