package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;

public interface ReloadContract {
  interface ReloadView extends BaseView {
    /**
     * Called for every login reply with code 200.
     */
    void showLoggedIn();
  }

  interface ReloadPresenter extends BasePresenter {

  }
}
