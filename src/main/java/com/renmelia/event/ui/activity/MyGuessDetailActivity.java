/*
 * Shows the detail of one guess order and can be opened through the ARouter path on the class.
 * initViews binds the views, reads the "orderSn" extra and asks EventDetailPresenter3 to load that
 * order. showReplay then fills in the team icons and names, odds, stake, times and order number,
 * plus a status text and icon chosen from the order status and lottery result. The received bean
 * is kept in eventBean, which the click handler uses to open the event page. The copy control puts
 * the displayed order number on the clipboard.
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.scrollview.ResilienceScrollView;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.LiveEventContract;
import com.renmelia.event.event.EventDetailActivity;
import com.renmelia.event.presenter.EventDetailPresenter3;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.util.DateFormatter;
import com.lib.ui.util.DisplayUtils;
import app.util.ImageLoader;
import app.core.lib.ui.StatusBarHelper;

/**
 * Registered with ARouter under this path, so it can be opened by path instead of by class.
 */
@Route(path = "/user/UserGuessDetail")
public class MyGuessDetailActivity extends AppBaseActivity implements View.OnClickListener, LiveEventContract.LiveEventView {

    private EventDetailPresenter3 presenter;
    private String orderSn;
    /**
     * Null until showReplay runs, and onClick's event branches return early while it is null.
     */
    private LsEventListBean eventBean;
    private String gameId;
    private TextView modeText,
            matchResultText,
            guessText,
            guessTypeText,
            betGoldText,
            multiText,
            orderSnText,
            guessTimeText,
            statusText,
            timeLabel,
            toGuessText,
            orderTypeText;
    private int betType;
    // 投注状态
    private ImageView stateIcon;
    private TextView leftNameText,
            leftResultText,
            vsText,
            rightNameText,
            rightResultText;
    private ImageView iconView,
            leftIcon,
            rightIcon;

