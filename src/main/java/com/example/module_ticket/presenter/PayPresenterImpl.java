/*
 * Drives a payment screen: it loads pay channels, places a unified order, runs the Alipay client
 * on a worker thread, queries order status and recharge lists, and triggers a post-payment check.
 * Each server call passes the UserSession token and an OnSubscribe callback to the ApiClient
 * created from the view. It forwards data to the view only on code 200. payWithAlipay needs a
 * PayEntity, such as the one createRecharge hands to showPayResult. destroy releases the
 * ApiClient.
 */
package com.example.module_ticket.presenter;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import app.api.ApiClient;
import app.api.UserSession;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.RechargeEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;

import java.util.List;
import java.util.Map;

public class PayPresenterImpl implements PayContract.PayPresenter {

    public PayPresenterImpl(PayContract.PayView view) {
        this.view = view;
        model = ApiClient.create(view);
    }

    private PayContract.PayView view;
    private final ApiClient model;

    /**
     * Sends product id, shop id and final price as given; the channel list from a 200 response
     * goes straight to showPayChannels.
     */
    public void loadPayChannels(String pid, String shopId, String finalPrices) {
        model.getPayChannelList(UserSession.getInstance().getToken(), pid, shopId, finalPrices, new OnSubscribe<List<PayChannelEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<PayChannelEntity>> response) {
                if (response.code == 200) {
                    List<PayChannelEntity> channels = response.data;
                    view.showPayChannels(channels);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Shows the activity's loading indicator before the request and dismisses it on both success
     * and error, so it does not stay up after the call. The cast requires getBaseActivity to
     * return a CommonBaseActivity.
     */
    public void createRecharge(String pid, String shopId, int price, String payMethod, int payType) {
        ((CommonBaseActivity)view.getBaseActivity()).showLoading();
        model.unifiedOrder(UserSession.getInstance().getToken(), pid, shopId, price, payMethod, payType, new OnSubscribe<PayEntity>() {
            @Override
            public void onSuccess(BaseResponse<PayEntity> response) {
                ((CommonBaseActivity)view.getBaseActivity()).dismissLoading();
                if (response.code == 200) {
                    PayEntity order = response.data;
                    view.showPayResult(order);
                }else {
                    // A non-200 reply shows the server's detail text as a toast instead of
                    // reaching the view.
                    T.ToastShowContent(response.detail);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ((CommonBaseActivity)view.getBaseActivity()).dismissLoading();
            }
        });
    }

    /**
     * Fetches via getAllCouponList but reports through showRechargeRecords, the same view method
     * loadRechargeHistory uses, so the view cannot tell which request a list came from.
     */
    public void loadRechargeRecords(String querydata) {
        model.getAllCouponList(UserSession.getInstance().getToken(), querydata, new OnSubscribe<List<RechargeEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<RechargeEntity>> response) {
                if (response.code==200) {
                    List<RechargeEntity> orders = response.data;
                    view.showRechargeRecords(orders);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The result
     * map is posted to the caller's Handler, which handles it on that Handler's own thread.
     */
    public void payWithAlipay(final PayEntity order, final Handler handler) {

        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(view.getBaseActivity());
                // order.getData() is passed unchanged as the order string for payV2.
                Map<String, String> result = alipay.payV2(order.getData(), true);
                Message msg = new Message();
                // message id the handler expects for the Alipay result
                msg.what = 1;
                // The raw result map from payV2 travels in obj; the handler must cast it back to
                // Map<String, String>.
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // A new thread is started on every call, so calling twice runs two payment flows.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Same shape as loadRechargeRecords but calls getRechargeList with the given param.
     */
    public void loadRechargeHistory(String param) {
        model.getRechargeList(UserSession.getInstance().getToken(), param, new OnSubscribe<List<RechargeEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<RechargeEntity>> response) {
                if (response.code == 200) {
                    List<RechargeEntity> orders = response.data;
                    view.showRechargeRecords(orders);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Queries the unified order status for param and passes the PayEntity from a 200 response to
     * showPayOrder.
     */
    public void loadPayOrder(String param) {
        model.getUnifiedStatus(UserSession.getInstance().getToken(), param, new OnSubscribe<PayEntity>() {
            @Override
            public void onSuccess(BaseResponse<PayEntity> response) {
                if (response.code == 200) {
                    PayEntity order = response.data;
                    view.showPayOrder(order);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Calls creditToFund with cid. Success carries no data to the view, only the onOrderChecked
     * signal, and any other code is ignored.
     */
    public void checkOrderStatus(long cid) {
        model.creditToFund(UserSession.getInstance().getToken(), cid, new OnSubscribe<BaseRespEntity>() {
            @Override
            public void onSuccess(BaseResponse<BaseRespEntity> response) {
                if (response.code == 200) {
                    view.onOrderChecked();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // Releases the ApiClient created in the constructor.
        model.destroy();
    }

}
