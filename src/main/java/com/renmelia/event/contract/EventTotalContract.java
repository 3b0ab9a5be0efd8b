/*
 * Contract for event statistics. The view receives counts per status, the game selection and an
 * event list, which is null on failure, and has to handle that null.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.EventTotalEntity;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.api_lib.network.entity.LsEventListBean;

import java.util.List;

/**
 * 赛事统计合同类：各状态的赛事数量、游戏选择和赛事列表
 */
public interface EventTotalContract {
  interface View extends BaseView {
    void showTotal(EventTotalEntity data);

    void showGameSelect(GameSelectEntity data);

    /**
     * Called with null when the list request fails.
     */
    void showEventList(List<LsEventListBean> data);
  }

  interface Presenter extends BasePresenter {
  }
}
