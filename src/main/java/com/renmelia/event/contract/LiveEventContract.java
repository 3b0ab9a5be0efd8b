/*
 * Declares a view that shows an event either live or as a replay, both from the same
 * LsEventListBean type; the presenter adds no methods.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.LsEventListBean;

/**
 * 直播信息合同类
 */
public interface LiveEventContract {
  interface LiveEventView extends BaseView {
    void showLiveEvent(LsEventListBean data);
    void showReplay(LsEventListBean data);
  }

  interface LiveEventPresenter extends BasePresenter {

  }
}
