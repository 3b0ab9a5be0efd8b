/*
 * Feeds the home screen with the user profile, a page of latest messages, fund balances, adverts,
 * navigation entries and the app status. Each method makes one ApiClient call and acts only when
 * onSuccess sees code 200; errors are ignored. Results are stored in SpUtil, passed to
 * HomeContract.View, or both. The app status also sets the global ApiApplication.APP_CHECK_CACHE
 * flag. onResult and getStatus handle the status the same way, and only getStatus notifies the
 * view.
 */
package com.renmelia.event.presenter;

import android.content.Context;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.AppStatusEntity;
import com.renmelia.api_lib.network.entity.FundInfoBean;
import com.renmelia.api_lib.network.entity.MessageListEntity;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.contract.HomeContract;
import com.renmelia.event.contract.TripleStringCallback;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class MainPresenter implements HomeContract.Presenter, TripleStringCallback {

    private HomeContract.View view;
    private final Context context;
    private final ApiClient api;

    /**
     * view.getViewContext() is called in the constructor, so the view must already have a context
     * when the presenter is built.
     */
    public MainPresenter(HomeContract.View view) {
        this.view = view;
        context = view.getViewContext();
        // The client is built without a view, unlike the other presenters, which pass theirs to
        // ApiClient.create.
        api = ApiClient.createWithoutView();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData() {
        // The profile is stored in SpUtil before showUserInfo runs, so it is saved even before the
        // view draws it.
        api.getProfile(SpUtil.getSpInstance(view.getBaseActivity()).getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    UserInfonEntity userInfonEntity = (UserInfonEntity) response.data;
                    SpUtil.getSpInstance(view.getBaseActivity()).setUserInfoEntity(userInfonEntity);
                    view.showUserInfo(userInfonEntity);
                    return ;
                }
            }
        });
    }

    /**
     * Offset and limit are passed through unchanged, with the UserSession token.
     */
    @Override
    public void loadPage(int offset, int limit) {
        api.getLatestList(UserSession.getInstance().getToken(), offset, limit, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    MessageListEntity entity = (MessageListEntity) response.data;

                    view.showMessages(entity);
                    return ;
                }
            }
        });
    }

    /**
     * Status 0 sets APP_CHECK_CACHE true and any other status sets it false. On the channel
     * "android-ex" the stored status is then replaced with Constants.APP_STATUS and the flag is
     * forced to false; for example, status 0 there leaves the flag false. No data means nothing is
     * stored.
     */
    @Override
    public void onResult(String channel, String version, String platform) {
        api.getAppStatus(channel, version, platform, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    AppStatusEntity statusEntity = (AppStatusEntity) response.data;
                    if (statusEntity != null) {
                        SpUtil.getSpInstance(view.getBaseActivity()).putData(Constants.JINLIBET_APP_STATUE
                                , statusEntity.getStatus());
                        if (statusEntity.getStatus() == 0) {
                            ApiApplication.APP_CHECK_CACHE = true;
                        } else {
                            ApiApplication.APP_CHECK_CACHE = false;
                        }

                        if (ApiApplication.channelname.equals("android-ex")) {
                            SpUtil.getSpInstance(view.getBaseActivity()).putData(Constants.JINLIBET_APP_STATUE
                                    , Constants.APP_STATUS);
                            ApiApplication.APP_CHECK_CACHE = false;
                        }
                    }
                    return ;
                }
            }
        });
    }

    /**
     * Writes the six balance and frozen values to SpUtil under fixed keys, then calls
     * showBalances, which takes no arguments.
     */
    @Override
    public void refresh() {
        api.getFundInfo(SpUtil.getSpInstance(view.getBaseActivity()).getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    FundInfoBean fundInfo = (FundInfoBean) response.data;
                    // A 200 response with no data skips both the stored balances and showBalances.
                    if(fundInfo == null) {
                        return ;
                    }
                    //资金账户信息
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("virtual_balance", fundInfo.getVirtual_balance());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("virtual_balance_frozen",fundInfo.getVirtual_frozen());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("bounty_balance", fundInfo.getBounty_balance());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("bounty_balance_frozen",fundInfo.getBounty_frozen());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("capital_balance", fundInfo.getCapital_balance());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("capital_balance_frozen", fundInfo.getCapital_frozen());
                    view.showBalances();
                    return ;
                }
            }
        });
    }

    @Override
    public void destroy() {
        api.destroy();
    }

    /**
     * The tag is not sent; it is handed back with the list to showAdverts.
     */
    @Override
    public void getAdvertList(String channel, String tag) {
        api.getAdvertList(channel, UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    List advertEntityList = (List) response.data;
                    view.showAdverts(advertEntityList, tag);
                    return ;
                }
            }
        });
    }

    @Override
    public void getNavigation(String channel, String platform) {
        api.getNavigation(channel, platform, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    List navigationList = (List) response.data;
                    view.showNavigation(navigationList);
                    return ;
                }
            }
        });
    }

    /**
     * Same status handling as onResult, except that showStatus is called, and only in the
     * "android-ex" branch with Constants.APP_STATUS.
     */
    @Override
    public void getStatus(String channel, String version, String platform) {
        api.getAppStatus(channel, version, platform, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    AppStatusEntity statusEntity = (AppStatusEntity) response.data;
                    if (statusEntity != null) {
                        SpUtil.getSpInstance(view.getBaseActivity()).putData(Constants.JINLIBET_APP_STATUE
                                , statusEntity.getStatus());
                        if (statusEntity.getStatus() == 0) {
                            ApiApplication.APP_CHECK_CACHE = true;
                        } else {
                            ApiApplication.APP_CHECK_CACHE = false;
                        }

                        if (ApiApplication.channelname.equals("android-ex")) {
                            SpUtil.getSpInstance(view.getBaseActivity()).putData(Constants.JINLIBET_APP_STATUE
                                    , Constants.APP_STATUS);
                            ApiApplication.APP_CHECK_CACHE = false;
                            view.showStatus(Constants.APP_STATUS);
                        }
                    }
                    return ;
                }
            }
        });
    }

}
