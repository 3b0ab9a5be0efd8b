/*
 * Lets a ticket list screen look up a ticket by a query value and load a shop's tickets. Both
 * calls pass an OnSubscribe to the ApiClient made from the view and forward response data only on
 * code 200. start and destroy are empty.
 */
package com.example.module_ticket.presenter;

import app.api.ApiClient;
import app.api.UserSession;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;

import java.util.List;

public class TicketListPresenterImpl implements TicketListContract.TicketListPresenter {

    private TicketListContract.TicketListView view;
    private final ApiClient model;

    public TicketListPresenterImpl(TicketListContract.TicketListView view) {
        this.view = view;
        model = ApiClient.create(view);
    }


    /**
     * Sends the session token plus queryToken to getUsableOrderNum; the returned entity goes to
     * showResult.
     */
    public void queryTicketResult(String queryToken) {
        model.getUsableOrderNum(UserSession.getInstance().getToken(), queryToken, new OnSubscribe<BaseRespEntity>() {
            @Override
            public void onSuccess(BaseResponse<BaseRespEntity> response) {
                if (response.code == 200) {
                    view.showResult(response.data);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Sends shopId and queryToken without the session token. ShopTicketPresenterImpl.loadTickets
     * makes the same call with a user id as the second argument.
     */
    public void loadTickets(String shopId, String queryToken) {
        model.getTicketList(shopId, queryToken, new OnSubscribe<List<TicketEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<TicketEntity>> response) {
                if (response.code == 200) {
                    List<TicketEntity> tickets = response.data;
                    view.showTickets(tickets);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }
}
