/*
 * Declares the payment view's callbacks: pay status and pay order both take a PayEntity, alongside
 * the pay channel list, recharge options, and a call that hides the recharge loading indicator.
 * The presenter declares no methods.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.RechargeEntity;

import java.util.List;

public interface PaymentContract {

  interface PaymentView extends BaseView {
    //展示订单付款状态
    void showPayStatus(PayEntity entity);
    void showPayOrder(PayEntity entity);
    /**
     * 展示支付渠道
     * @param entityList 支付渠道列表
     *
     */
    void showPayChannels(List<PayChannelEntity> entityList);

    void hideRechargeLoading();
    void showRechargeOptions(List<RechargeEntity> data);
  }

  interface PaymentPresenter extends BasePresenter {

  }
}
