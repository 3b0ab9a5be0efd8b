/*
 * Declares the schedule view's callbacks, which split matches into upcoming and finished
 * FutureEntity lists and show one team's info; the presenter declares no methods of its own.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.FutureEntity;
import com.renmelia.api_lib.network.entity.TeamInfoEntity;

import java.util.List;

/**
 * 赛程合同类
 */
public interface FutureMatchContract {

  interface FutureMatchView extends BaseView {
    void showUpcomingMatches(List<FutureEntity> items);
    void showFinishedMatches(List<FutureEntity> items);
    void showTeamInfo(TeamInfoEntity bean);

  }

  interface FutureMatchPresenter extends BasePresenter {

  }
}
