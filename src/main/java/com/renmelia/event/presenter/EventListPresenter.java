/*
 * Fetches the user's capital (account) records by category, sub-type and time, and shows them on
 * an AccountContract view. Only code 200 responses are delivered, and errors are silently dropped.
 * The request client is bound to the view and freed by destroy.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.AccountContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class EventListPresenter implements AccountContract.Presenter {

  private AccountContract.View view;
  private final ApiClient request;

  public EventListPresenter(AccountContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
  }

  @Override public void start() {

  }

  /**
   * Uses the session token from UserSession. A code 200 list is passed to showAccounts, and
   * nothing is called otherwise, so the view keeps its previous data.
   */
  public void loadEvents(String category, String subType, String time) {
    request.getCapitalList(UserSession.getInstance().getToken(), category, subType, time, new OnSubscribe() {
      @Override public void onError(Throwable e) {
      }

      @Override public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.code == 200) {
          final List events = (List) baseResponse.data;
          view.showAccounts(events);
        }
      }
    });
  }


  @Override public void destroy() {
    request.destroy();
  }

}
