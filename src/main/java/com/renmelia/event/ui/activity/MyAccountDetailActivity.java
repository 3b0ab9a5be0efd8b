/*
 * Shows one account transaction passed in the launching Intent, with a list of FAQ articles below
 * it. initViews reads the extras, binds the views and fills the transaction fields, then asks
 * FaqPresenter for articles. The presenter's result comes back through showArticles, which fills
 * FaqAdapter. A fund_type of 0 shows the coin name and uses the primary unit rate; any other value
 * shows the integral name and uses the secondary rate. Tapping an article opens its news page, and
 * the complain and feedback rows open FeedBackActivity with a matching title.
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.AccountEntity;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.RateUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.adapter.FaqAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.ArticleContract;
import com.renmelia.event.mvp.presenter.FaqPresenter;
import com.renmelia.event.home.details.NewsInfoDataActivity;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.util.DateFormatter;

import java.util.List;

/**
 * 账户交易详情
 */
public class MyAccountDetailActivity extends
        AppBaseActivity implements View.OnClickListener, ArticleContract.View {

    private RecyclerView recyclerView;
    private FaqAdapter faqAdapter;
    private FaqPresenter faqPresenter;
    private TextView typeNameText;
    private TextView timeText;
    private TextView valueText;
    private TextView remarkText;
    private TextView balanceText;
    private TextView snText;
    private View complainLayout, feedBackLayout;
    private TextView balanceLabel;

    /**
     * Read from the "fund_type" extra, defaulting to 0. It selects coin or integral naming and
     * rate, in both the screen title and the amounts.
     */
    private int fundType;
    /**
     * Must be non-null, because initData dereferences it straight away, so the launcher has to
     * pass a serialized AccountEntity under "accountInfo".
     */
    private AccountEntity accountEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        faqPresenter = new FaqPresenter(this);

        // The extras are read before bindViews because the title set there depends on fundType,
        // and initData needs accountEntity.
        fundType = getIntent().getIntExtra("fund_type", 0);
        accountEntity  = (AccountEntity) getIntent().getSerializableExtra("accountInfo");

        bindViews();

        initData();

        Log.e(tag, "AWT_FAQ_ARTICLE_CATEGORY: " + SpUtil.getSpInstance(MyAccountDetailActivity.this).getString(ConstantsApi.AWT_FAQ_ARTICLE_CATEGORY, ""));
        // The category comes from shared preferences and falls back to an empty string when unset;
        // the three middle arguments are passed as null.
        faqPresenter.loadArticles(
                SpUtil.getSpInstance(MyAccountDetailActivity.this).getString(ConstantsApi.AWT_FAQ_ARTICLE_CATEGORY, ""),
                null, null,null, "1");
    }

    /**
     * Runs after bindViews, since every TextView it writes is assigned there.
     */
    private void initData() {
        typeNameText.setText(accountEntity.getTrade_type_title());
        // The create time is turned into a string by concatenation before it is formatted.
        timeText.setText(DateFormatter.formatCreateTime(accountEntity.getCreate_time() + "", true));

        remarkText.setText(accountEntity.getDesc());

        String rateUnit;
        if(fundType == 0){
            balanceLabel.setText(getString(R.string.balance_string, UserSession.getInstance().getCoinName()));
            // 汇率
            rateUnit = UserSession.getInstance().getPrimaryUnitRate();
        }else{
            balanceLabel.setText(getString(R.string.balance_string, UserSession.getInstance().getIntegralName()));
            // 汇率
            rateUnit = UserSession.getInstance().getSecondaryUnitRate();
        }

        // Balance and amount go through the same conversion: the raw value, as a string, is
        // divided by the chosen rate string in RateUtils.divide2ScaleHalfUp, and
        // NumberUtils.thousands groups the quotient.
        balanceText.setText(NumberUtils.thousands(RateUtils.divide2ScaleHalfUp(String.valueOf(accountEntity.getBalance()), rateUnit), true));
        snText.setText(accountEntity.getOrder_number());

        if(accountEntity.getIn_out_type() == 1){
            valueText.setText("" +
                    NumberUtils.thousands(RateUtils.divide2ScaleHalfUp(String.valueOf(accountEntity.getAmount()), rateUnit), true));
        }else{
            valueText.setText("" +
                    NumberUtils.thousands(RateUtils.divide2ScaleHalfUp(String.valueOf(accountEntity.getAmount()), rateUnit), true));
        }
    }

    protected void bindViews() {

        setTitleTextValue(fundType == 0 ?
                getString(R.string.accountDetail_goldbeans, UserSession.getInstance().getCoinName()) :
                getString(R.string.accountDetail_goldbeans, UserSession.getInstance().getIntegralName()));

        typeNameText = findViewById(R.id.textTypeName);
        timeText = findViewById(R.id.textTime);
        valueText = findViewById(R.id.textValue);
        balanceLabel = findViewById(R.id.tvBalance);
        remarkText = findViewById(R.id.tvRemark);
        balanceText = findViewById(R.id.textBalance);
        snText = findViewById(R.id.textSnCode);
        complainLayout = findViewById(R.id.llComplain);
        feedBackLayout = findViewById(R.id.llFeedBack);

        recyclerView = findViewById(R.id.recyclerView);
        // A one-column grid lays the FAQ items out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter starts with no data; showArticles supplies the items later.
        faqAdapter = new FaqAdapter(null);
        recyclerView.setAdapter(faqAdapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last set by
                // showArticles.
                List<ArticleEntity> datas = adapter.getData();
                ArticleEntity entity = datas.get(position);
                Intent intent = new Intent(MyAccountDetailActivity.this, NewsInfoDataActivity.class);
                // NewsInfoDataActivity receives the article id and a fixed type of 1 as extras.
                intent.putExtra("id", entity.get_id());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        complainLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
    }

    @Override
    public void showArticles(List<ArticleEntity> data) {
        // Null or empty results change nothing, so the list and the tvCJWT header keep their
        // previous state.
        if(data != null && data.size() > 0){
            faqAdapter.setNewData(data);
            findViewById(R.id.tvCJWT).setVisibility(View.VISIBLE);
        }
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
    public void onClick(View v) {
        // The default case returns early, so only the two rows start FeedBackActivity, which
        // receives the chosen string as its screen title.
        String title = "";
        switch (v.getId()) {
            case R.id.llComplain:   // 投诉
                title = "用户投诉";
                break;
            case R.id.llFeedBack:   // 反馈
                title = "问题反馈";
                break;
            default:
                return;
        }
        startActivityWithTitle(FeedBackActivity.class, title);
    }
}
