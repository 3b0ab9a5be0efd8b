/*
 * Contract for the shop. The view receives shop categories and the user's orders as two separate
 * lists. The presenter adds nothing to its base.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ShopItemEntity;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;

import java.util.List;

/**
 * 商城分类与订单合同类
 */
public interface ShopContract {
  interface View extends BaseView {
    void showShopItems(List<ShopItemEntity> data);
    void showOrders(List<ShopOrderEntity> data);
  }

  interface Presenter extends BasePresenter {

  }
}
