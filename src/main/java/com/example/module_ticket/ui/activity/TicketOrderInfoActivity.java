/*
 * Shows an issued ticket order: event name, time, address, verification code and its QR image,
 * gift amount, order and paid amounts, order number and time. initialize binds views, reads the
 * TicketEntity from the intent and asks the presenter to reload it by id. The presenter answers
 * through showTicketDetail; the article callback is left empty. The phone icon leads to a
 * CALL_PHONE permission check. When the permission is granted, the service number stored in
 * preferences is called. When it is denied, a dialog offers to open the app's system settings
 * page.
 */
package com.example.module_ticket.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.captain_miao.grantap.CheckPermission;
import com.example.captain_miao.grantap.utils.PermissionUtils;
import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseTicketActivity;
import com.example.module_ticket.presenter.ArticleTicketContract;
import com.example.module_ticket.presenter.ArticleTicketPresenterImpl;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.SpUtil;

import app.api.UserSession;
import app.util.DateFormatter;
import app.core.common.util.QrCodeUtils;

/**
 * The grantap PermissionListener lets CheckPermission report the result back through
 * permissionGranted and permissionDenied.
 */
public class TicketOrderInfoActivity extends BaseTicketActivity implements View.OnClickListener, ArticleTicketContract.ArticleTicketView, com.example.captain_miao.grantap.listeners.PermissionListener {

    private TextView nameText;
    private TextView timeText;
    private TextView addressText;
    private ImageView ywcImage;
    private TextView codeText;
    private ImageView codeImage;
    private TextView ticketText;
    private TextView ticketNumberText;
    private TextView ticketCoinText;
    private TextView orderMoneyText;
    private TextView payMoneyText;
    private TextView orderNoText;
    private TextView orderTimeText;
    private TextView hintText;
    private TextView extraText;

