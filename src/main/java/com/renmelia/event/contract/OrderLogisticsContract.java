/*
 * Declares a view that shows one shop order and its list of logistics entries; the presenter
 * interface adds no methods to BasePresenter.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.LogisticsEntity;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;

import java.util.List;

public interface OrderLogisticsContract {
  interface OrderLogisticsView extends BaseView {
    void showOrder(ShopOrderEntity data);
    void showLogistics(List<LogisticsEntity> data);
   }

  interface OrderLogisticsPresenter extends BasePresenter {

   }
}
