/*
 * Fetches a shop category list by lottery code, and a filtered order list for the logged-in user,
 * through an ApiClient bound to a ShopContract view. Each successful response with code 200 is
 * handed to the view as a raw list. Errors and other codes are dropped without telling the view.
 * destroy releases the client.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.ShopContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class EventDetailPresenter implements ShopContract.Presenter {

  private ShopContract.View view;
  private final ApiClient request;

  public EventDetailPresenter(ShopContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
  }

  @Override public void start() {

  }

  /**
   * Only code 200 reaches the view, as showShopItems with the data cast to a List. Failures leave
   * the view's current state unchanged.
   */
  public void loadDetail(String lotteryCode) {
    request.getShopCategoryList(lotteryCode,new OnSubscribe() {
      @Override public void onError(Throwable e) {

      }

      @Override public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.code==200){
            view.showShopItems((List) baseResponse.data);
        }
      }
    });
  }

  /**
   * The current session token is sent first, then the six filter values in the order given. Only
   * code 200 results reach showOrders.
   */
  public void loadFilteredEvents(String lotteryCode, String time, String BetTypeCode, String PlayCode, String channelId,String playStatus) {
    request.getShopOrderList(UserSession.getInstance().getToken(),lotteryCode,time,BetTypeCode,PlayCode,channelId,playStatus,new OnSubscribe() {
      @Override public void onError(Throwable e) {

      }

      @Override public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.code==200){
           view.showOrders((List) baseResponse.data);
        }
      }
    });
  }


  /**
   * Releases the request client. Call it when the view goes away so pending callbacks do not reach
   * a dead view.
   */
  @Override public void destroy() {
    request.destroy();
  }

}
