/*
 * Shows one scheme loaded by id: its title, the expert's record and follow state, the match with
 * both teams, and either the reason text or a price with a buy button. Loading, buying and
 * following all go through EventDetailPresenter2, which answers through the EventListView
 * callbacks below. Buying is a chain of calls. A tap reloads the balance, showEmpty compares that
 * balance with the price and places the order, and showContent reloads the scheme so showScheme
 * redraws it as purchased. The cached scheme field backs every click and is null until the first
 * load arrives.
 */
package com.renmelia.event.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.LsEventListEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.EventListContract2;
import com.renmelia.event.expert.details.ExpertsDetailsActivity;
import com.renmelia.event.presenter.EventDetailPresenter2;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.util.DateFormatter;
import app.util.ImageLoader;
import app.util.LoginChecker;

import java.util.List;

/**
 * 方案详情：赛事、专家、价格与推荐理由；未购买的付费方案在登录且余额足够时可购买。
 */
public class SchemeDetailsActivity extends AppBaseActivity implements EventListContract2.EventListView, View.OnClickListener {

    /**
     * Created in initViews and destroyed in onDestroy; every request this screen makes goes
     * through it.
     */
    private EventDetailPresenter2 presenter;
    private String schemeId;
    /**
     * Holds the last scheme passed to showScheme and is null until the first load, which is why
     * onClick ignores taps until then. The follow callbacks edit its expert in place.
     */
    private SchemeEntity scheme;
    private TextView tvFollow, tvReason, tvPrice, tvBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme_details);
        showTitle("方案详情");
    }

    @Override
    protected void initViews() {
        // Kept for the whole screen, because the first load, the buy order and the reload after a
        // purchase all use this id.
        schemeId = getIntent().getStringExtra(Constants.SCHEME_ID);
        tvFollow = findViewById(R.id.tvFollow);
        tvReason = findViewById(R.id.tvReason);
        tvPrice = findViewById(R.id.tvPrice);
        tvBuy = findViewById(R.id.tvBuy);
        tvFollow.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        findViewById(R.id.llExpert).setOnClickListener(this);
        presenter = new EventDetailPresenter2(this);
        presenter.loadScheme(schemeId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void showScheme(SchemeEntity data) {
        // A null result leaves both the screen and the cached scheme as they were.
        if (data == null) return;
        scheme = data;
        ((TextView) findViewById(R.id.tvTitle)).setText(data.getTitle());
        ((TextView) findViewById(R.id.tvTime)).setText(DateFormatter.formatCreateTime(data.getCreate_time()));
        SchemeEntity.ExpertBean expert = data.getExpert();
        ImageLoader.getInstance().loadImage(this, expert.getAvatar(), (ImageView) findViewById(R.id.ivAvatar), R.drawable.user_head);
        ((TextView) findViewById(R.id.tvName)).setText(expert.getName());
        ((TextView) findViewById(R.id.tvJin)).setText("近" + expert.getLately_count() + "中" + expert.getLately_hit_count());
        ((TextView) findViewById(R.id.tvLH)).setText(expert.getHighest_red() + "连红");
        // The server's is_follow flag drives the button, and only the value 1 counts as followed.
        showFollow(expert.getIs_follow() == 1);
        SchemeEntity.EventBean event = data.getEvent();
        ((TextView) findViewById(R.id.tvLeagueName)).setText(event.getLeague_name());
        ((TextView) findViewById(R.id.tvLeftName)).setText(event.getHome_team().getName());
        ((TextView) findViewById(R.id.tvRightName)).setText(event.getAway_team().getName());
        ImageLoader.getInstance().loadImage(this, event.getHome_team().getIcon(), (ImageView) findViewById(R.id.ivLeftIcon), R.drawable.user_head);
        ImageLoader.getInstance().loadImage(this, event.getAway_team().getIcon(), (ImageView) findViewById(R.id.ivRightIcon), R.drawable.user_head);
        ((TextView) findViewById(R.id.tvSpName)).setText(event.getSp_name());
        // 免费或已购买的方案显示推荐理由，否则显示价格与购买按钮
        boolean open = data.getPrice() <= 0 || data.getIs_purchased() == 1;
        // A paid price is divided by the session's coin rate and followed by its coin name; a zero
        // or negative price reads as free.
        tvPrice.setText(data.getPrice() > 0 ? data.getPrice() / UserSession.getInstance().getCoinRate() + UserSession.getInstance().getCoinName() : "免费");
        tvReason.setText(open ? data.getReason() : "购买后查看推荐理由");
        // The buy button is hidden whenever the reason is visible, so it can only be tapped on a
        // paid scheme that has not been bought.
        tvBuy.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    private void showFollow(boolean followed) {
        tvFollow.setText(followed ? "- 取消关注" : "+ 关注");
        tvFollow.setBackgroundResource(followed ? R.drawable.sp_experts_unfollow : R.drawable.sp_experts_follow);
    }

    @Override
    public void onClick(View v) {
        // Until showScheme has stored a scheme, all three targets ignore taps.
        if (scheme == null) return;
        switch (v.getId()) {
            case R.id.tvBuy:
                // 先登录，再取最新余额，余额足够才下单
                if (!LoginChecker.ensureLogin(this)) {
                    // Only the balance is requested here; the order itself is placed in showEmpty
                    // once the fresh balance arrives. Nothing is requested when
                    // LoginChecker.ensureLogin returns true.
                    presenter.loadFundInfo();
                }
                break;
            case R.id.tvFollow:
                // Uses the secondary login check. The request is chosen from the cached is_follow
                // flag, which the follow callbacks keep current.
                if (!LoginChecker.ensureLoginSecondary(this)) {
                    if (scheme.getExpert().getIs_follow() == 1) {
                        presenter.unfollowEvent(scheme.getExpert().get_id());
                    } else {
                        presenter.followEvent(scheme.getExpert().get_id());
                    }
                }
                break;
            case R.id.llExpert:
                // Opens the expert's page, passing the expert id under Constants.EXPERTS_ID.
                startActivity(new Intent(this, ExpertsDetailsActivity.class)
                        .putExtra(Constants.EXPERTS_ID, scheme.getExpert().get_id()));
                break;
            default:
                break;
        }
    }

    /**
     * 余额已更新
     */
    @Override
    public void showEmpty() {
        // Compares UserSession's main balance with the raw scheme price, not with the divided
        // figure shown in tvPrice. A short balance shows a toast and sends no order.
        if (UserSession.getInstance().getMainBalance() < scheme.getPrice()) {
            T.ToastShowContent("余额不足，请先充值");
            return;
        }
        presenter.buyPlan(schemeId);
    }

    /**
     * 购买成功
     */
    @Override
    public void showContent() {
        // Reloading, rather than editing the cached scheme, lets the server's is_purchased flag
        // decide what showScheme shows next.
        presenter.loadScheme(schemeId);
    }

    /**
     * 关注成功
     */
    @Override
    public void showFollowed() {
        // Updates the cached expert so that the next follow tap sends the unfollow request without
        // a reload.
        scheme.getExpert().setIs_follow(1);
        showFollow(true);
    }

    /**
     * 取消关注成功
     */
    @Override
    public void showUnfollowed() {
        scheme.getExpert().setIs_follow(0);
        showFollow(false);
    }

    /**
     * The list and detail callbacks of the interface have no use on this screen and are left
     * empty.
     */
    @Override
    public void showEventItem(LsEventListBean data) {
    }

    @Override
    public void showEventDetail(LsEventListEntity data) {
    }

    /**
     * Error messages are dropped, and the screen keeps what it last showed.
     */
    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showEventList(List<LsEventListBean> data) {
    }
}
