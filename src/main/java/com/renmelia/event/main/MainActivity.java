/*
 * Hosts the app's main screen. onCreate adds MainTabFragment on a fresh start, or restarts
 * SplashActivity in a cleared task when state is being restored. It then creates the two
 * presenters, saves the app config, loads messages for a logged-in user, checks the app status and
 * may show the privacy dialog. initViews also compares the local version code with a remote
 * version file. Back presses leave fullscreen video, pop the fragment back stack, or exit on a
 * second press within two seconds. EventBus subscriptions finish the login screens after login and
 * open message pages in X5PopActivity. The location recorded when a message page opens is checked
 * on the next back-stack pop.
 */
package com.renmelia.event.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.MsgEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.entity.VersionEntity;
import com.renmelia.api_lib.network.entity.eventBus.MemberLever;
import com.renmelia.api_lib.network.entity.eventBus.MessageFragmentEvent;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.api_lib.network.entity.eventBus.VodEvent;
import com.renmelia.api_lib.network.interfaces.ApiCallBack;
import com.renmelia.api_lib.network.utils.DeviceUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.MessageContract;
import com.renmelia.event.contract.NavigationContract2;
import com.renmelia.event.dialog.PrivacyDialog;
import com.renmelia.event.fragment.UnreadMsgDialogFragment;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.event.video.item.AliyunPlayerHelper;
import com.renmelia.event.login.LoginStackCleaner;
import com.renmelia.event.presenter.MsgListPresenter;
import com.renmelia.event.presenter.SettingsPresenter;
import com.renmelia.event.service.UpdateChecker;
import com.renmelia.event.ui.activity.SplashActivity;
import com.renmelia.eventsmain.R;

