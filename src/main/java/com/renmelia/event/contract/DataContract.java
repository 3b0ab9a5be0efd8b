/*
 * Contract for the data schedule. The view first receives the group list and then the events
 * inside a group. The presenter declares no methods of its own.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.DataEventEntiy;
import com.renmelia.api_lib.network.entity.DataGroupEntity;

import java.util.List;

/**
 * 数据赛程合同类：分组和分组内的赛事
 */
public interface DataContract {
  interface View extends BaseView {
    void showDataGroups(List<DataGroupEntity> data);

    void showDataEvents(List<DataEventEntiy> data);
  }

  interface Presenter extends BasePresenter {
  }
}
