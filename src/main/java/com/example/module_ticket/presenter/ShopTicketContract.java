/*
 * Declares the shop ticket screen contract, whose view renders a ticket list, a shop order list
 * and a list of expired tickets, each delivered as a whole list.
 */
package com.example.module_ticket.presenter;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;

import java.util.List;

public interface ShopTicketContract {
    interface ShopTicketPresenter extends BasePresenter {

    }

    interface ShopTicketView extends BaseView {
        void showTickets(List<TicketEntity> tickets);

        void showShopOrders(List<ShopOrderEntity> orders);

        void showExpiredTickets(List<TicketEntity> tickets);
    }
}
