/*
 * Contract with no callbacks: the view and presenter add nothing to their base interfaces.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;

/**
 * 无回调的页面合同类（充值页面的 PayPresenter）
 */
public interface EmptyContract {
  interface View extends BaseView {

  }

  interface Presenter extends BasePresenter {

  }
}
