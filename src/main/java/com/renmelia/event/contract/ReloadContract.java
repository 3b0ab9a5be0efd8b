package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;

public interface ReloadContract {
  interface ReloadView extends BaseView {
    /**
     * Single error callback that lets the screen offer a reload.
     */
    void showError();
  }

  interface ReloadPresenter extends BasePresenter {

  }
}
