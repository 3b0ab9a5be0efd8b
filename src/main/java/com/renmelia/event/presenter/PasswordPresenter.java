/*
 * Changes the user's password through a view-bound ApiClient and reports the outcome to a
 * PositionContract view as a status number. A toast shows the result, and destroy releases the
 * client.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.contract.PositionContract;

import app.api.ApiClient;
import app.api.UserSession;

public class PasswordPresenter implements PositionContract.Presenter {

  private PositionContract.View view;
  private final ApiClient request;

  public PasswordPresenter(PositionContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
  }

  @Override public void start() {

  }

  /**
   * Sends the session token, the old password and the new one.
   */
  public void changePassword(String oldPassword, String newPassword) {
    request.updatePassword(UserSession.getInstance().getToken(),oldPassword,newPassword,new OnSubscribe() {
      @Override public void onError(Throwable e) {

      }

      @Override public void onSuccess(BaseResponse baseResponse) {
          if (baseResponse.code==200){
              T.ToastShowContent("修改密码成功");
              // 200 tells the view the change succeeded, after a fixed success toast.
              view.showPosition(200);
          }else{
            // Any non-200 code toasts the server's detail text and passes 201 to the view. A
            // network error reaches neither the toast nor the view.
            T.ToastShow(baseResponse.detail);
            view.showPosition(201);
          }
      }
    });
  }

  @Override public void destroy() {
    request.destroy();
  }

}