import app.api.ApiClient;
import app.api.UserSession;
import app.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppBaseActivity implements NavigationContract2.NavigationView, MessageContract.View {
    private SettingsPresenter homePresenter;
    private MsgListPresenter updateChecker;
    /**
     * Holds the location of the last page opened from a message click; dispatchKeyEvent reads it
     * on the next back-stack pop and then resets it to empty.
     */
    private String lastLocation = "";
    private long lastBackTime = 0;//上次点击时间
    private long currentBackTime = 0;//本次点击时间

    private void checkAppVersion() {
        // The appended seconds-since-epoch value changes the request URL every second.
        ApiClient.createWithoutView().checkVersion(
                ConstantsApi.URL_UP_VERSION +
                        ConstantsApi.URL_UP_VERSION_SUBTILE +
                        "version.json?time=" + System.currentTimeMillis() / 1000
                , new ApiCallBack() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogUtils.logError("onResponse : " + t.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200 && response.body() != null) {
                    // The body must be a non-empty list whose first element is a VersionEntity; an
                    // empty list throws here.
                    VersionEntity versionBean = (VersionEntity) ((List) response.body()).get(0);
                    Log.e(tag, "onResponse: versionBean:" + versionBean);
                    // Both codes are parsed as integers, so a non-numeric value throws. For
                    // example, local "12" against remote "13" shows the update dialog, while equal
                    // codes show nothing.
                    if (Integer.parseInt(DeviceUtils.getVersionCode(MainActivity.this))
                            < Integer.parseInt(versionBean.getVersion_code())
                    ) {
                        UpdateChecker sureOrNo = new UpdateChecker(MainActivity.this);
                        sureOrNo.showUpdateDialog(versionBean);
                    }
                }

            }
        });
    }

    /**
     * 展示用户政策协议
     */
    public void showAgreementDialog() {
        // The flag defaults to true when absent, and this method never writes it. The dialog
        // therefore appears on every call until "first_open" is stored as false.
        Object isfirst =
                SpUtil.getSpInstance(this).getData("first_open", true);
        if ((boolean) isfirst) {
            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.show(getSupportFragmentManager(), "agreeDialog");
        }
    }

    @Override
    public void showBanners(List<AdvertEntity> homeBanner, int offset) {

    }

    @Override
    public void showNavigation(List<NavigationListBean> navigationBean) {

    }

    @Override
    public void showCurrentTab(int currentTab) {

    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showMessage(MsgEntity msgEntity) {
        // The list always holds exactly this one message, so only APP_CHECK_CACHE decides whether
        // the dialog appears.
        List<MsgEntity> unreads = new ArrayList<>();
        unreads.add(msgEntity);
        if (unreads.size() > 0 && !ApiApplication.APP_CHECK_CACHE) {
            UnreadMsgDialogFragment unreadMsg = new UnreadMsgDialogFragment();
            Bundle args = new Bundle();
            // ArrayList is Serializable, so the cast holds for the list built above.
            args.putSerializable("msgList", (Serializable) unreads);
            unreadMsg.setArguments(args);
            unreadMsg.show(getSupportFragmentManager(), "unreadMsg");
        }
    }

    @Override
    public void showMessageList(List<MsgEntity> list) {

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
     * 处理Fragment的BackStack返回逻辑
     * 1. 视频全屏时，退出全屏
     * 2. Fragment BackStack不为空，出栈
     * 3. Fragment BackStack为空，按两次返回键退出App
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                // 视频全屏时，退出全屏
                if (AliyunPlayerHelper.getInstance().hasListener()) {
                    EventBus.getDefault().post(new VodEvent(VodEvent.EVod.EXIT_FULL));
                    return false;
                }
                // 处理Fragment BackStack返回逻辑
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    // Example: lastBackTime starts at 0, so the first press shows the toast and
                    // stores its time. A second press 1500 ms later finishes the activity after
                    // storing -1 as the app status.
                    currentBackTime = System.currentTimeMillis();
                    if (currentBackTime - lastBackTime > 2000) {
                        T.ToastShowContent("再按一次返回键退出");
                        lastBackTime = currentBackTime;
                    } else {
                        SpUtil.getSpInstance(this).
                                putData(Constants.JINLIBET_APP_STATUE, -1);
                        this.finish();
                    }
                    return true;
                } else {
                    // After popping, the down event still falls through to super.dispatchKeyEvent
                    // at the end of the method.
                    getSupportFragmentManager().popBackStack();
                    // Clearing lastLocation afterwards means only the first pop after a settings
                    // page is opened posts event 4.
                    if (lastLocation.contains("user/usersetting")) {
                        EventBus.getDefault().post(new MessageUserEvent(4));
                    }
                    lastLocation = "";
                }
            }
            if (action == KeyEvent.ACTION_UP) {
                // Every back key-up is consumed, so super never receives the up half of a back
                // press.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initViews() {
        hideActionbar();
        // Runs the remote version check each time the views are initialised.
        checkAppVersion();
    }

    @Override
    public void showMemberLevels() {
        Log.e(tag, "onMemberLeverlComplete: ==");
        // Broadcasts completion as a MemberLever event with the value 200.
        EventBus.getDefault().post(new MemberLever(200));
    }

    @Subscribe
    public void login(MessageUserEvent event) {
        if (event.event == MessageUserEvent.LOGING) {
            // Once login is reported, the login-flow activities are finished so they are no longer
            // in the task.
            LoginStackCleaner.finishLoginActivities();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // On restore, MainTabFragment is not re-added here. NEW_TASK with CLEAR_TASK finishes the
        // existing task and opens SplashActivity, yet the rest of onCreate below still runs.
        if (savedInstanceState == null) {
            getSupportFragmentManager().
                    beginTransaction().
                    add(R.id.frame, new MainTabFragment(), MainActivity.class.getName()).
                    commitAllowingStateLoss();
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            // 清空任务栈后重新打开SplashActivity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // The presenters are built before onResume, which uses homePresenter to fetch member
        // levels.
        homePresenter = new SettingsPresenter(this);
        updateChecker = new MsgListPresenter(this);
        homePresenter.saveAppConfig();
        if (UserSession.getInstance().isLogin()) {
            // Messages are loaded only for a logged-in user; a result reaches showMessage.
            updateChecker.loadMessages();
        }
        homePresenter.checkAppStatus();
        showAgreementDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Member levels are fetched on every resume until a non-empty levels JSON is stored in the
        // session.
        if (UserSession.getInstance().isLogin() &&
                (TextUtils.isEmpty(UserSession.getInstance().getMemberLevelsJson()))
        ) {
            homePresenter.getMemberLevels();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids an exception if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (homePresenter != null) {
            homePresenter.destroy();
        }
    }
    /**
     * 消息点击跳转
     */
    @Subscribe
    public void onEventMainThread(MessageFragmentEvent msgData) {
        // Only event type 3 opens a page; other MessageFragmentEvent values are ignored here.
        if (msgData.event == 3) {
            // 记录跳转前地址，供退出返回时判断
            try {
                JSONObject jsonObj = new JSONObject(msgData.data);
                lastLocation = jsonObj.getString("location");
            } catch (JSONException e) {
                // On a parse failure, lastLocation keeps its previous value, but the page still
                // opens with the raw data.
                e.printStackTrace();
            }

            Intent intent = new Intent(this, X5PopActivity.class);
            intent.putExtra("json", msgData.data);
            startActivity(intent);
        }
    }
}
