/*
 * Declares the ticket ordering contract: the view shows ticket gears, a verification result, a
 * used ticket fetched by id, and the ticket created by placing an order.
 */
package com.example.module_ticket.presenter;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.entity.TicketGearEntity;

import java.util.List;

public interface TicketOrderContract {

    interface TicketOrderPresenter extends BasePresenter {

    }

    interface TicketOrderView extends BaseView {

        void showGears(List<TicketGearEntity> gears);

        void showResult(BaseRespEntity order);

        void showUsedTicket(TicketEntity ticket);

        void showCreatedTicket(TicketEntity order);

    }
}