    private ArticleTicketPresenterImpl presenter;
    private TicketEntity ticket;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Only the phone icon gets a click listener, so every onClick here is a call request.
     */
    private void bindViews() {
        nameText = findViewById(R.id.tvName);
        timeText = findViewById(R.id.tvTime);
        addressText = findViewById(R.id.tvAddress);
        ywcImage = findViewById(R.id.ivYWC);
        codeText = findViewById(R.id.tvCode);
        codeImage = findViewById(R.id.ivCode);
        ticketText = findViewById(R.id.tvTicket);
        ticketNumberText = findViewById(R.id.tvTicketNumber);
        ticketCoinText = findViewById(R.id.tvTicketCoin);
        orderMoneyText = findViewById(R.id.tvOrderMoney);
        payMoneyText = findViewById(R.id.tvPayMoney);
        orderNoText = findViewById(R.id.tvOrderNo);
        orderTimeText = findViewById(R.id.tvOrderTime);
        hintText = findViewById(R.id.tvHint);
        findViewById(R.id.ivPhone).setOnClickListener(this);
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showTicketDetail(TicketEntity ticket) {
        if (ticket != null) {
            setTextSafe(nameText, ticket.getTicket_name());
            setTextSafe(timeText, ticket.getStart_time());
            setTextSafe(addressText, ticket.getAddress());
            setTextSafe(codeText, ticket.getCaptcha());
            // Appending "" turns the int count into text.
            setTextSafe(ticketNumberText, ticket.getNumber() + "");
            setTextSafe(ticketText, ticket.getGrade_name());
            String coinNumberStr = "";
            String coinStr = "";
            // For types 21 and 22 the gift is give divided by the session rate without multiplying
            // by number, so give 500 with rate 100 becomes 5 before formatting. Any funds type
            // outside 21–23 leaves both strings empty and the coin view blank.
            if (21 == ticket.getFunds_type()) {
                coinStr = UserSession.getInstance().getFirstCoinName();
                coinNumberStr = NumberUtils.thousands(
                        ((double) ticket.getGive()) / UserSession.getInstance().getFirstCoinRate(), true);
            } else if (22 == ticket.getFunds_type()) {
                coinStr = UserSession.getInstance().getSecondCoinName();
                coinNumberStr = NumberUtils.thousands(
                        ((double) ticket.getGive()) / UserSession.getInstance().getSecondCoinRate(), true);
            } else if (23 == ticket.getFunds_type()) {
                coinStr = "元";
                // The gift is in cents and is converted to yuan keeping the fractional part; give
                // 150 and number 1 show 1.50元.
                coinNumberStr = NumberUtils.thousands(ticket.getGive() * ticket.getNumber() / 100.0, true);
            }
            setTextSafe(ticketCoinText, coinNumberStr + coinStr);
            setTextSafe(orderMoneyText, "¥" + NumberUtils.thousands(Double.valueOf(ticket.getAmount() / 100.0), true));
            // This value is overwritten below by the coupon and amount checks.
            setTextSafe(payMoneyText, "¥" + NumberUtils.thousands(Double.valueOf(ticket.getAmount() / 100.0), true));
            setTextSafe(orderNoText, "订单号：" + ticket.get_id());
            setTextSafe(orderTimeText, "创建时间：" + DateFormatter.format(ticket.getCreate_time() + "", true));
            // Encodes the same captcha shown as text into a 400-pixel QR bitmap.
            codeImage.setImageBitmap(QrCodeUtils.createQrCode(ticket.getCaptcha(), 400));
            // Status 2 and status 3 each set their own stamp image; any other status keeps the
            // layout's default image.
            if (2 == ticket.getStatus()) {
                ywcImage.setImageResource(R.mipmap.ic_ticket_yichupiao);
            } else if (3 == ticket.getStatus()) {
                // Already collected: strike through the code and dim its image
                ywcImage.setImageResource(R.mipmap.ic_ticket_yilingqu);
                // setFlags replaces the paint's flags with these two, which is why anti-aliasing
                // is passed again next to the strikethrough.
                codeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                codeImage.setAlpha(.34f);
            }
            // A coupon count takes priority over money. With no coupons, an amount of zero or
            // below shows ¥0.00.
            if (ticket.getCoupon_num() > 0) {
                payMoneyText.setText(ticket.getCoupon_num() + "张兑换券");
            } else if (ticket.getAmount() > 0) {
                payMoneyText.setText("¥" + NumberUtils.thousands(ticket.getAmount() / 100.0, true));
            } else {
                payMoneyText.setText("¥0.00");
            }
        }

    }

    @Override
    public void showArticleDetail(ArticleEntity article) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_info);
        // Unlike the error screen, this screen does not call init() here; the base runs
        // initialize() after onCreate.
        setTitleText("订单详情");
    }

    /**
     * ACTION_CALL starts the call directly and needs the CALL_PHONE permission. An empty stored
     * number yields just "tel:".
     */
    private void callService() {
        Intent intent = new Intent();
        String service_phone = SpUtil.getSpInstance(this).getString(ConstantsApi.AWT_SERVICE_PHONE, "");
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + service_phone));
        startActivity(intent);
    }

    /**
     * The positive button opens this app's details page in system settings through a "package" URI
     * built from the activity's package name.
     */
    private static void showSettingsDialog(final Activity activity, final String str) {
        showAlertDialog(activity, str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
    }

    private static void showAlertDialog(Activity activity, String str, DialogInterface.OnClickListener onClickListener) {
        // The close button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(str).setPositiveButton("设置", onClickListener).setNegativeButton("关闭", null).create().show();
    }

    @Override
    protected void initialize() {
        // Views are bound before the load is requested so the result callback has views to fill.
        bindViews();
        // The caller must supply the TicketEntity under "bean"; its id is read immediately.
        ticket = (TicketEntity) getIntent().getSerializableExtra("bean");

        presenter = new ArticleTicketPresenterImpl(this);
        presenter.loadTicket(ticket.get_id());
    }

    @Override
    public void onClick(View v) {
        // No id check is needed, because the phone icon is the only view registered.
        checkCallPermission();
    }

    @Override
    public void permissionDenied() {
        showSettingsDialog(this, "该功能需要开启权限，点击“设置”-“权限管理”打开所需权限");
    }

    @Override
    public void permissionGranted() {
        callService();
    }

    /**
     * Below API 23, permissions are granted at install, so the call is placed directly. On newer
     * versions a held permission also calls at once. Otherwise CheckPermission asks the user and
     * replies through permissionGranted or permissionDenied, and the early returns keep the
     * fallback call from running twice.
     */
    public void checkCallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasSelfPermissions(this, new String[]{Manifest.permission.CALL_PHONE})) {
                callService();
                return;
            } else {
                CheckPermission.from(this).setPermissions(new String[]{Manifest.permission.CALL_PHONE})
                        .setPermissionListener((com.example.captain_miao.grantap.listeners.PermissionListener) this).check();
                return;
            }
        }
        callService();
    }
}
