/*
 * Contract for event details. The view receives the best event, which can be null, and a team
 * object. No presenter methods beyond the base.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.TeamObjectEntity;

/**
 * 赛事详情合同类：最佳赛事和战队
 */
public interface EventDetailContract {
  interface View extends BaseView {
    /**
     * Called with null when there is no event.
     */
    void showEvent(LsEventListBean data);

    /**
     * Receives the team data for the page.
     */
    void showTeam(TeamObjectEntity data);
  }

  interface Presenter extends BasePresenter {
  }
}
