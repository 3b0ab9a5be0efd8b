/*
 * Presenter for shop order screens that fetches card-pass data, order details and tracking entries
 * for one id each, passing 200 responses to the view and ignoring failures. The first two requests
 * both end in showOrder with a ShopOrderEntity, so the view cannot tell which request produced a
 * given call. The model is created from the view and released in destroy().
 */
package com.renmelia.event.presenter;

import app.api.ApiClient;
import app.api.UserSession;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.OrderLogisticsContract;

import java.util.List;

public class ShopOrderPresenter implements OrderLogisticsContract.OrderLogisticsPresenter {
    private OrderLogisticsContract.OrderLogisticsView view;
    private final ApiClient model;

    public ShopOrderPresenter(OrderLogisticsContract.OrderLogisticsView view) {
        this.view = view;
        model = ApiClient.create(view);
    }

    /**
     * Calls getShopCardPass, not the order-info endpoint, passing the id with the session token.
     */
    public void loadShopOrder(String id) {
        model.getShopCardPass(UserSession.getInstance().getToken(), id, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    ShopOrderEntity data = (ShopOrderEntity) result.data;
                    view.showOrder(data);
                }
            }
        });
    }

    public void loadOrderDetail(String orderId) {
        model.getShopOrderInfo(UserSession.getInstance().getToken(), orderId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                // Same callback as loadShopOrder: if both are running, whichever response arrives
                // later is the last one passed to showOrder.
                if (result.code == 200) {
                    ShopOrderEntity data = (ShopOrderEntity) result.data;
                    view.showOrder(data);
                }
            }
        });
    }

    /**
     * Loads the tracking entries for one order id and passes the raw list
     * to showLogistics.
     */
    public void loadOrderTrack(String orderId) {
        model.getShopOrderTrack(UserSession.getInstance().getToken(), orderId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    List data = (List) result.data;
                    view.showLogistics(data);
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        model.destroy();
    }
}
