/*
 * Contract for a verification-code step. The view learns the code was sent along with the register
 * flag, then receives a status code for the verification result.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;

public interface CounterContract {
  interface View extends BaseView {
    /**
     * The code was sent; is_register from the reply (0 = not registered).
     */
    void showCount(int isRegister);

    /**
     * 200 when the verification passed, 201 otherwise.
     */
    void showIndex(int code);
  }

  interface Presenter extends BasePresenter {

  }
}
