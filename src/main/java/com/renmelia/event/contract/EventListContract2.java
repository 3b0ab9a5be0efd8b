/*
 * Declares the callbacks an event list screen exposes: single items, a full list, a scheme, event
 * detail, follow state changes, and empty, error or content states.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.LsEventListEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;

import java.util.List;

/**
 * 赛事合同类
 */
public interface EventListContract2 {
  /**
   * Callbacks for event list states: content, empty, error and follow results.
   */
  interface EventListView extends BaseView {
    void showScheme(SchemeEntity data);
    void showEventItem(LsEventListBean data);
    void showEventDetail(LsEventListEntity data);
    void showUnfollowed();
    void showFollowed();
    void showError(String errorMsg);
    void showEmpty();
    void showEventList(List<LsEventListBean> data);
    void showContent();
  }

  /**
   * Declares nothing of its own, so presenters for this view offer only what BasePresenter
   * defines.
   */
  interface EventListPresenter extends BasePresenter {
  }
}
