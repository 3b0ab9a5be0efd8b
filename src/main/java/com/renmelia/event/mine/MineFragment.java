/*
 * Runs the user's personal page: a header with avatar, nickname, phone, level and coin and
 * integral balances, an unread-message strip, quick and service navigation grids, and two advert
 * banners. MainPresenter sends results back through the HomeContract and NavigationContract
 * callbacks, and SettingsPresenter sends back showMemberLevels. Navigation loads in two steps,
 * driven by the navigationCode field: a quick code is chosen from the stored app status, and its
 * response switches the code to the matching personal code and requests again. The
 * ApiApplication.APP_CHECK_CACHE flag switches to a reduced page with banners hidden. The points
 * and lastMsgId fields carry values between callbacks and the close click.
 */
package com.renmelia.event.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.MemberLevelEntity;
import com.renmelia.api_lib.network.entity.MessageListEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.renmelia.api_lib.network.utils.DeviceUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.banner.BannerPagerConfig;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.HomeContract;
import com.renmelia.event.contract.NavigationContract;
import com.renmelia.event.info.UserInfoActivity;
import com.renmelia.event.presenter.MainPresenter;
import com.renmelia.event.presenter.SettingsPresenter;
import com.renmelia.event.ui.activity.MsgCenterActivity;
import com.renmelia.event.ui.activity.MyAccountActivity;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import app.api.UserSession;
import com.lib.ui.util.DisplayUtils;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends AppBaseFragment implements View.OnClickListener, HomeContract.View,
        NavigationContract.NavigationView {
    private ImageView redPackImage;
    private ImageView settingIcon;
    private LinearLayout accountLayout;
    private LinearLayout coinIntegralLayout;
    private TextView msgText;
    private LinearLayout msgLayout;
    private LinearLayout ticketNumLayout;
    private TextView ticketNumText;
    private RecyclerView serviceRecycler;
    private RecyclerView quickRecycler;
    private BannerPager topBanner;
    private BannerPager bottomBanner;
    private MainPresenter presenter;
    /**
     * Set by showUserInfo and read by showMemberLevels. It stays 0 until user info has arrived, so
     * an earlier level lookup matches whichever level range contains 0.
     */
    private long points;
    private SettingsPresenter memberLevelPresenter;
    private UserServiceQuickAdapter quickAdapter;
    private UserServiceAdapter serviceAdapter;
    /**
     * Id of the newest unread message seen by showMessages, and null until then. The close click
     * stores it under "msg_last_id" so that showMessages keeps the strip hidden for that same
     * message later.
     */
    private String lastMsgId;
    /**
     * Only written, in showAdverts, from the first entry of a non-empty top-banner advert list.
     */
    private AdvertEntity newcomerAdvert;
    /**
     * A fresh copy of the top-banner list, rebuilt each time showAdverts receives a non-empty list
     * for that code.
     */
    private List<AdvertEntity> newcomerAdverts;

    private ImageView avatarImage;
    private TextView avatarAuditText;
    private LinearLayout userLayout;
    private TextView nicknameText;
    private TextView nicknameAuditText;
    private LinearLayout nicknameLayout;
    private TextView phoneText;
    private RelativeLayout loginView;
    private ImageView msgButton;
    private ImageView msgNoticeImage;
    private View userContainer;
    private TextView levelText;
    private TextView coinNameText;
    private TextView coinText;
    private View goldLayout;
    private View levelLayout;
    private TextView integralNameText;
    private TextView integralText;
    private View integralLayout;
    /**
     * Selects the branch in showNavigation. The initial "abs" matches no branch, so a navigation
     * response is dropped until showStatus or setNavigationByStatus sets a quick code. A stored
     * status other than 101 or 102 keeps the current value, and getNavigation is still called with
     * it.
     */
    private String navigationCode = "abs";

    /**
     * Requires a non-empty list, because both the height and the rotation time come from entry 0.
     * The height is halved and then treated as dp, so an advert height of 300 gives 150dp, which
     * is 300px at density 2. It also reveals the coin and integral row.
     */
    private void showBanner(List<AdvertEntity> advertEntities, BannerPager bannerPager) {
        bannerPager.setVisibility(View.VISIBLE);
        coinIntegralLayout.setVisibility(View.VISIBLE);
        // The cast assumes the banner's parent is a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerPager.getLayoutParams();
        params.height = DensityUtil.dp2px(getContext(), advertEntities.get(0).getHeight() / 2);

        bannerPager.setLayoutParams(params);
        // The first advert's rotation time is the autoplay interval for the whole banner.
        int time = advertEntities.get(0).getRotation_time();

        BannerPagerConfig.Builder indicatorViewParams;
        // With exactly one page, looping and the indicator are off. Two or more pages get a
        // looping pager with a coloured indicator.
        if (advertEntities.size() == 1) {
            indicatorViewParams = new BannerPagerConfig.Builder(getContext())
                    .setLoopEnabled(false)
                    .setIndicatorVisibility(View.GONE);
        } else {
            indicatorViewParams = new BannerPagerConfig.Builder(getContext())
                    .setLoopEnabled(true)
                    .setIndicatorVisibility(View.VISIBLE)
                    .setIndicatorSize(13)
                    .setIndicatorSpacing(8)
                    .setIndicatorMargin(12)
                    .setIndicatorAlign(10)
                    .setIndicatorColor(ContextCompat.getColor(getContext(), R.color.white_80),
                            ContextCompat.getColor(getContext(), R.color.color_80ff6600))
                    .setAutoPlayInterval(time);
        }

        bannerPager.setPagerConfig(indicatorViewParams.build());

        bannerPager.setPages(advertEntities, new com.joker.pager.holder.ViewHolderCreator<AdvertHolder>() {
            @Override
            public AdvertHolder createViewHolder() {
                // Each page is inflated without a parent and then bound by AdvertHolder.
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.top_image_item_user, null);
                return new AdvertHolder(rootView);
            }
        });
        // A single advert is shown without auto-turning
        if (advertEntities.size() != 1) {
            // An interval under 1000 stops turning: 500 stops the banner, while 3000 starts it.
            if (time >= 1000) {
                bannerPager.startTurning();
            } else {
                bannerPager.stopTurning();
            }
        }
    }

    @Override
    public void showCurrentTab(int currentTab) {
    }

    @Override
    public void showMessages(MessageListEntity messageListEntity) {
        // With no unread messages nothing is changed, so the strip and notice dot keep whatever
        // visibility they had.
        if (messageListEntity.getUnread() > 0) {
            msgNoticeImage.setVisibility(View.VISIBLE);
            msgLayout.setVisibility(View.VISIBLE);
            // Row 0 is taken as the newest message, so an unread count above zero is assumed to
            // come with at least one row.
            lastMsgId = messageListEntity.getRows().get(0).get_id();
            msgText.setText(messageListEntity.getRows().get(0).getTitle());
            String msgId = SpUtil.getSpInstance(getActivity()).getString("msg_last_id", "");
            // If the user already closed this message, the strip is hidden again. Example: stored
            // "a1" and newest "a1" hides it; newest "b2" shows it.
            if (!TextUtils.isEmpty(msgId) && lastMsgId.equals(msgId)) {
                msgLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run before any callback touches the view fields; initView calls it right after creating
     * the presenters. Every listener set here is this fragment, and onClick then dispatches on the
     * view id.
     */
    private void bindViews(View rootView) {
        avatarImage = rootView.findViewById(R.id.userLogo);
        avatarAuditText = rootView.findViewById(R.id.tvHeadAudit);
        userLayout = rootView.findViewById(R.id.clUser);
        nicknameText = rootView.findViewById(R.id.textNickname);
        nicknameAuditText = rootView.findViewById(R.id.tvNickNameAudit);
        nicknameLayout = rootView.findViewById(R.id.llNickname);
        phoneText = rootView.findViewById(R.id.textPhone);
        loginView = rootView.findViewById(R.id.viewUserLogin);
        msgButton = rootView.findViewById(R.id.viewMsg);
        msgNoticeImage = rootView.findViewById(R.id.viewMsgNotice);
        userContainer = rootView.findViewById(R.id.llUser);
        levelText = rootView.findViewById(R.id.tvLevel);
        coinNameText = rootView.findViewById(R.id.tvCoinName);
        coinText = rootView.findViewById(R.id.tvCoin);
        goldLayout = rootView.findViewById(R.id.llGold);
        integralNameText = rootView.findViewById(R.id.tvIntegralName);
        integralText = rootView.findViewById(R.id.tvIntegral);
        integralLayout = rootView.findViewById(R.id.llIntegral);
        accountLayout = rootView.findViewById(R.id.llAccount);
        coinIntegralLayout = rootView.findViewById(R.id.llCoinIntegral);
        settingIcon = rootView.findViewById(R.id.ivSetting);
        msgText = rootView.findViewById(R.id.tvMsg);
        msgLayout = rootView.findViewById(R.id.llMsg);
        serviceRecycler = rootView.findViewById(R.id.recyclerView);
        quickRecycler = rootView.findViewById(R.id.recyclerViewQuick);
        levelLayout = rootView.findViewById(R.id.llLevel);
        redPackImage = rootView.findViewById(R.id.ivRedPack);
        ticketNumLayout = rootView.findViewById(R.id.llTicketNum);
        ticketNumText = rootView.findViewById(R.id.tvTicketNum);
        topBanner = rootView.findViewById(R.id.bannerPager);
        bottomBanner = rootView.findViewById(R.id.bannerPager2);

        loginView.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        userContainer.setOnClickListener(this);
        msgButton.setOnClickListener(this);
        goldLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        redPackImage.setOnClickListener(this);
        ticketNumLayout.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        rootView.findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void showUserInfo(UserInfonEntity userInfonEntity) {

        // Runs first, so the coin and integral labels come from the session before the user fields
        // are filled in.
        updateHeaderInfo();
        String nickName = userInfonEntity.getNickname();
        String phoneNum = userInfonEntity.getMobile();
        // Points are kept so showMemberLevels can map them to a member level name.
        points = userInfonEntity.getLevel_info().getPoints();


        nicknameText.setText(nickName);
        phoneText.setText(phoneNum);

        String userAvatar = userInfonEntity.getAvatar();
        // While an avatar is under audit (flag 1), the audit image and the audit label are shown
        // in place of the current avatar.
        userAvatar = (userInfonEntity.getIs_avatar_audit() == 1) ? userInfonEntity.getAudit_avatar() : userInfonEntity.getAvatar();
        avatarAuditText.setVisibility(userInfonEntity.getIs_avatar_audit() == 1 ? View.VISIBLE : View.GONE);
        // An empty URL shows the default head drawable instead of starting a load.
        if (userAvatar.equals("")) {
            avatarImage.setImageResource(R.drawable.user_head);
        } else {
            ImageLoader.getInstance().loadImage2(getContext(), userAvatar, avatarImage, R.drawable.user_head);
        }
        // The status request is chained after user info, using the channel name, app version and
        // session token.
        presenter.getStatus(ApiApplication.channelname, DeviceUtils.getVersionName(getContext()), UserSession.getInstance().getToken());
    }

    @Override
    public void showNavigation(List<NavigationListBean> navigationListEntities) {
        // The quick navigation is loaded first, then the matching personal navigation
        if (navigationCode.equals("awt.nav.personal.quick") || navigationCode.equals("awt.nav.personal.quick.general")) {
            // Only the rows of the first list entry are used.
            List<NavigationListBean.RowsBean> quickNavListEntities = navigationListEntities.get(0).getRows();
            quickAdapter.setNewData(quickNavListEntities);
            GridLayoutManager gridLayoutManager;
            // Column count from the item count: 4 items (4%4==0) or 7 (7%3==1) give 4 columns; 5
            // or 6 give 3. An empty list (0%4==0) also gives 4.
            if ((quickNavListEntities.size() % 3 == 1) || (quickNavListEntities.size() % 4 == 0)) {
                gridLayoutManager = new GridLayoutManager(getContext(), 4);
            } else {
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
            }
            quickRecycler.setLayoutManager(gridLayoutManager);
            quickAdapter.notifyDataSetChanged();

            // The code is switched to the matching personal code before the next request, so its
            // response takes the service-grid branch below.
            if (navigationCode.equals("awt.nav.personal.quick")) {
                navigationCode = "awt.nav.personal";
            }

            if (navigationCode.equals("awt.nav.personal.quick.general")) {
                navigationCode = "awt.nav.personal.general";
            }
            presenter.getNavigation(navigationCode, UserSession.getInstance().getToken());
            coinIntegralLayout.setVisibility(View.VISIBLE);
        } else if (navigationCode.equals("awt.nav.personal") || navigationCode.equals("awt.nav.personal.general")) {
            serviceAdapter.setNewData(navigationListEntities.get(0).getRows());
            serviceRecycler.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showBanners(List<AdvertEntity> advertEntities, int pos) {

    }

    @Override
    public void showAdverts(List<AdvertEntity> advertEntities, String code) {

        // The code passed back with the list tells which banner it is for: the newcomers code
        // feeds the top banner and every other code feeds the bottom one.
        if (code.equals(Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP)) {

            // An empty top list leaves the top banner as it was, while an empty bottom list hides
            // the bottom banner.
            if (advertEntities != null && advertEntities.size() > 0) {

                newcomerAdverts = new ArrayList<>();
                newcomerAdverts.addAll(advertEntities);
                newcomerAdvert = advertEntities.get(0);

                showBanner(newcomerAdverts, topBanner);
            }
        } else {

            if (advertEntities == null || advertEntities.size() == 0) {
                bottomBanner.setVisibility(View.GONE);
            } else {

                showBanner(advertEntities, bottomBanner);

                // Outline clipping needs API 21, so older devices show the bottom banner with
                // square corners. On newer ones the outline is rebuilt from the view's size, with
                // an 8dp corner radius.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    bottomBanner.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                                    DensityUtil.dp2px(getContext(), 8));
                        }
                    });

                    bottomBanner.setClipToOutline(true);
                }
            }
        }
    }

    @Override
    public void showBalances() {
        // Values come from UserSession, not from the callback, so the session must be updated
        // before this is called.
        coinText.setText(UserSession.getInstance().getCoinBalance());
        integralText.setText(UserSession.getInstance().getIntegralBalance());
    }

    @Override
    public void showStatus(int is_review) {

        // The stored app status 102 selects the general quick navigation, 101 the regular one
        {

            // Status 102 picks the general quick code and 101 the regular one. Any other stored
            // value keeps the current code, even though the request below still goes out.
            if (102 == SpUtil.getSpInstance(getActivity()).getInteger(Constants.JINLIBET_APP_STATUE)) {
                navigationCode = "awt.nav.personal.quick.general";
            } else if (101 == SpUtil.getSpInstance(getActivity()).getInteger(Constants.JINLIBET_APP_STATUE)) {
                navigationCode = "awt.nav.personal.quick";
            }
            presenter.getNavigation(navigationCode, UserSession.getInstance().getToken());

            // The advert list for each banner code is requested again here, so the lists may
            // arrive several times per resume. Each arrival simply rebuilds that banner.
            presenter.getAdvertList(Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP, Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP);
            presenter.getAdvertList(Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP_2, Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP_2);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_v3;
    }

    @Override
    public Activity getBaseActivity() {
        return this.getActivity();
    }

    @Override
    public Context getViewContext() {
        return this.getContext();
    }

    private void refreshBanner() {

        // In check-cache mode both banners are hidden instead of being requested.
        if (!ApiApplication.APP_CHECK_CACHE) {

            presenter.getAdvertList(Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP, Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP);
            presenter.getAdvertList(Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP_2, Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP_2);
        } else {
            topBanner.setVisibility(View.GONE);
            bottomBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Coin and integral names are always refreshed from the session. Other fields are touched only
     * when logged out.
     */
    private void updateHeaderInfo() {

        String coinName = UserSession.getInstance().getCoinName();
        String integralName = UserSession.getInstance().getIntegralName();

        coinNameText.setText(coinName);
        integralNameText.setText(integralName);

        // Logged-out users see placeholder texts and zero balances. Logged-in users keep whatever
        // showUserInfo and showBalances last set.
        if (!UserSession.getInstance().isLogin()) {

            avatarImage.setImageResource(R.drawable.user_head);
            nicknameText.setText(R.string.register_login);
            phoneText.setText(R.string.login_enjoy_services);
            msgLayout.setVisibility(View.GONE);
            levelText.setText("-");
            coinText.setText("0.00");
            integralText.setText("0.00");
            avatarAuditText.setVisibility(View.GONE);
        }
    }


    /**
     * Called only from onResume outside check-cache mode. Logged-in users get data, refresh and
     * page requests; logged-out users get navigation chosen from the stored status and a
     * placeholder header.
     */
    private void refreshData() {

        refreshBanner();

        {
            if (UserSession.getInstance().isLogin()) {

                presenter.loadData();
                presenter.refresh();
                if (!ApiApplication.APP_CHECK_CACHE) {
                    // The page request is skipped in check-cache mode.
                    presenter.loadPage(-1, 1);
                }
            } else {
                int currTab = SpUtil.getSpInstance(getActivity()).getInteger(Constants.JINLIBET_APP_STATUE);
                setNavigationByStatus(currTab);
                updateHeaderInfo();
            }
        }
    }

    /**
     * Uses the same mapping as showStatus: 102 gives the general quick code and 101 the regular
     * quick code. Any other value, such as 0, keeps the current code; on a first run that is
     * "abs", whose response showNavigation ignores.
     */
    private void setNavigationByStatus(int currTab) {

        if (102 == currTab) {
            navigationCode = "awt.nav.personal.quick.general";
        } else if (101 == currTab) {
            navigationCode = "awt.nav.personal.quick";
        }
        presenter.getNavigation(navigationCode, UserSession.getInstance().getToken());
    }

    @Override
    protected void initView() {
        // Both presenters take this fragment as their view, so callbacks come back into the
        // methods above. The presenters are created before any request is made.
        presenter = new MainPresenter(this);
        memberLevelPresenter = new SettingsPresenter(this);

        bindViews(rootView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View scrollView = rootView.findViewById(R.id.scrollView);
            // On API 23 and up, the scroll content is pushed down by the status bar height.
            scrollView.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0, 0);

        }

        // Both adapters start with no data. The quick grid gets its layout manager only in
        // showNavigation, once the item count is known.
        quickAdapter = new UserServiceQuickAdapter(null);
        quickRecycler.setAdapter(quickAdapter);

        serviceAdapter = new UserServiceAdapter(null);
        // Fixed 4 columns with vertical scrolling disabled, so the service grid does not scroll by
        // itself.
        GridLayoutManager gridlayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        serviceRecycler.setLayoutManager(gridlayoutManager);
        serviceRecycler.setAdapter(serviceAdapter);
    }

    @Override
    public void onClick(View v) {

        // Analytics label for this tap. It stays empty for branches that send no event here, and
        // the method then returns early.
        String msg = "";
        int id = v.getId();
        if (id == R.id.ivSetting || id == R.id.viewUserLogin || id == R.id.clUser) {
            // In every branch, a true result from LoginChecker.ensureLogin stops the action.
            if (!LoginChecker.ensureLogin(getContext())) {
                openActivity(UserInfoActivity.class);
                msg = "个人中心";
            }
        } else if (id == R.id.ivClose) {
            // Hides the strip and remembers the message id, so showMessages hides the strip again
            // for that message.
            msgLayout.setVisibility(View.GONE);
            SpUtil.getSpInstance(getActivity()).putData("msg_last_id", lastMsgId);
        } else if (id == R.id.viewMsg) {

            // Sends its own analytics event and leaves msg empty, so the shared event at the end
            // is not sent as well.
            if (!LoginChecker.ensureLogin(getContext())) {
                Map<String, Object> stringMap = new HashMap<>();
                stringMap.put("tab", "消息列表");
                MobclickAgent.onEventObject(getContext(), "num_mine_portrait", stringMap);
                openActivity(MsgCenterActivity.class);
            }
        } else if (id == R.id.llGold) {

            if (LoginChecker.ensureLogin(getContext())) {
                return;
            }
            openActivity(MyAccountActivity.class);
            msg = "账单" + UserSession.getInstance().getCoinName();
        } else if (id == R.id.llIntegral) {
            if (LoginChecker.ensureLogin(getContext())) {
                return;
            }

            // Opens the account screen with argument 1 for integral; the coin branch uses the
            // default call.
            openActivity(MyAccountActivity.class, 1);
            msg = "账单" + UserSession.getInstance().getIntegralName();
        }

        if (msg.equals("")) {
            return;
        }

        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("tab", msg);
        MobclickAgent.onEventObject(getContext(), "num_mine_portrait", stringMap);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed first, so a user who logged out elsewhere sees placeholders at
        // once.
        updateHeaderInfo();
        // Check-cache mode hides messages, integral and banners, shows the ticket row and requests
        // the "awt.nav.personal.cut" navigation instead of running the normal refresh.
        if (ApiApplication.APP_CHECK_CACHE) {


            integralLayout.setVisibility(View.GONE);
            msgLayout.setVisibility(View.GONE);
            msgNoticeImage.setVisibility(View.GONE);

            topBanner.setVisibility(View.GONE);
            bottomBanner.setVisibility(View.GONE);
            rootView.findViewById(R.id.view2).setVisibility(View.GONE);
            rootView.findViewById(R.id.view3).setVisibility(View.VISIBLE);
            ticketNumLayout.setVisibility(View.VISIBLE);
            presenter.getNavigation("awt.nav.personal.cut", UserSession.getInstance().getToken());
        } else {
            refreshData();
        }

        // Both advert lists are requested on every resume, in either mode.
        presenter.getAdvertList(Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP, Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP);
        presenter.getAdvertList(Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP_2, Constants.AWT_ADVERTS_NEWCOMERS_REDENVELOP_2);

        {

            // These login-dependent requests also run inside refreshData, so outside check-cache
            // mode they are sent twice per resume.
            if (UserSession.getInstance().isLogin()) {

                presenter.loadData();
                presenter.refresh();
                // The member levels are fetched only on resume; showMemberLevels reads them back from
                // the session to name the current level.
                memberLevelPresenter.getMemberLevels();
                if (!ApiApplication.APP_CHECK_CACHE) {
                    presenter.loadPage(-1, 1);
                }
            } else {
                // Logged-out users get navigation picked from the stored app status, with an empty
                // token from the session if none is set.
                int currTab = SpUtil.getSpInstance(getActivity()).getInteger(Constants.JINLIBET_APP_STATUE);
                setNavigationByStatus(currTab);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void showMemberLevels() {
        // A null JSON leaves the level text as it is: "-" when logged out, or the last level set
        // otherwise.
        String levels = UserSession.getInstance().getMemberLevelsJson();
        if (levels != null) {
            ArrayList<MemberLevelEntity> list = new Gson().fromJson(levels, new TypeToken<ArrayList<MemberLevelEntity>>() {
            }.getType());
            // Bounds are inclusive and the loop does not stop, so the last matching level wins.
            // Example: ranges 0–99 and 100–499 with 150 points select the second.
            for (MemberLevelEntity item : list) {
                if (points >= item.getMin_points() && points <= item.getMax_points()) {
                    levelText.setText(item.getName());
                }
            }
        }
    }

    /**
     * Binds one advert page of a banner to its image view.
     */
    private class AdvertHolder extends com.joker.pager.holder.ViewHolder<AdvertEntity> {

        private ImageView bannerImage;

        private AdvertHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.imgView);
        }

        @Override
        public void onBindView(View rootView, AdvertEntity item, int position) {
            // Skips the load when the fragment has no context, as happens after it is detached.
            // Glide is given the application instance, so the request is tied to the application
            // rather than to the fragment.
            if (MineFragment.this.getContext() != null) {

                Glide.with(CommonApplication.getInstance()).load(item.getImage_url()).into(bannerImage);
            }

        }
    }

}
