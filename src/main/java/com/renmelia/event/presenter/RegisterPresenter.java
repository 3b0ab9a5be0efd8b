/*
 * Fetches a scheme list with filter, sort and paging arguments through getSchemeList and shows it
 * through showSchemes. onError calls showSchemes with null, so the view must accept null. A
 * non-200 code produces no view call at all. The client is created without the view and released
 * by destroy.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.ExpertListContract2;

import app.api.ApiClient;

import java.util.List;

public class RegisterPresenter implements ExpertListContract2.Presenter {

    private ExpertListContract2.View view;
    private final ApiClient model;

    public RegisterPresenter(ExpertListContract2.View view) {
        this.view = view;
        // Because this client is not tied to the view, it must be stopped through destroy.
        model = ApiClient.createWithoutView();
    }

    @Override
    public void destroy() {
        model.destroy();
    }

    @Override
    public void start() {
    }

    @Override
    public void submitRegistration(String gameId, String leagueId, String teamId,
                                   String startDate, String endDate,
                                   String sortField, String sortOrder,
                                   String pageNumber, String pageSize, String keyword) {
        // The arguments map by position, so startDate fills the start-time slot, sortField the
        // sort type and pageNumber the start index. All are strings sent unchanged.
        model.getSchemeList(gameId, leagueId, teamId, startDate, endDate,
                sortField, sortOrder, pageNumber, pageSize, keyword,
                new OnSubscribe() {
                    @Override
                    public void onError(Throwable e) {
                        // The view receives null here rather than an empty list.
                        view.showSchemes(null);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.code == 200) {
                            // The list is untyped, so the view decides how to read each scheme.
                            List schemeEntities = (List) data.data;
                            view.showSchemes(schemeEntities);
                        }
                    }
                });
    }

}
