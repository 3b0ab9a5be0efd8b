/*
 * Declares the ticket list contract: the view shows a list of tickets and the result entity of a
 * ticket query.
 */
package com.example.module_ticket.presenter;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;

import java.util.List;

public interface TicketListContract {
    interface TicketListPresenter extends BasePresenter {

    }

    interface TicketListView extends BaseView {
        void showTickets(List<TicketEntity> tickets);

        void showResult(BaseRespEntity respEntity);
    }
}
