/*
 * Builds the personal-center screen: the profile header, the coin and integral balances, a message
 * notice, two advert banners, a quick-link grid and a service grid. initData looks up the views
 * and creates the three presenters, and every later call depends on it having run. onResume then
 * asks the presenters for data, and the results come back through the view-contract callbacks,
 * which fill the views. refreshUserView is the central redraw: it switches sections on
 * ApiApplication.APP_CHECK_CACHE and on login state. The adverts list and currentAdvert are shared
 * between showBanners and the red-pack dialog, and lastMsgId is shared between showMessages and
 * the close click through the stored "msg_last_id" value.
 */
package com.renmelia.event.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.MemberLevelEntity;
import com.renmelia.api_lib.network.entity.MessageListEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.entity.RedPackEntity;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.renmelia.api_lib.network.entity.eventBus.MemberLever;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.commonlib.scrollview.ReboundScrollView;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.MessageContract2;
import com.renmelia.event.contract.NavigationContract2;
import com.renmelia.event.contract.UserInfoContract;
import com.renmelia.event.dialog.RedPackResultDialog;
import com.renmelia.event.expert.ExpertsFollowctivity;
import com.renmelia.event.info.UserInfoActivity;
import com.renmelia.event.presenter.HomePresenter2;
import com.renmelia.event.presenter.SettingsPresenter;
import com.renmelia.event.presenter.UserInfoPresenter;
import com.renmelia.event.ui.activity.MsgCenterActivity;
import com.renmelia.event.ui.activity.MyAccountActivity;
import com.renmelia.event.ui.activity.MyOrderActivity;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import app.util.DateFormatter;
import app.util.LogUtils;
import app.util.LoginChecker;
import app.api.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class UserCenterFragment extends AppBaseFragment implements View.OnClickListener
        , NavigationContract2.NavigationView, MessageContract2.MessageView, UserInfoContract.View {

    /**
     * Banner slot ids; onResume passes them to loadListByPosition and showBanners switches on the
     * same values, so the two must stay in step.
     */
    private final static int BANNER_TOP = 0x001;
    private final static int BANNER_BOTTOM = 0x002;

    /**
     * Two adapters: the quick one gets its layout manager later in showNavigation, because its
     * column count depends on how many links arrive.
     */
    private UserServiceQuickAdapter quickAdapter;
    private UserServiceAdapter serviceAdapter;
    private BannerPager topBanner, bottomBanner;
    private ReboundScrollView scrollView;
    private ImageView settingIcon, userLogo, msgIcon, msgNoticeIcon, redPackIcon;
    private TextView msgText, coinNameText, coinText, integralNameText, integralText,
            orderText, orderNumText, followText, followNumText, nicknameText, nicknameAuditText,
            headAuditText, phoneText, ticketText;
    private LinearLayout msgNoticeLayout, accountLayout, coinIntegralLayout, nicknameLayout,
            orderLayout, userLayout, ticketLayout, jiFenLayout;
    private RelativeLayout userLoginLayout, msgRootLayout;
    private View userView;
    private RecyclerView quickRecycler, serviceRecycler;
    /**
     * The three presenters are created in initData, so any callback or onResume that runs before
     * initData would meet null references here.
     */
    private SettingsPresenter navPresenter;
    private HomePresenter2 advertPresenter;
    private UserInfoPresenter memberPresenter;
    /**
     * 标识红包是否已经领取
     */
    private boolean redPackReceived;
    /**
     * Id of the newest message from the last showMessages call; the close click saves it so the
     * same message's notice stays hidden later.
     */
    private String lastMsgId;
    private RedPackEntity redPack;
    /**
     * Always the first advert of the latest top-banner list; the red-pack dialog removes it from
     * adverts when it is dismissed.
     */
    private AdvertEntity currentAdvert;

    /**
     * Lists owned by this fragment; callbacks clear and refill them rather than replacing them, so
     * the adapters and banners keep working on the same instances.
     */
    private List<NavigationListBean.RowsBean> quickNavList = new ArrayList<>();
    private List<NavigationListBean.RowsBean> serviceNavList = new ArrayList<>();
    private List<AdvertEntity> adverts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_v4;
    }

    /**
     * Binds every view field and registers this fragment as click listener; it must run before any
     * other method touches these fields.
     */
    private void initViews(View view) {
        scrollView = view.findViewById(R.id.scrollView);
        msgRootLayout = view.findViewById(R.id.rlMsg);
        ticketLayout = view.findViewById(R.id.llTicket);
        jiFenLayout = view.findViewById(R.id.llJiFen);
        ticketText = view.findViewById(R.id.tvTicket);
        userLogo = view.findViewById(R.id.userLogo);
        headAuditText = view.findViewById(R.id.tvHeadAudit);
        userLayout = view.findViewById(R.id.clUser);
        nicknameText = view.findViewById(R.id.textNickname);
        nicknameAuditText = view.findViewById(R.id.tvNickNameAudit);
        nicknameLayout = view.findViewById(R.id.llNickname);
        phoneText = view.findViewById(R.id.textPhone);
        userLoginLayout = view.findViewById(R.id.viewUserLogin);
        msgIcon = view.findViewById(R.id.viewMsg);
        msgNoticeIcon = view.findViewById(R.id.viewMsgNotice);
        userView = view.findViewById(R.id.llUser);
        coinNameText = view.findViewById(R.id.tvCoinName);
        coinText = view.findViewById(R.id.tvCoin);
        integralNameText = view.findViewById(R.id.tvIntegralName);
        integralText = view.findViewById(R.id.tvIntegral);
        accountLayout = view.findViewById(R.id.llAccount);
        coinIntegralLayout = view.findViewById(R.id.llCoinIntegral);
        settingIcon = view.findViewById(R.id.ivSetting);
        orderText = view.findViewById(R.id.tvOrder);
        orderNumText = view.findViewById(R.id.tvOrderNum);
        followText = view.findViewById(R.id.tvFollow);
        followNumText = view.findViewById(R.id.tvFollowNum);
        msgText = view.findViewById(R.id.tvMsg);
        msgNoticeLayout = view.findViewById(R.id.llMsg);
        serviceRecycler = view.findViewById(R.id.recyclerView);
        quickRecycler = view.findViewById(R.id.recyclerViewQuick);
        redPackIcon = view.findViewById(R.id.ivRedPack);
        topBanner = view.findViewById(R.id.bannerPager);
        bottomBanner = view.findViewById(R.id.bannerPager2);
        userLoginLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        msgIcon.setOnClickListener(this);
        ticketText.setOnClickListener(this);
        msgNoticeLayout.setOnClickListener(this);
        redPackIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.llFollow).setOnClickListener(this);
        orderLayout = view.findViewById(R.id.llOrder);
        orderLayout.setOnClickListener(this);
        view.findViewById(R.id.llLongBi).setOnClickListener(this);
        jiFenLayout.setOnClickListener(this);
    }

    /**
     * Starts both adapters with no data; showNavigation fills them later with setNewData.
     */
    private void initAdapters() {
        quickAdapter = new UserServiceQuickAdapter(null);
        quickRecycler.setAdapter(quickAdapter);
        serviceAdapter = new UserServiceAdapter(null);
        // A four-column grid with vertical scrolling turned off, so the service grid lays out all
        // its rows inside the outer scroll view instead of scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        serviceRecycler.setLayoutManager(gridLayoutManager);
        serviceRecycler.setAdapter(serviceAdapter);
    }


    /**
     * Order matters: views first, then adapters, then the labels from the session, then presenters
     * that receive this fragment as their view.
     */
    @Override
    protected void initData() {
        initViews(rootView);
        setTopPadding(scrollView);
        initAdapters();
        String coinName = UserSession.getInstance().getCoinName();
        String jf = UserSession.getInstance().getIntegralName();
        coinNameText.setText(coinName);
        integralNameText.setText(jf);
        navPresenter = new SettingsPresenter(this);
        advertPresenter = new HomePresenter2(this);
        memberPresenter = new UserInfoPresenter(this);
    }

    @Override
    public void showLoading() {
        // Loading needs no red pack handling; the result dialog opens only from showRedPack.
    }

    /**
     * Picks which quick-link list to request from the app type: 102 asks for the general list, 101
     * for the normal one, and any other value loads no quick list. In APP_CHECK_CACHE mode the cut
     * list is also requested, and refreshUserView runs at the end in every case.
     */
    @Override
    public void showCurrentTab(int type) {
        Log.e("TAG", "onAppStatus: " + type);
        if (102 == type) {
            navPresenter.loadMemberList("awt.nav.personal.quick.general");
        } else if (101 == type) {
            navPresenter.loadMemberList("awt.nav.personal.quick");
        }
        if (ApiApplication.APP_CHECK_CACHE) {
            navPresenter.loadMemberList("awt.nav.personal.cut");
        }
        refreshUserView();
    }

    /**
     * With unread messages the first row is read, so at least one row must be present whenever
     * getUnread() is above zero. The method returns early, leaving the notice layout as it is,
     * unless the stored id matches the newest id, which means the user already closed that
     * message.
     */
    @Override
    public void showMessages(MessageListEntity messageList) {
        if (messageList.getUnread() > 0) {
            //有未读消息
            msgNoticeIcon.setVisibility(View.VISIBLE);
            lastMsgId = messageList.getRows().get(0).get_id();
            msgText.setText(messageList.getRows().get(0).getTitle());
            // The stored id is written by the close click in onClick; an empty stored id counts as
            // never closed.
            String savedId = SpUtil.getSpInstance(getViewContext()).getString("msg_last_id", "");
            if (TextUtils.isEmpty(savedId) || !lastMsgId.equals(savedId)) {
                return;
            }
        } else {
            msgNoticeIcon.setVisibility(View.GONE);
        }
        //最新消息已被关闭过或没有未读消息时隐藏提示
        msgNoticeLayout.setVisibility(View.GONE);
    }

    /**
     * 显示现金红包的单笔数据
     *
     * @param redPack 信息
     */
    public void showRedPackDialog(RedPackEntity redPack) {
        RedPackResultDialog redPackDialog = new RedPackResultDialog(getContext());
        redPackDialog.show();
        redPackDialog.getTitleText().setText("领取成功！");
        redPackDialog.getHintText().setText(redPack.getDesc());
        // The amount is divided by the session's coin unit and kept as a long; for example, an
        // amount of 500 with a unit of 100 shows 5.
        long money = redPack.getAmount() / UserSession.getInstance().getCoinUnit();
        redPackDialog.getMoneyText().setText(String.valueOf(money));
        //领取后的有效期
        long time = System.currentTimeMillis() / 1000 + redPack.getReceive_expire_day() * 86400;
        LogUtils.logError("time:" + time);
        redPackDialog.getTimeText().setText("红包有效期至：" + DateFormatter.formatTime(String.valueOf(time), true));
        /* 选中了就要删除 */
        redPackDialog.setOnDismissListener(dialog -> {
            if (adverts == null || adverts.size() == 0) {
                //already empty
            } else {
                adverts.remove(currentAdvert);
            }
            advertPresenter.showBanners(topBanner, adverts);
        });
        advertPresenter.loadFundInfo();
    }

    @Override
    public void showRedPack(RedPackEntity redPack, boolean success, boolean receive) {
        Log.e("TAG", "onSingleRedPack: isSuccess=" + success);
        if (!success) {
            //领取失败
            advertPresenter.layoutBanner(topBanner, adverts);
            return;
        }
        if (receive) {
            //领取成功
            this.redPack = redPack;
            redPackReceived = receive;
            showRedPackDialog(redPack);
        }
    }

    @Override
    public void showNavigation(List<NavigationListBean> navigationList) {
        if (navigationList == null || navigationList.size() == 0) {
            return;
        }
        NavigationListBean navigationListBean = navigationList.get(0);
        Log.e("TAG", "onNavigation:getKey: " + navigationListBean.getKey());
        // Loading a quick list chains to the matching service list request, so the service grid
        // fills on the next callback.
        if (navigationListBean.getKey().equals("awt.nav.personal.quick")) {
            //快速链接
            quickNavList.clear();
            quickNavList.addAll(navigationList.get(0).getRows());

            List<NavigationListBean.RowsBean> rows = navigationList.get(0).getRows();
            for (int i = 0; i < rows.size(); i++) {
                Log.e("TAG", "NavigationListBean: " + rows.get(i).getTitle());
            }
            GridLayoutManager quickLayoutManager;
            // Column count from the link count: sizes where size % 3 is 1 or size % 4 is 0 get
            // four columns, others three. For example, 4, 7 and 8 links give four columns, while 5
            // and 6 give three.
            if (quickNavList.size() % 3 == 1 || quickNavList.size() % 4 == 0) {
                quickLayoutManager = new GridLayoutManager(getContext(), 4);
            } else {
                quickLayoutManager = new GridLayoutManager(getContext(), 3);
            }
            quickRecycler.setLayoutManager(quickLayoutManager);
            quickAdapter.setNewData(quickNavList);
            quickRecycler.setVisibility(View.VISIBLE);
            navPresenter.loadMemberList("awt.nav.personal");
        } else if (navigationListBean.getKey().equals("awt.nav.personal.quick.general")) {
            //快速链接
            quickNavList.clear();
            quickNavList.addAll(navigationList.get(0).getRows());

            // Same column rule as the branch above; this branch then requests the general service
            // list.
            GridLayoutManager quickLayoutManager;
            if (quickNavList.size() % 3 == 1 || quickNavList.size() % 4 == 0) {
                quickLayoutManager = new GridLayoutManager(getContext(), 4);
            } else {
                quickLayoutManager = new GridLayoutManager(getContext(), 3);
            }
            quickRecycler.setLayoutManager(quickLayoutManager);
            quickAdapter.setNewData(quickNavList);
            quickRecycler.setVisibility(View.VISIBLE);
            navPresenter.loadMemberList("awt.nav.personal.general");
        } else {
            //服务
            serviceNavList.clear();
            serviceNavList.addAll(navigationList.get(0).getRows());
            serviceAdapter.setNewData(serviceNavList);
            serviceRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBanners(List<AdvertEntity> adverts, int bannerType) {
        switch (bannerType) {
            case BANNER_TOP:
                this.adverts.clear();
                this.adverts.addAll(adverts);
                currentAdvert = adverts.get(0);
                advertPresenter.showBanners(topBanner, this.adverts);
                break;
            case BANNER_BOTTOM:
                advertPresenter.setupBanner(bottomBanner, adverts);
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfonEntity entity) {
        refreshUserView();
    }

    @Override
    public void showFollowCount(String count) {
        followNumText.setText(count);
    }

    @Override
    public void showBalances() {
        coinText.setText(UserSession.getInstance().getCoinBalance());
        integralText.setText(UserSession.getInstance().getIntegralBalance());
    }

    @Override
    public void showTicketCount(String count) {
        ticketText.setText(count + "张");
    }

    @Override
    public void showMemberLevels() {
        refreshUserView();
    }

    /**
     * Layout for APP_CHECK_CACHE mode: it shows the ticket section and hides integral, coin,
     * message, banner, order and quick-link sections. It also requests the cut list, and
     * loadMyTotal runs only for a logged-in session.
     */
    public void showCheckCacheLayout() {
        ticketLayout.setVisibility(View.VISIBLE);
        jiFenLayout.setVisibility(View.GONE);
        coinIntegralLayout.setVisibility(View.GONE);
        msgNoticeLayout.setVisibility(View.GONE);
        msgNoticeIcon.setVisibility(View.GONE);
        topBanner.setVisibility(View.GONE);
        bottomBanner.setVisibility(View.GONE);
        msgRootLayout.setVisibility(View.GONE);
        orderLayout.setVisibility(View.GONE);
        quickRecycler.setVisibility(View.GONE);
        navPresenter.loadMemberList("awt.nav.personal.cut");
        if (UserSession.getInstance().isLogin()) {
            advertPresenter.loadMyTotal();
        }
    }

    /**
     * Each handled branch first calls LoginChecker.ensureLogin; a true result stops the click
     * before any screen opens or any event is logged.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Map<String, Object> eventParams = new HashMap<>();

        if (id == R.id.ivSetting
                || id == R.id.viewUserLogin
                || id == R.id.clUser) {
            //设置/登录注册/个人信息
            if (LoginChecker.ensureLogin(getContext())) {
                return;
            }
            openActivity(UserInfoActivity.class);
            eventParams.put("tab", "个人中心");
        } else if (id == R.id.ivClose) {
            //关闭消息布局
            msgNoticeLayout.setVisibility(View.GONE);
            SpUtil.getSpInstance(getActivity()).putData("msg_last_id", lastMsgId);
            return;
        } else if (id == R.id.viewMsg) {
            if (LoginChecker.ensureLogin(getContext())) {
                return;
            }
            //消息中心
            openActivity(MsgCenterActivity.class);
            eventParams.put("tab", "消息列表");
        } else if (id == R.id.llLongBi) {
            if (LoginChecker.ensureLogin(getContext())) {
                return;
            }
            openActivity(MyAccountActivity.class);
            eventParams.put("tab", "账单" + UserSession.getInstance().getCoinName());
        } else if (id == R.id.llJiFen) {
            if (LoginChecker.ensureLogin(getContext())) {
                return;
            }
            openActivity(MyAccountActivity.class, 1);
            eventParams.put("tab", "账单" + UserSession.getInstance().getIntegralName());
        } else if (id == R.id.llFollow) {
            if (LoginChecker.ensureLogin(getContext())) {
                return;
            }
            openActivity(ExpertsFollowctivity.class, 1);
            eventParams.put("tab", "关注" + UserSession.getInstance().getIntegralName());
        } else if (id == R.id.llOrder) {
            if (LoginChecker.ensureLogin(getContext())) {
                return;
            }
            openActivity(MyOrderActivity.class);
            eventParams.put("tab", "订单我的订单");
        } else {
            return;
        }
        // Logs one analytics event, "num_mine_portrait", with the tab label set by the branch
        // taken.
        MobclickAgent.onEventObject(getContext(), "num_mine_portrait",
                eventParams);
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstance) {
        super.onCreate(saveInstance);
    }

    /**
     * Unregisters from EventBus and destroys each presenter; the null checks cover a fragment
     * destroyed before initData created them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (memberPresenter != null) {
            memberPresenter.destroy();
        }
        if (advertPresenter != null) {
            advertPresenter.destroy();
        }
        if (navPresenter != null) {
            navPresenter.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // App status is checked on every resume. User, fund, totals and message loads run only for
        // a logged-in session; the two newcomer banners load outside review mode.
        navPresenter.checkAppStatus();
        if (!ApiApplication.APP_CHECK_CACHE) {
            navPresenter.loadListByPosition(Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP, BANNER_TOP);
            navPresenter.loadListByPosition(Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP_2, BANNER_BOTTOM);
        }
        if (UserSession.getInstance().isLogin()) {
            memberPresenter.syncUserInfo();
            advertPresenter.loadFundInfo();
            advertPresenter.loadTotal();
            advertPresenter.loadOrderTotal();
            advertPresenter.loadMyTotal();
            advertPresenter.loadMessages(-1, 1);
        }
    }

    /**
     * Registers for EventBus events once; the isRegistered check keeps a recreated view from
     * registering twice, and onDestroy removes the registration.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause: UserFragment:");
    }

    /**
     * Central redraw, also called from showCurrentTab, showUserInfo and showMemberLevels. It first
     * sets which sections are visible for the current mode. Logged-out users get default texts and
     * zeros. Logged-in users get their profile from the session, and nothing more happens if it is
     * null.
     */
    public void refreshUserView() {
        if (ApiApplication.APP_CHECK_CACHE) {
            showCheckCacheLayout();
        } else {
            coinIntegralLayout.setVisibility(View.VISIBLE);
            ticketLayout.setVisibility(View.GONE);
            jiFenLayout.setVisibility(View.VISIBLE);
            msgRootLayout.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.VISIBLE);
        }
        if (!UserSession.getInstance().isLogin()) {
            //没有登录
            userLogo.setImageResource(R.drawable.ic_person_v2);
            nicknameText.setText(R.string.register_login);
            phoneText.setText(R.string.login_enjoy_services);
            msgNoticeLayout.setVisibility(View.GONE);
            coinText.setText("0.00");
            integralText.setText("0.00");
            followNumText.setText("0");
            orderNumText.setText("0");
            ticketText.setText("0张");
            msgNoticeIcon.setVisibility(View.GONE);
            headAuditText.setVisibility(View.GONE);
            return;
        }
        // getLevel_info() must be non-null here, since its points are read without a check.
        UserInfonEntity entity = UserSession.getInstance().getUserInfo();
        if (entity == null) {
            return;
        }
        String nickname = entity.getNickname();
        String mobile = entity.getMobile();
        long points = entity.getLevel_info().getPoints();
        nicknameText.setText(nickname);
        phoneText.setText(mobile);
        String avatar = entity.getAvatar();
        // While an avatar is under audit (flag 1), the audit avatar is shown along with the audit
        // label; otherwise the normal avatar is shown.
        if (entity.getIs_avatar_audit() == 1) {
            avatar = entity.getAudit_avatar();
            headAuditText.setVisibility(View.VISIBLE);
        } else {
            headAuditText.setVisibility(View.GONE);
        }
        // Using the same person icon as placeholder, error and fallback means a null or failing
        // avatar URL still shows a picture.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_person_v2)
                .error(R.drawable.ic_person_v2)
                .fallback(R.drawable.ic_person_v2);
        Glide
                .with(getActivity())
                .load(avatar)
                .apply(requestOptions)
                .into(userLogo);
        //看等级
        if (TextUtils.isEmpty(UserSession.getInstance().getMemberLevelsJson())) {
            navPresenter.getMemberLevels();
            return;
        }
        String levelStr = UserSession.getInstance().getMemberLevelsJson();
        if (levelStr != null) {
            Log.e("TAG", "setViewData: " + levelStr);
            Gson gson = new Gson();
            // The TypeToken keeps the generic ArrayList<MemberLevelEntity> type, so Gson builds
            // typed entries instead of plain maps.
            Type type = new TypeToken<ArrayList<MemberLevelEntity>>() {
            }.getType();
            List<MemberLevelEntity> list = gson.fromJson(levelStr, type);
            for (MemberLevelEntity memberLevelEntity :
                    list) {
                if (points >= memberLevelEntity.getMin_points()) {
                    memberLevelEntity.getMax_points();
                }
            }
        }
    }

    @Override
    public void orderTotal(String total) {
        orderNumText.setText("" + total);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMemberLever(MemberLever memberLever) {
    }
}
