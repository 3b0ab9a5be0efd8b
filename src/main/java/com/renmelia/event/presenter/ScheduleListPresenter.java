/*
 * Loads data groups, and the matches within them, for a lottery code on a DataContract view. Each
 * request goes through the view-bound ApiClient and forwards a code 200 list to the view. Errors
 * and other codes are dropped, and destroy releases the client.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.DataContract;

import app.api.ApiClient;

import java.util.List;

public class ScheduleListPresenter implements DataContract.Presenter {

  private DataContract.View view;
  private final ApiClient request;

  public ScheduleListPresenter(DataContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
  }

  @Override public void start() {

  }

  /**
   * A code 200 list goes to showDataGroups. Nothing is shown on failure.
   */
  public void loadSchedules(String lotteryCode) {
    request.getDataGroup(lotteryCode,new OnSubscribe() {
      @Override public void onError(Throwable e) {

      }

      @Override public void onSuccess(BaseResponse baseResponse) {
            if (baseResponse.code==200){
                final List groups= (List) baseResponse.data;
                view.showDataGroups(groups);
            }
      }
    });
  }

  /**
   * Requests matches filtered by lottery code, odd and play code. A code 200 list goes to
   * showDataEvents, and failures are ignored.
   */
  public void loadMatches(String lotteryCode, String odd, String playCode) {
    request.getDataEvent(lotteryCode,odd,playCode,new OnSubscribe() {
      @Override public void onError(Throwable e) {

      }

      @Override public void onSuccess(BaseResponse baseResponse) {
           if (baseResponse.code==200){
              final List events= (List) baseResponse.data;
             view.showDataEvents(events);
           }
      }
    });
  }


  @Override public void destroy() {
    request.destroy();
  }

}
