/*
 * Declares the ticket detail contract: the view shows a verification result, a ticket and an
 * article, and gets separate callbacks when the uncollect and collect requests succeed.
 */
package com.example.module_ticket.presenter;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;

public interface TicketContract {

    interface TicketPresenter extends BasePresenter {

    }

    interface TicketView extends BaseView {

        void showResult(BaseRespEntity respEntity);

        void showTicket(TicketEntity ticket);

        void showArticle(ArticleEntity article);

        void onUncollectSuccess();

        void onCollectSuccess();
    }
}
