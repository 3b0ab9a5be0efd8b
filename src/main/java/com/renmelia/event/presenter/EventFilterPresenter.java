/*
 * Loads the user's order list by time, sub-type, status and type, and shows the result through an
 * EventListContract view. Only code 200 responses reach the view, and errors are ignored. The
 * ApiClient is bound to the view and released in destroy.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.EventListContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class EventFilterPresenter implements EventListContract.Presenter {
  private EventListContract.View view;
  private final ApiClient request;

  public EventFilterPresenter(EventListContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
  }

  @Override public void start() {

  }

  @Override public void destroy() {
    request.destroy();
  }

  /**
   * Sends the session token with the four filters. On code 200 the data is cast to a raw List and
   * passed to showEvents. Any other code, or an error, leaves the view unchanged.
   */
  public void loadEventsByFilter(String time,String subType,String status,String type) {
    request.getOrderList(UserSession.getInstance().getToken(),time,subType,status,type,new OnSubscribe() {
      @Override public void onError(Throwable e) {

      }

      @Override public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.code==200){
          List events= (List) baseResponse.data;
          view.showEvents(events);
        }
      }
    });
  }

}
