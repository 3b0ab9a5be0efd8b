/*
 * Declares the payment screen contract: the view shows pay channels, the order returned after
 * placing a payment, a queried order status, lists of recharge records, and a signal that an order
 * check succeeded.
 */
package com.example.module_ticket.presenter;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.RechargeEntity;

import java.util.List;

public interface PayContract {

    interface PayPresenter extends BasePresenter {

    }

    interface PayView extends BaseView{

        void showPayChannels(List<PayChannelEntity> channels);

        void showPayResult(PayEntity order);

        void showPayOrder(PayEntity order);

        void showRechargeRecords(List<RechargeEntity> orders);

        void onOrderChecked();
    }
}
