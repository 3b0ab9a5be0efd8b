/*
 * Fetches the user's profile and stores its identifiers in shared preferences through SpUtil. It
 * sets three flags when the stored agent or agency ID is missing or differs from the server's, and
 * applies the channel ID with first-assignment rules. It then caches the profile and shows it on
 * the view. All preference access goes through the view's base activity. Errors and non-200
 * responses change nothing.
 */
package com.renmelia.event.presenter;

import android.text.TextUtils;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.contract.UserInfoContract;

import app.api.ApiClient;

public class UserInfoPresenter implements UserInfoContract.Presenter {
  private UserInfoContract.View view;
  private final ApiClient request;

  public UserInfoPresenter(UserInfoContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
  }

  @Override public void start() {

  }

  /**
   * Unlike the other presenters, the token is read from SpUtil preferences, not UserSession.
   * Everything below runs only when the response code is 200.
   */
  public void syncUserInfo() {
    request.getProfile(SpUtil.getSpInstance(view.getBaseActivity()).getToken(),
            new OnSubscribe() {
              @Override public void onError(Throwable e) {

              }

              @Override public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.code==200){
                  final UserInfonEntity info= (UserInfonEntity) baseResponse.data;
                  // The user's _id is saved under "uid" and also under "Customer-ID" below.
                  SpUtil.getSpInstance(view.getBaseActivity()).putData("uid", info.get_id());
                  //检查agent-id的有效性

                  if (TextUtils.isEmpty(SpUtil.getSpInstance(view.getBaseActivity()).getString("Agent-ID","")) || !SpUtil.getSpInstance(view.getBaseActivity()).getString("Agent-ID","").equals(info.getAgent_id())){
                    // Reached when the stored Agent-ID is empty or differs from the profile's. For
                    // example, "A1" stored against "A2" from the server sets all three flags.
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("Agent_ID_Flag_1",true);
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("Agent_ID_Flag_2",true);
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("Agent_ID_Flag_3",true);
                  }
                  // The same three flags are set when the stored Agency-ID is empty or differs
                  // from the profile's. Either mismatch alone is enough.
                  if (TextUtils.isEmpty(SpUtil.getSpInstance(view.getBaseActivity()).getString("Agency-ID","")) || !SpUtil.getSpInstance(view.getBaseActivity()).getString("Agency-ID","").equals(info.getAgency_id())){
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("Agent_ID_Flag_1",true);
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("Agent_ID_Flag_2",true);
                    SpUtil.getSpInstance(view.getBaseActivity()).putData("Agent_ID_Flag_3",true);
                  }
                  //重置agent-id等参数
                  SpUtil.getSpInstance(view.getBaseActivity()).putData("Agent-ID",info.getAgent_id());
                  // The new agent and agency IDs are written only after both comparisons. Writing
                  // them earlier would make the stored values always match, and the flags would
                  // never be set.
                  SpUtil.getSpInstance(view.getBaseActivity()).putData("Agency-ID",info.getAgency_id());
                  SpUtil.getSpInstance(view.getBaseActivity()).putData("Customer-ID",info.get_id());
                  // An empty channel ID changes nothing. "-1" clears the stored Channel-Id and
                  // ApiApplication.source, and "0" leaves them as they are. Any other value is
                  // stored only when no channel is stored yet. For example, with nothing stored,
                  // "37" is saved. A later "52" then keeps "37".
                  if (!TextUtils.isEmpty(info.getChannel_id())){
                    if("-1".equals(info.getChannel_id())){
                      SpUtil.getSpInstance(view.getBaseActivity()).putData("Channel-Id","");
                      ApiApplication.source="";
                    }else if(!"0".equals(info.getChannel_id())){
                      //只有首次赋值渠道ID
                      if (TextUtils.isEmpty(SpUtil.getSpInstance(view.getBaseActivity()).getString("Channel-Id",""))){
                        SpUtil.getSpInstance(view.getBaseActivity()).putData("Channel-Id",info.getChannel_id());
                        ApiApplication.source=info.getChannel_id();
                      }
                    }
                  }

                  // The profile is cached only after the identifiers are updated, and then the
                  // view is given the same entity.
                  SpUtil.getSpInstance(view.getBaseActivity()).setUserInfoEntity(info);
                  view.showUserInfo(info);
                }
              }
            });
  }


  @Override public void destroy() {
    request.destroy();
  }

}
