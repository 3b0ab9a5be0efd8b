/*
 * Contract for user info: the view receives a single user-info entity to show.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.UserInfonEntity;

public interface UserInfoContract {
  interface View extends BaseView {
    void showUserInfo(UserInfonEntity info);
  }

  interface Presenter extends BasePresenter {

  }
}
