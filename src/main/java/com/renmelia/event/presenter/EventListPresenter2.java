/*
 * Runs a keyword search against getExpertRankingList and sends the raw result list to
 * showSearchResults when the response code is 200. No session token is sent. Errors and other
 * codes produce no view call at all.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.ExpertSearchContract;

import app.api.ApiClient;

import java.util.List;

public class EventListPresenter2 implements ExpertSearchContract.ExpertSearchPresenter {

    private ExpertSearchContract.ExpertSearchView view;
    private final ApiClient model;
    
    public EventListPresenter2(ExpertSearchContract.ExpertSearchView view) {
        this.view = view;
        // The client is created without the view and is released only by destroy.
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
    public void searchExperts(String keyword) {
        model.getExpertRankingList(keyword,new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data.code == 200) {
                    // The list is untyped, so this code does not check its element type and the
                    // view must know what it holds.
                    List expertEntityList = (List) data.data;
                    view.showSearchResults(expertEntityList);
                }
            }
        });
    }
}
