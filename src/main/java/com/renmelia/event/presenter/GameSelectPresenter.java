/*
 * Presenter for choosing a game: it loads the selectable game list and sends a chosen game id and
 * name to the server. Its model comes from createWithoutView(), and buyScheme shows the activity's
 * loading dialog while its request runs. Dismissing that dialog calls model.destroy(), the same
 * teardown destroy() performs.
 */
package com.renmelia.event.presenter;

import android.app.Dialog;
import android.content.DialogInterface;

import app.api.ApiClient;
import app.api.UserSession;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.event.contract.GameSelectContract;

public class GameSelectPresenter implements GameSelectContract.Presenter {
    private GameSelectContract.View view;
    private final ApiClient model;

    public GameSelectPresenter(GameSelectContract.View view) {
        this.view = view;
        model = ApiClient.createWithoutView();
    }

    /**
     * Sends updateGames with the game id and name; a 200 response calls showNoGames(), while
     * errors and other codes only hide the loading indicator.
     */
    public void buyScheme(Integer gameId, String name) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        model.updateGames(UserSession.getInstance().getToken(), gameId, name, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse result) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                if (result.code == 200) {
                    view.showNoGames();

                }
            }
        });

        // Cancel pending requests when the loading dialog is dismissed
        Dialog loadingDialog = ((CommonBaseActivity) view.getBaseActivity()).getLoadingDialog();
        // The listener is attached after the request has been issued and only when the activity
        // has a loading dialog; setOnDismissListener replaces any listener already on that dialog.
        if (loadingDialog != null) loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (model != null) model.destroy();
            }
        });
    }


    /**
     * The id argument is unused; only the token is sent, and the GameSelectEntity from a 200
     * response goes to showGameSelect.
     */
    public void loadGameList(String id) {
        model.getChooseGameList(UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    GameSelectEntity data = (GameSelectEntity) result.data;
                    view.showGameSelect(data);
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
