/*
 * Fetches a game list and navigation entries by type and subtype, and passes each raw list to the
 * view on a 200 reply. The client is created without a view, and destroy releases it. A failed
 * navigation fetch sends null to the view. A failed game list fetch is dropped.
 */
package com.renmelia.event.presenter;

import app.api.ApiClient;
import app.api.UserSession;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.GameNavigationContract;

import java.util.List;

public class NavigationPresenter implements GameNavigationContract.Presenter {

    private GameNavigationContract.View view;
    private final ApiClient api;

    public NavigationPresenter(GameNavigationContract.View view) {
        this.view = view;
        this.api = ApiClient.createWithoutView();
    }

    @Override
    public void start() {

    }

    public void loadList(String type, String subType) {
        // Sends the session token with the request, while getNavigation below sends only the type
        // and subtype.
        api.getGameList(UserSession.getInstance().getToken(), type, subType, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    List gameMessages = (List) base.data;
                    view.showGames(gameMessages);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void getNavigation(String type, String subType) {
        api.getNavigation(type, subType, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    List typeEntities = (List) base.data;
                    view.showNavigation(typeEntities);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Null marks the failure, so showNavigation must handle it as well as a list.
                view.showNavigation(null);
            }
        });
    }

    @Override
    public void destroy() {
        api.destroy();
    }

}
