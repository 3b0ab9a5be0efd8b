/*
 * Runs a payment flow. It loads recharge or coupon options and pay channels, places a unified
 * order, launches the Alipay SDK, queries order status and converts credit through creditToFund.
 * Each network call sends the session token and, on a 200 response, casts the payload to a
 * PayEntity or a raw list for one view method. payByAlipay passes a PayEntity's getData string to
 * PayTask.payV2 on a new thread and returns the result map to the caller's Handler as a Message
 * with what set to 1. Only submitOrder and loadPayChannels show a loading indicator, and both
 * dismiss it in each callback.
 */
package com.renmelia.event.presenter;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.event.contract.PaymentContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;
import java.util.Map;

/**
 * 订单Presenter
 */
public class OrderPresenter implements PaymentContract.PaymentPresenter {

    private PaymentContract.PaymentView view;
    private final ApiClient model;

    public OrderPresenter(PaymentContract.PaymentView view) {
        this.view = view;
        model = ApiClient.create(view);
    }

    public void confirmOrder(long orderId) {
        // The order id is a long here, while loadPayInfo takes a String id.
        model.creditToFund(UserSession.getInstance().getToken(), orderId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                // Any transport failure shows the same network-error toast, whatever the exception
                // is.
                T.ToastShowContent("网络异常，请检查网络连接");
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // Only code 200 reports the exchange done; any other code shows the server's detail
                // text as a toast.
                if (data.code == 200) {
                    // Success only clears the view's recharge loading state; the view does nothing
                    // else here.
                    view.hideRechargeLoading();
                } else {
                    T.ToastShowContent(data.detail);
                }
            }
        });
    }

    /**
     * The Handler decides which thread receives the result, so pass one bound to the thread that
     * should update the UI.
     */
    public void payByAlipay(PayEntity payEntity, Handler handler) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, which is why this runs on its own
                // thread rather than the caller's.
                PayTask task = new PayTask(view.getBaseActivity());
                Map<String, String> result = task.payV2(payEntity.getData(), true);
                Message msg = new Message();
                // The handler has to check for what == 1 to recognise this message; obj carries
                // the Map<String, String> that payV2 returned.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    /**
     * Both this method and loadRechargeGoods feed showRechargeOptions, so whichever response
     * arrives last decides what the view shows.
     */
    public void loadCouponGoods(String rechargeType) {
        model.getAllCouponList(UserSession.getInstance().getToken(), rechargeType, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data.code == 200) {
                    List couponEntityList = (List) data.data;
                    view.showRechargeOptions(couponEntityList);
                }
            }
        });
    }

    /**
     * 提交订单
     */
    public void submitOrder(String dealId,String payChannelId,int amount,String remark,int source) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        // The amount and source ints are sent unchanged; this code does no unit conversion on the
        // amount.
        model.unifiedOrder(UserSession.getInstance().getToken(), dealId, payChannelId, amount,remark,source,new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                if (data.code == 200) {
                    PayEntity payEntity = (PayEntity) data.data;
                    // The PayEntity goes to the view, which decides what to do next, for example
                    // starting payByAlipay.
                    view.showPayStatus(payEntity);
                }else{
                    T.ToastShowContent(data.detail);
                }
            }
        });
    }

    /**
     * Fetches the pay channel list for the given object and deal.
     */
    public void loadPayChannels(String objectId, String objectType, String dealId) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        // The object id, object type and deal id pass through unchanged, and the channels the
        // server returns depend on them.
        model.getPayChannelList(UserSession.getInstance().getToken(), objectId, objectType,dealId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                if (data.code == 200) {
                    List payChannelList = (List) data.data;
                    view.showPayChannels(payChannelList);
                }
            }
        });
    }

    public void loadRechargeGoods(String rechargeType) {
        model.getRechargeList(UserSession.getInstance().getToken(), rechargeType,new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data.code == 200) {
                    List rechargeOrderList = (List) data.data;
                    // The view receives the list raw; its element type is not checked here.
                    view.showRechargeOptions(rechargeOrderList);
                }
            }
        });
    }

    public void loadPayInfo(String orderId) {
        // This queries the status of a unified order. A non-200 code or an error leaves the view
        // without an update.
        model.getUnifiedStatus(UserSession.getInstance().getToken(), orderId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data.code == 200) {
                    PayEntity payEntity = (PayEntity) data.data;
                    view.showPayOrder(payEntity);
                }
            }
        });
    }


    @Override
    public void destroy() {
        model.destroy();
    }

    @Override
    public void start() {

    }
}
