/*
 * Contract for a password change: the view receives 200 on success and 201 otherwise.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;

public interface PositionContract {
  interface View extends BaseView {
    /**
     * 200 when the password was changed, 201 otherwise.
     */
    void showPosition(int code);
  }

  interface Presenter extends BasePresenter {

  }
}
