/*
 * Presenter for an event detail screen that turns view actions into ApiClient requests and routes
 * each response back to a view callback or a toast. Every request attaches a session token and
 * treats result.code 200 as success, casting result.data to the type the matching view callback
 * expects. Most onError handlers are empty, so network failures leave the view unchanged;
 * loadFundInfo and buyPlan are the exceptions. All requests go through the single model built in
 * the constructor, and destroy() hands teardown to model.destroy().
 */
package com.renmelia.event.presenter;

import app.api.ApiClient;
import app.api.UserSession;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.FundInfoBean;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.LsEventListEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.event.contract.EventListContract2;

import java.util.List;

public class EventDetailPresenter2 implements EventListContract2.EventListPresenter {
    private EventListContract2.EventListView view;
    /**
     * Created once from the view in the constructor and used by every request method until
     * destroy() calls model.destroy().
     */
    private final ApiClient model;

    public EventDetailPresenter2(EventListContract2.EventListView view) {
        this.view = view;
        model = ApiClient.create(view);

    }

    /**
     * Fetches the account's fund figures, persists them through SpUtil for the view's activity,
     * then signals the view with showEmpty().
     */
    public void loadFundInfo() {
        // The token here is read from SpUtil, unlike every other method in this class, which takes
        // it from UserSession.
        model.getFundInfo(SpUtil.getSpInstance(view.getBaseActivity()).getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                T.ToastShowContent("获取资金信息失败");
            }

            @Override
            public void onSuccess(BaseResponse result) {
                // A failed request and a non-200 code show the same fixed toast; a 200 response
                // with null data returns early, so nothing is stored and showEmpty() is not
                // called.
                if (result.code == 200) {
                    FundInfoBean fundInfoBean = (FundInfoBean) result.data;
                    if (fundInfoBean == null) return;
                    // Six values are written as balance/frozen pairs under keys such as
                    // virtual_balance and virtual_balance_frozen; any code reading them back needs
                    // these exact key strings.
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("virtual_balance", fundInfoBean.getVirtual_balance());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("virtual_balance_frozen", fundInfoBean.getVirtual_frozen());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("bounty_balance", fundInfoBean.getBounty_balance());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("bounty_balance_frozen", fundInfoBean.getBounty_frozen());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("capital_balance", fundInfoBean.getCapital_balance());
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("capital_balance_frozen", fundInfoBean.getCapital_frozen());
                    view.showEmpty();
                } else {
                    T.ToastShowContent("获取资金信息失败");
                }
            }
        });
    }

    /**
     * Shows the loading indicator before the purchase request and dismisses it in both onError and
     * onSuccess, so it never stays up after a response; the cast assumes the view's activity is a
     * CommonBaseActivity.
     */
    public void buyPlan(String planId) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        model.buyScheme(UserSession.getInstance().getToken(), planId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse result) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                // A 200 shows a fixed success toast and calls showContent(); any other code shows
                // the server's detail text instead.
                if (result.code == 200) {
                    T.ToastShowContent("方案购买成功");
                    view.showContent();
                } else {
                    T.ToastShowContent(result.detail);
                }
            }

        });
    }

    /**
     * Forwards every filter argument unchanged to getEventList and passes the raw list from a 200
     * response to showEventList; errors and other codes are ignored.
     */
    public void loadEventListing(String leagueId, String unitPrice, String unitPriceMax, String isFilter, String bets, String vipLevel, String labelId, String schedule, String auth, String schemeId, String userId, String realName, Integer type) {
        // Arguments are positional and the session token sits between userId and realName, so
        // reordering parameters here shifts filters into the wrong slots.
        model.getEventList(leagueId, unitPrice, unitPriceMax, isFilter, bets, vipLevel, labelId, schedule, auth, schemeId, userId, UserSession.getInstance().getToken(), realName, type, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    List data = (List) result.data;
                    view.showEventList(data);

                }
            }
        });


    }

    /**
     * Creates a pre-order for one scheme and content with the chosen amount and bet options;
     * buyMoney is passed through as a long without conversion.
     */
    public void submitOrder(String schemeId, String contentId, long buyMoney, int betTypeId, int comboTypeId, int cornerType, int roomId) {
        model.preOrder(UserSession.getInstance().getToken(), schemeId, contentId, buyMoney, betTypeId, comboTypeId, cornerType, roomId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    // A 200 response carries a string that is delivered through view.showError, so
                    // the view's showError implementation handles the successful case.
                    String orderUrl = (String) result.data;
                    view.showError(orderUrl);
                } else {
                    T.ToastShowContent(result.detail);
                }
            }
        });

    }

    /**
     * On success, shows a toast and calls showFollowed; failures are silent.
     */
    public void followEvent(String userId) {
        model.followExpert(UserSession.getInstance().getToken(), userId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    T.ToastShowContent("关注成功");
                    view.showFollowed();
                }
            }
        });
    }

    /**
     * Requests the info details for one roomId and delivers a single LsEventListBean to
     * showEventItem; failures are silent.
     */
    public void loadEventList(String roomId) {
        model.getInfoDetails(UserSession.getInstance().getToken(), roomId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    LsEventListBean data = (LsEventListBean) result.data;
                    view.showEventItem(data);
                }
            }
        });
    }

    /**
     * Queries the status of one order and passes the LsEventListEntity to showEventDetail.
     */
    public void loadEventDetail(String orderId) {
        model.getOrderStatus(UserSession.getInstance().getToken(), orderId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    LsEventListEntity data = (LsEventListEntity) result.data;
                    view.showEventDetail(data);
                } else {
                    // Non-200 codes go through T.ToastShow, not the ToastShowContent used
                    // elsewhere in this class.
                    T.ToastShow(result.detail);
                }

            }
        });


    }

    @Override
    public void destroy() {
        // Tears down the shared model; the view reference is left in place.
        model.destroy();
    }

    /**
     * Fetches scheme info for an order id and hands the SchemeEntity to showScheme only on a 200
     * response.
     */
    public void loadScheme(String orderId) {
        model.getSchemeInfo(UserSession.getInstance().getToken(), orderId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    SchemeEntity data = (SchemeEntity) result.data;
                    view.showScheme(data);
                }
            }
        });
    }

    /**
     * Opposite of followEvent: on success it shows a toast and calls showUnfollowed.
     */
    public void unfollowEvent(String userId) {
        model.unFollowExpert(UserSession.getInstance().getToken(), userId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    T.ToastShowContent("已取消关注");
                    view.showUnfollowed();
                }
            }
        });

    }

    /**
     * Required by the presenter contract but empty; requests start only from the explicit load,
     * buy, submit and follow methods.
     */
    @Override
    public void start() {

    }
}
