/*
 * Presenter for a navigation screen that also loads app-wide settings. saveAppConfig copies the
 * server's global parameters into shared preferences. checkAppStatus stores the app status and a
 * cache flag on ApiApplication and tells the view which tab to show. getMemberLevels keeps member
 * levels in the user session, and the other loaders fetch navigation entries and advert lists for
 * the view. All requests go through the ApiClient created from the view and act only when the
 * response code is 200.
 */
package com.renmelia.event.presenter;

import com.google.gson.Gson;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.AppStatusEntity;
import com.renmelia.api_lib.network.entity.ParametersBean;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.DeviceUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.contract.NavigationContract2;

import app.api.ApiClient;
import app.api.UserSession;
import app.util.LogUtils;

import java.util.List;

public class SettingsPresenter implements NavigationContract2.NavigationPresenter {

    private NavigationContract2.NavigationView view;

    private ApiClient api;

    public SettingsPresenter(NavigationContract2.NavigationView view) {
        this.view = view;
        api = ApiClient.create(view);
    }

    public void saveAppConfig() {
        //保存获取到的app配置信息
        api.getGlobalParam(UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                // Any other response code stores nothing, so values saved earlier stay in place.
                if (object.code == 200) {
                    // Each value is written under its own key through a fresh SpUtil lookup on the
                    // view's context. Some keys come from Constants or ConstantsApi and some are
                    // literal strings, so readers must use the same key to find a value.
                    ParametersBean data = (ParametersBean) object.data;
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_USER_REG, data.getAwtUserReg());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_USER_REG_REVIEW, data.getAwtUserRegReview());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_USER_REG_INVITE, data.getAwtUserRegInvite());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_USER_NICKNAME_REVIEW, data.getAwtUserNicknameReview());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_USER_AVATAR_REVIEW, data.getAwtUserAvatarReview());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_USER_RECHARGE_REALNAME, data.getAwtUserRechargeRealname());
                    SpUtil.getSpInstance(view.getViewContext()).putData("awt.coin.name", data.getAwtCoinName());
                    SpUtil.getSpInstance(view.getViewContext()).putData("awt.coin.ico", data.getAwtCoinIco());
                    SpUtil.getSpInstance(view.getViewContext()).putData("awt.coin.rate", data.getAwtCoinRate());
                    SpUtil.getSpInstance(view.getViewContext()).putData("awt.integral.name", data.getAwtIntegralName());
                    SpUtil.getSpInstance(view.getViewContext()).putData("awt.integral.rate", data.getAwtIntegralRate());
                    SpUtil.getSpInstance(view.getViewContext()).putData("awt.gold.loss.price", data.getAwtGoldLossPrice());
                    SpUtil.getSpInstance(view.getViewContext()).putData("awt.integral.rate", data.getAwtIntegralRate());
                    SpUtil.getSpInstance(view.getViewContext()).putData("awt.integral.name", data.getAwtIntegralName());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_GUESS_BETTING_SINGLE_MAX, data.getAwtGuessBettingSingleMax());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_GUESS_BETTING_COMB_MAX, data.getAwtGuessBettingCombMax());
                    // The MQTT connection settings are stored here as well and keep their last
                    // saved values if this call fails.
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_LIVE_MQTT_HOST, data.getAwtLiveMqttHost());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_LIVE_MQTT_PORT, data.getAwtLiveMqttPort());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_LIVE_MQTT_USERNAME, data.getAwtLiveMqttUsername());
                    SpUtil.getSpInstance(view.getViewContext()).putData(Constants.AWT_LIVE_MQTT_PASSWORD, data.getAwtLiveMqttPassword());
                    SpUtil.getSpInstance(view.getViewContext()).putData(ConstantsApi.AWT_GEETEST_APPID, data.getAwtGeetestAppid());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void loadMemberList(String newsId) {
        api.getNavigation(newsId, UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    List data = (List) object.data;
                    view.showNavigation(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure sends null, so showNavigation must handle null as well as a list.
                view.showNavigation(null);
            }
        });
    }

    /**
     * position is not sent to the server. The callback captures it and passes it back unchanged
     * with the list, so calls for different positions can be told apart.
     */
    public void loadListByPosition(String newsId, int position) {
        api.getAdvertList(newsId, UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    List data = (List) object.data;
                    view.showBanners(data, position);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void checkAppStatus() {
        // Sends the channel name, the version name read from the activity and the session token.
        api.getAppStatus(ApiApplication.channelname, DeviceUtils.getVersionName(view.getBaseActivity()), UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    AppStatusEntity data = (AppStatusEntity) object.data;
                    // A null payload with code 200 skips every step below, so neither the stored
                    // status nor the tab changes.
                    if (data != null) {
                        SpUtil.getSpInstance(view.getBaseActivity()).putData(Constants.JINLIBET_APP_STATUE, data.getStatus());
                        // The cache flag is true only for status 0, so status 0 sets it true and
                        // status 1 sets it false.
                        if (data.getStatus() == 0) {
                            ApiApplication.APP_CHECK_CACHE = true;
                        } else {
                            ApiApplication.APP_CHECK_CACHE = false;
                        }
                        LogUtils.logError("channelname:" + ApiApplication.channelname + "  object.getData().getStatus()=" + data.getStatus());
                        // android-ex 渠道忽略服务端状态，固定保存并回调 APP_STATUS
                        if (ApiApplication.channelname.equals("android-ex")) {
                            // This overwrites the status stored above and forces the flag false.
                            // On this channel a server status of 0 still ends with APP_STATUS
                            // saved, the flag false and showCurrentTab(Constants.APP_STATUS).
                            SpUtil.getSpInstance(view.getBaseActivity()).putData(Constants.JINLIBET_APP_STATUE, Constants.APP_STATUS);
                            ApiApplication.APP_CHECK_CACHE = false;
                            view.showCurrentTab(Constants.APP_STATUS);
                        } else {
                            // Other channels pass the server status straight through, so 0 gives
                            // showCurrentTab(0) with the flag left true.
                            view.showCurrentTab(data.getStatus());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (api != null) {
            api.destroy();
        }
    }

    @Override
    public void getMemberLevels() {
        // This request takes no session token, and a failure leaves the stored levels unchanged.
        api.getMemberLevels(new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    List data = (List) object.data;
                    // Member levels are kept in the session as a JSON string. showMemberLevels is called
                    // only after it has been stored.
                    UserSession.getInstance().setMemberLevels(new Gson().toJson(data));
                    view.showMemberLevels();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
