/*
 * Fetches the league list for a lottery code and shows it on a LeagueContract view. Only code 200
 * responses are forwarded, and destroy releases the view-bound client.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.LeagueContract;

import app.api.ApiClient;

import java.util.List;

public class TournamentPresenter implements LeagueContract.Presenter {

  private LeagueContract.View view;
  private final ApiClient request;

  public TournamentPresenter(LeagueContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
  }

  @Override public void start() {

  }

  @Override public void destroy() {
    request.destroy();
  }

  /**
   * A code 200 response's data is cast to a raw List and passed to showLeagues. Errors and other
   * codes leave the view unchanged.
   */
  @Override public void getDataLeague(String lotteryCode) {
    request.getDataLeague(lotteryCode,new OnSubscribe() {
      @Override public void onError(Throwable e) {

      }

      @Override public void onSuccess(BaseResponse baseResponse) {
         if (baseResponse.code==200){
            final List leagues= (List) baseResponse.data;
            view.showLeagues(leagues);
         }
      }
    });
  }


}
