/*
 * Shows one ticket's detail page: a collapsing header with cover, name, price or coupon range,
 * time and location, a tab pager of fragments below it, and a buy button that opens a purchase
 * dialog. initData reads the ticket bean from the intent, creates the presenter and asks it for
 * the full ticket, which comes back in showUsedTicket to build the tabs and fill the header.
 * onResume reloads gears and usable counts, which arrive in showGears and showResult and decide
 * what the buy dialog can offer. readIntent takes the chosen order and calls createOrder, whose
 * result in showCreatedTicket closes the dialog opened by onClick and moves to
 * TicketBuyOrderActivity.
 */
package com.example.module_ticket.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseTicketActivity;
import com.example.module_ticket.popup.TicketBuyDialog;
import com.example.module_ticket.presenter.TicketOrderContract;
import com.example.module_ticket.presenter.TicketOrderPresenterImpl;
import com.example.module_ticket.ui.fragment.IntroductionFragment;
import com.example.module_ticket.ui.fragment.PkFragment;
import com.example.module_ticket.ui.fragment.TicketNoticeFragment;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.entity.TicketFileEntity;
import com.renmelia.api_lib.network.entity.TicketGearEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.PagerFragmentAdapter;
import com.renmelia.commonlib.widget.ViewPagerEx;

