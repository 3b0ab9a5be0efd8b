/*
 * Declares the contract for a screen whose presenter fetches one article or one ticket and whose
 * view renders it.
 */
package com.example.module_ticket.presenter;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;

public interface ArticleTicketContract {
    interface ArticleTicketPresenter extends BasePresenter {

    }

    interface ArticleTicketView extends BaseView {
        /**
         * ArticleTicketPresenterImpl calls both view methods only after a response with code 200.
         */
        void showArticleDetail(ArticleEntity article);

        void showTicketDetail(TicketEntity ticket);
    }
}