    private ResilienceScrollView scrollView;
    private LinearLayout scoreLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_guess_detail);
        // The action bar is hidden; the layout's own llBack row, wired in initViews, finishes the
        // screen.
        hideActionbar();
        StatusBarHelper.setStatusBarMode(this, false, false);
    }

    @Override
    protected void initViews() {
        presenter = new EventDetailPresenter3(this);
        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bindViews();

        // The extras are read after bindViews but before initData, which passes orderSn to the
        // presenter.
        orderSn = getIntent().getStringExtra("orderSn");
        betType = getIntent().getIntExtra("type", 0);

        initData();
    }

    public void initData() {
        presenter.loadEventDetail(orderSn);
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    private void bindViews() {

        // From API 23 on, the back row gets top padding equal to the status bar height so that it
        // sits below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.llBack).setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        }

        betGoldText = findViewById(R.id.textBetInputGold);
        multiText = findViewById(R.id.textMulti);
        guessTypeText = findViewById(R.id.textGuessType);
        guessText = findViewById(R.id.textGuess);
        modeText = findViewById(R.id.tvMode);
        matchResultText = findViewById(R.id.textMatchResult);
        stateIcon = findViewById(R.id.ivState);

        iconView = findViewById(R.id.ivIcon);
        leftIcon = findViewById(R.id.ivLeftIcon);
        leftNameText = findViewById(R.id.tvLeftName);
        leftResultText = findViewById(R.id.tvLeftResult);
        rightResultText = findViewById(R.id.tvRightResult);
        scoreLayout = findViewById(R.id.llScore);
        vsText = findViewById(R.id.tvVs);
        rightIcon = findViewById(R.id.ivRightIcon);
        rightNameText = findViewById(R.id.tvRightName);

        orderSnText = findViewById(R.id.textGuessOrderSn);
        guessTimeText = findViewById(R.id.textGuessTime);
        toGuessText = findViewById(R.id.tvToGuess);
        statusText = findViewById(R.id.tvStatus);
        orderTypeText = findViewById(R.id.tvOrderType);
        timeLabel = findViewById(R.id.tvTime);

        findViewById(R.id.llEvent).setOnClickListener(this);
        findViewById(R.id.tvToGuess).setOnClickListener(this);
        findViewById(R.id.tvCopy).setOnClickListener(this);
    }

    @Override
    public void showLiveEvent(LsEventListBean bean) {

    }

    @Override
    public void showReplay(LsEventListBean bean) {
        // Stored first, so the code below and onClick work from the same bean.
        this.eventBean = bean;

        ImageLoader.getInstance().loadImage(this, bean.getHome_team().getIcon(), leftIcon);
        ImageLoader.getInstance().loadImage(this, bean.getAway_team().getIcon(), rightIcon);
        ImageLoader.getInstance().loadImage(this, bean.getGame().getIcon(), iconView);

        // Any exception while reading or formatting is caught and printed; the fields after the
        // failing step stay unset and the event list request is skipped.
        try {

            this.gameId = bean.get_id();
            String sportCategory = bean.getGame().getName();
            String homeName = bean.getHome_team().getName();
            String awayName = bean.getAway_team().getName();
            String leagueName = bean.getLeague_name();
            String guessTypeName = bean.getSp_name();
            String guessResult = bean.getPrize_odds_name();

            // 赔率
            String odds = bean.getOdds().toString();
            // 竞猜时间
            String guessTime = DateFormatter.formatCreateTime(bean.getCreate_time().toString(), true);
            // 赛事开始时间
            String matchStartTime = DateFormatter.formatBeginTime(bean.getBegin_time().toString(), true);
            // 订单编号
            String orderSn = bean.getOrder_number();
            // 订单开奖结果： 0-未开奖，1-猜中，2-未猜中，3-走水
            String lotteryResult = bean.getLottery_result().toString();

            // The odds are shown with an "@" prefix, for example "@1.85".
            multiText.setText("@" + odds);
            modeText.setText(eventBean.getSupport_mode() == 1 ? "奖池" : "固赔");

            // Status 0 shows a processing text, 1 picks the text and icon from the lottery result,
            // and any other value shows a failure text.
            if (bean.getStatus() == 0) {
                statusText.setText("处理中");
            } else if (1 == bean.getStatus()) {
                switch (lotteryResult) {
                    case "0":
                        stateIcon.setBackgroundResource(R.mipmap.w2323_v2);
                        statusText.setText("等待开奖…");

                        // For support mode 1 with no draw yet, the "@odds" text set above is
                        // replaced with "- -".
                        if(eventBean.getSupport_mode() == 1){
                            multiText.setText("- -");
                        }
                        break;
                    case "1":
                        stateIcon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.caizhongv2));
                        statusText.setText("恭喜您，猜中了！");
                        break;
                    case "2":
                        stateIcon.setBackgroundResource(R.mipmap.weizhongjiangv2);
                        statusText.setText("未中奖…");
                        break;
                    case "3":
                        stateIcon.setBackgroundResource(R.mipmap.w2323_v2);
                        statusText.setText("走盘");
                        break;
                }
            } else {
                statusText.setText("订单失败");
            }

            View viewBg = findViewById(R.id.viewBg);
            viewBg.setBackgroundColor(Color.parseColor("#FFFFC704"));

            // The score row appears only when both teams have a non-empty result; otherwise the vs
            // label shows instead.
            if(!TextUtils.isEmpty(bean.getHome_team().getResult()) &&
                    !TextUtils.isEmpty(bean.getAway_team().getResult())){
                leftResultText.setText(bean.getHome_team().getResult());
                rightResultText.setText(bean.getAway_team().getResult());
                scoreLayout.setVisibility(View.VISIBLE);
                vsText.setVisibility(View.GONE);
            }else{
                scoreLayout.setVisibility(View.GONE);
                vsText.setVisibility(View.VISIBLE);
            }

            String playDesc = eventBean.getDesc();
            TextUtils.isEmpty(playDesc);

            leftNameText.setText(homeName);
            rightNameText.setText(awayName);
            guessTypeText.setText(guessTypeName);

            // guessText keeps its layout text when odds_name is empty.
            if(!TextUtils.isEmpty(bean.getOdds_name())){
                guessText.setText(bean.getOdds_name());
            }
            // An empty prize odds name is shown as "- ".
            matchResultText.setText(TextUtils.isEmpty(guessResult) ? "- " : guessResult);
            // The cast makes the division floating-point: an amount of 150 with a coin rate of 100
            // gives 1.5 rather than 1, and NumberUtils.thousands then formats it.
            betGoldText.setText(NumberUtils.thousands((double) eventBean.getAmount() / UserSession.getInstance().getCoinRate(), true));
            guessTimeText.setText(guessTime);
            timeLabel.setText(matchStartTime);
            orderSnText.setText(orderSn);

            orderTypeText.setText(eventBean.getOrder_assort());

            // Runs last, and only after every field above was set without an exception.
            presenter.loadEventList(bean.getEvent_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With a bean present, this case falls through to tvToGuess, so both controls open the
            // same event page.
            case R.id.llEvent:
                if(eventBean == null){
                    return;
                }
            case R.id.tvToGuess:
                if(eventBean == null){
                    return;
                }
                Intent intent = new Intent(MyGuessDetailActivity.this, EventDetailActivity.class);

                // leagueName is added only when non-empty, while the team names and logos, the
                // event id and the event_assort string are always sent.
                if (!TextUtils.isEmpty(eventBean.getLeague_name())) {
                    intent.putExtra("leagueName", eventBean.getLeague_name());
                }

                intent.putExtra("homeName", eventBean.getHome_team().getName());
                intent.putExtra("homeLogo", eventBean.getHome_team().getIcon());

                intent.putExtra("awayName", eventBean.getAway_team().getName());
                intent.putExtra("awayLogo", eventBean.getAway_team().getIcon());

                intent.putExtra("competitionId", eventBean.getEvent_id());
                intent.putExtra("sportFId", eventBean.getEvent_assort().toString());
                startActivity(intent);

                break;

            case R.id.tvCopy:
                // Copies the order number as it is currently displayed, and the toast appears only
                // when the clipboard service is available.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", orderSnText.getText().toString());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    T.ToastShowContent("复制成功");
                }
                break;
        }
    }
}