import app.util.DensityUtil;
import com.lib.ui.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TicketDetailsActivity extends BaseTicketActivity implements TicketOrderContract.TicketOrderView, View.OnClickListener, TicketBuyDialog.BuyListener {
    /**
     * Pager pages in tab order, appended by showUsedTicket.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, one per entry of fragments and in the same order; while null the indicator
     * reports zero tabs.
     */
    private String[] titles;
    private IntroductionFragment introFragment;
    private PkFragment matchFragment;
    private TicketNoticeFragment noticeFragment;

    private ImageView ivFm;
    private CollapsingToolbarLayout collapsingToolbar;
    private YLCircleImageView ivIcon;
    private TextView tvTicketTitle;
    private TextView tvMoney;
    private TextView tvTime;
    private TextView tvTimeHint;
    private TextView tvBuy;
    private LinearLayout llZuoWei, headLayout;
    private TextView tvAddressName;
    private TextView tvAddress;
    private ImageView ivDiZhi;
    private ImageView ivZuoWei;
    private TicketOrderPresenterImpl presenter;
    /**
     * Order data set by readIntent and forwarded unchanged to TicketBuyOrderActivity, except that
     * its id becomes the new order number.
     */
    private TicketEntity orderTicket;
    private TicketFileEntity ticketFile;
    /**
     * Count from showResult handed to the buy dialog; stays 0 until the first result arrives.
     */
    private long usableNum;
    /**
     * Starts as the bean from the intent and is replaced by the loaded entity in showUsedTicket.
     */
    private TicketEntity ticketEntity;
    private String ticketId;
    /**
     * Gears from the last showGears call; the buy button only opens the dialog when this is
     * non-empty.
     */
    private List<TicketGearEntity> gears = new ArrayList<>();
    private int num;
    private Double money;
    private String total;
    private String couponId;
    private TicketBuyDialog buyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);
        init();
    }

    /**
     * Gears and usable counts are reloaded every time the screen comes to the front, so the dialog
     * sees fresh data after returning from another screen; presenter is null until initData has
     * run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadGears(ticketId);
            presenter.verifyTicket("27");
        }
    }

    private MagicIndicator magicIndicator;
    private AppBarLayout appBarLayout;
    private ViewPagerEx viewPager;

    /**
     * Builds the tab strip from titles, so it must run after titles and the pager adapter are set,
     * as showUsedTicket does.
     */
    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ff6600"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.BLACK);
                // index runs from 0 to getCount() - 1, so it always falls inside titles.
                titleView.setText(titles[index]);
                DensityUtil.setTextSize(context, titleView, R.dimen.sp_16);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title is the way to change page, since showUsedTicket turns
                        // swipe paging off.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator line and title colours in step with the pager's scroll position.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * bindViews must come before the scroll listener and the tvBuy label below, which use the
     * bound views; the presenter is created last, once ticketId is known.
     */
    @Override
    protected void initData() {
        initToolbar();

        bindViews();
        // A transparent bar lets the header image show behind it while expanded.
        findViewById(R.id.bar).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        // From Android M on, the bar is padded by the status bar height so its contents sit below
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.bar).setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        }

        findViewById(R.id.view).setVisibility(View.GONE);

        // Fade the toolbar in and darken the title as the header image scrolls away
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses,
                // so negating gives the distance scrolled.
                verticalOffset = -verticalOffset;
                // Within the first 10 px the toolbar stays fully transparent with white, empty
                // title text.
                if (verticalOffset <= 10) {
                    findViewById(R.id.toolbar).setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tvTitle.setTextColor(Color.argb(255, 255, 255, 255));

                    setTitleText("");
                    findViewById(R.id.view).setVisibility(View.GONE);
                } else if (verticalOffset < (ivFm.getHeight() - findViewById(R.id.bar).getHeight())) {
                    float scale = (float) verticalOffset / (ivFm.getHeight() - findViewById(R.id.bar).getHeight());
                    float alpha = (255 * scale);
                    findViewById(R.id.toolbar).setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tvTitle.setTextColor(Color.argb(255, (int) (255 - alpha), (int) (255 - alpha), (int) (255 - alpha)));
                    if (scale > 0.5) {
                        findViewById(R.id.view).setVisibility(View.VISIBLE);
                        // Until showUsedTicket runs, this is the name from the intent bean.
                        setTitleText(ticketEntity.getTicket_name());
                    } else {
                        findViewById(R.id.view).setVisibility(View.GONE);

                        setTitleText("");
                    }
                } else {
                    // Fully collapsed: opaque white toolbar with black title; the title text keeps
                    // whatever the previous branch set.
                    findViewById(R.id.toolbar).setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    findViewById(R.id.view).setVisibility(View.VISIBLE);

                }
            }
        });

        // The launching intent must carry a TicketEntity under "bean"; without it the get_id call
        // throws.
        ticketEntity = (TicketEntity) getIntent().getSerializableExtra("bean");
        ticketId = ticketEntity.get_id();

        // Any positive min or max coupon count marks a coupon ticket and gets the first label;
        // otherwise the second.
        if (ticketEntity.getMin_coupon_num() > 0 || ticketEntity.getMax_coupon_num() > 0) {
            tvBuy.setText("立即兑换");
        } else {
            tvBuy.setText("立即购买");
        }

        presenter = new TicketOrderPresenterImpl(this);
        // The reply arrives in showUsedTicket, which builds the tabs and header.
        presenter.loadUsedTicket(ticketId);


    }

    /**
     * Caches the views used later and registers this activity as click listener for the buy
     * button, the map icon and llZuoWei.
     */
    private void bindViews() {
        ivFm = findViewById(R.id.ivFm);
        ivIcon = findViewById(R.id.ivIcon);
        tvTicketTitle = findViewById(R.id.tvTicketTitle);
        tvMoney = findViewById(R.id.tvMoney);
        tvTime = findViewById(R.id.tvTime);
        tvTimeHint = findViewById(R.id.tvTimeHint);
        llZuoWei = findViewById(R.id.llZuoWei);
        tvAddressName = findViewById(R.id.tvAddressName);
        tvAddress = findViewById(R.id.tvAddress);
        ivDiZhi = findViewById(R.id.ivDiZhi);
        headLayout = findViewById(R.id.head_layout);
        magicIndicator = findViewById(R.id.indicator_container);
        appBarLayout = findViewById(R.id.appbar_layout);
        viewPager = findViewById(R.id.viewPager);
        tvBuy = findViewById(R.id.tvBuy);
        ivZuoWei = findViewById(R.id.ivZuoWei);


        findViewById(R.id.tvBuy).setOnClickListener(this);
        ivDiZhi.setOnClickListener(this);
        llZuoWei.setOnClickListener(this);
    }


    /**
     * Stores the chosen order and asks the presenter to create it; num and money fall back to 0
     * when absent, and ticketFile must be present since its gear id is read here.
     */
    @Override
    public void readIntent(Intent intent) {
        orderTicket = (TicketEntity) intent.getSerializableExtra("bean");
        ticketFile = (TicketFileEntity) intent.getSerializableExtra("ticketFileBean");
        money = intent.getDoubleExtra("money", 0);
        num = intent.getIntExtra("num", 0);
        total = intent.getStringExtra("total");
        couponId = intent.getStringExtra("coupon_id");
        presenter.createOrder(ticketId, ticketFile.getGear_id(), num, couponId);
    }

    @Override
    public void showResult(BaseRespEntity baseRespEntity) {
        // Kept for the next buy dialog opened in onClick.
        usableNum = baseRespEntity.getUsable_num();
    }

    /**
     * A null entity does nothing. Otherwise buyDialog must already have been created by a buy
     * click, since its popup is dismissed here.
     */
    @Override
    public void showCreatedTicket(TicketEntity ticketEntity) {
        if (ticketEntity != null) {
            buyDialog.popup.dismiss();
            // The server's order number is written into orderTicket's id so the order screen
            // receives it inside "bean".
            orderTicket.set_id(ticketEntity.getOrder_number());
            Intent intentBuy = new Intent(TicketDetailsActivity.this, TicketBuyOrderActivity.class);
            intentBuy.putExtra("bean", orderTicket);
            intentBuy.putExtra("ticketFileBean", ticketFile);
            intentBuy.putExtra("num", num);
            intentBuy.putExtra("money", money);
            intentBuy.putExtra("total", total);
            startActivity(intentBuy);
            // Closing this screen means back from the order screen does not return here.
            finish();
        }
    }

    /**
     * Builds the tabs and fills the header from the loaded ticket. An empty match_img gives pages
     * [intro, notice] with two titles; a non-empty one gives [intro, match, notice] with three,
     * keeping titles and fragments aligned.
     */
    @Override
    public void showUsedTicket(TicketEntity ticketEntity) {
        if (ticketEntity == null) {
            return;
        }
        introFragment = new IntroductionFragment();
        noticeFragment = new TicketNoticeFragment();


        fragments.add(introFragment);
        titles = new String[]{"简介", "须知"};

        if (!TextUtils.isEmpty(ticketEntity.getMatch_img())) {
            matchFragment = new PkFragment();
            titles = new String[]{"简介", "对阵", "须知"};

            fragments.add(matchFragment);
        }
        fragments.add(noticeFragment);

        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through the indicator titles.
        viewPager.setPagingEnabled(false);
        // An offscreen limit equal to the page count keeps every page alive once created.
        viewPager.setOffscreenPageLimit(fragments.size());
        initIndicator();

        // From here the toolbar title and the map click use the loaded entity instead of the
        // intent bean.
        this.ticketEntity = ticketEntity;

        Glide.with(this).load(ticketEntity.getCover_img())
                .into(ivIcon);
        setTextSafe(tvTicketTitle, ticketEntity.getTicket_name());
        // Coupon tickets show "min-max" plus a suffix, e.g. 1 and 3 give "1-3…"; otherwise prices
        // are divided by 100 before formatting, so min_price 12800 becomes 128.0 passed to
        // thousands().
        setTextSafe(tvMoney, ticketEntity.getMax_coupon_num() > 0 || ticketEntity.getMin_coupon_num() > 0  ? ticketEntity.getMin_coupon_num() + "-" + ticketEntity.getMax_coupon_num() + "张兑换券" : NumberUtils.thousands(ticketEntity.getMin_price() / 100.0, true) + "-" + NumberUtils.thousands(ticketEntity.getMax_price() / 100.0, true) + "元");
        setTextSafe(tvTime, ticketEntity.getStart_time());
        setTextSafe(tvAddressName, ticketEntity.getLocation());
        setTextSafe(tvAddress, ticketEntity.getAddress());
        setTextSafe(tvTimeHint, ticketEntity.getAddress());

        // matchFragment is non-null only when the match tab was added above, so the icon is loaded
        // only then.
        introFragment.showContent(ticketEntity.getIntroduction());
        if (matchFragment != null) {
            matchFragment.loadIcon(ticketEntity.getMatch_img());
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

    /**
     * A null list disables the button with a grey background. An empty non-null list still enables
     * it, but onClick then shows a toast because gears has no entries.
     */
    @Override
    public void showGears(List<TicketGearEntity> gearEntityList) {
        gears.clear();
        if (gearEntityList != null) {
            tvBuy.setEnabled(true);
            tvBuy.setBackgroundResource(R.drawable.white_radius_4);
            gears.addAll(gearEntityList);
        } else {
            tvBuy.setEnabled(false);
            tvBuy.setBackgroundResource(R.drawable.sp_r_5_cccccc);

        }
    }

    /**
     * Each buy click creates a new dialog, replacing buyDialog, which is the one showCreatedTicket
     * later dismisses. The dialog gets the usable count, ticket and gears before bindData, and
     * this activity as buy listener. The map icon opens MapActivity with the current ticket; any
     * other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBuy) {
            if (gears.size() > 0) {
                buyDialog = new TicketBuyDialog(TicketDetailsActivity.this);

                buyDialog.show(v);
                Log.e(tag, "usableOrderNum: " + usableNum);
                buyDialog.setUsableNum(usableNum);
                buyDialog.setTicket(ticketEntity);
                buyDialog.setGears(gears);
                buyDialog.bindData();
                buyDialog.setBuyListener(this);
            } else {
                T.ToastShowContent("没有门票可以购买");
            }
        } else if (id == R.id.ivDiZhi) {
            startActivityWithBean(MapActivity.class, ticketEntity);
        }
    }
}
