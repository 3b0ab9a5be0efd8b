/*
 * Fetches a game list for a type and id with the session token and passes the raw list from a 200
 * response to showGames. Failures and other codes are ignored, and destroy() releases the model
 * created without the view.
 */
package com.renmelia.event.presenter;

import app.api.ApiClient;
import app.api.UserSession;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.GameListContract;

import java.util.List;

public class ListPresenter implements GameListContract.Presenter {
    private GameListContract.View view;
    private final ApiClient model;

    public ListPresenter(GameListContract.View view) {
        this.view = view;
        model = ApiClient.createWithoutView();
    }

    @Override
    public void loadGames(String type, String id) {
        model.getGameList(UserSession.getInstance().getToken(), type, id, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    // result.data is cast to a raw List, so the element type is whatever ApiClient
                    // placed there and showGames must accept it unchecked.
                    List data = (List) result.data;
                    view.showGames(data);

                }
            }
        });

    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        model.destroy();
    }
}
