/*
 * Presenter for a team screen that loads a team's upcoming matches, its recent results and its
 * profile, each by team id. The three loaders are independent requests with no session token and
 * may be called in any order. Each one updates the view only when the response code is 200, and a
 * failure leaves the view unchanged.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.TeamInfoEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.FutureMatchContract;

import app.api.ApiClient;

import java.util.List;

public class TeamPresenter implements FutureMatchContract.FutureMatchPresenter {

    private FutureMatchContract.FutureMatchView view;

    private final ApiClient api;

    public TeamPresenter(FutureMatchContract.FutureMatchView view) {
        this.view = view;
        api = ApiClient.create(view);
    }

    /**
     * 未来赛事
     */
    public void loadTeamMembers(String teamId) {
        // Fetches the future-match statistics for the team and hands the list to
        // showUpcomingMatches.
        api.getStatisticsFuture(teamId, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    List entities = (List) object.data;
                    view.showUpcomingMatches(entities);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 历史战绩
     */
    public void loadTeamList(String teamId) {
        // Recent-match statistics go to showFinishedMatches as an unchecked raw List.
        api.getStatisticsRecent(teamId, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    List entities = (List) object.data;
                    view.showFinishedMatches(entities);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 球队信息
     */
    public void loadTeamInfo(String teamId) {
        api.getTeamInfo(teamId, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    // The payload must be a TeamInfoEntity, or the cast throws inside the success
                    // callback.
                    TeamInfoEntity entity = (TeamInfoEntity) object.data;
                    view.showTeamInfo(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // Releases the ApiClient created in the constructor.
        api.destroy();
    }

}
