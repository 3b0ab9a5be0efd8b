/*
 * Contract for a filtered event list, used by `MyGuessListFragment` with `EventFilterPresenter`.
 * The view receives each page of events.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.LsEventListBean;

import java.util.List;

/**
 * 赛事筛选合同类
 */
public interface EventListContract {
  interface View extends BaseView {
    void showEvents(List<LsEventListBean> data);
  }

  interface Presenter extends BasePresenter {
  }
}
