/*
 * Contract for data leagues. The presenter loads leagues by an id string, and the view receives
 * the league list.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.LeagueListEntity;

import java.util.List;

/**
 * 数据联赛合同类
 */
public interface LeagueContract {
  interface View extends BaseView {
    void showLeagues(List<LeagueListEntity> data);
  }

  interface Presenter extends BasePresenter {
    /**
     * `ids` is one string, passed as given.
     */
    void getDataLeague(String ids);
  }
}
