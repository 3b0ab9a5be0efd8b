/*
 * Loads a single "best" event list and a team list for an EventDetailContract view through a
 * view-bound ApiClient. The event load always reports back, passing null on an error or a non-200
 * code. The team load only reports on success. destroy releases the client.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.TeamObjectEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.EventDetailContract;

import app.api.ApiClient;

public class LeaguePresenter implements EventDetailContract.Presenter {

  private EventDetailContract.View view;
  private final ApiClient request;

  public LeaguePresenter(EventDetailContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
  }

  @Override public void start() {

  }

  /**
   * Every outcome calls showEvent. A code 200 response passes the data cast to LsEventListBean,
   * while a network error or any other code passes null. showEvent must therefore handle null.
   */
  public void loadLeagues() {
    request.getBest(new OnSubscribe() {
      @Override public void onError(Throwable e) {
          view.showEvent(null);
      }

      @Override public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.code==200){
           final LsEventListBean event= (LsEventListBean) baseResponse.data;
          view.showEvent(event);
        }else{
          view.showEvent(null);
        }
      }
    });
  }

  /**
   * Requests teams for a lottery code, play code and date. Only a code 200 response calls
   * showTeam, with the data cast to TeamObjectEntity. Errors and other codes do not notify the
   * view.
   */
  public void loadTeam(String lotteryCode, String playCode, String currentDate) {
    request.getTeamList(lotteryCode,playCode,currentDate,new OnSubscribe() {
      @Override public void onError(Throwable e) {

      }

      @Override public void onSuccess(BaseResponse baseResponse) {
          if (baseResponse.code==200){
             final TeamObjectEntity team= (TeamObjectEntity) baseResponse.data;
               view.showTeam(team);
          }
      }
    });
  }



  @Override public void destroy() {
    request.destroy();
  }

}
