/*
 * Fetches the logged-in user's scheme list for a lottery number and play code, and passes it to a
 * SchemeContract view. Only code 200 responses are shown, and errors are ignored. destroy releases
 * the view-bound client.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.SchemeContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class MemberListPresenter implements SchemeContract.Presenter {

  private SchemeContract.View view;
  private final ApiClient request;

  public MemberListPresenter(SchemeContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
  }

  @Override public void start() {

  }

  /**
   * Sends the session token with the lottery number and play code. A code 200 list goes to
   * showSchemes, and other codes and errors leave the view untouched.
   */
  public void loadMembers(String lotteryNumber,String playCode) {
    request.getMySchemeList(UserSession.getInstance().getToken(),lotteryNumber,playCode,new OnSubscribe() {
      @Override public void onError(Throwable e) {

      }

      @Override public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.code==200){
          List members= (List) baseResponse.data;
          view.showSchemes(members);
        }
      }
    });
  }

  @Override public void destroy() {
    request.destroy();
  }

}
