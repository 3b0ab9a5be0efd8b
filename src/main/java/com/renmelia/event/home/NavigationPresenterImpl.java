/*
 * Fetches navigation menus through an ApiClient and hands them to the MenuView. A reply with code
 * 200 passes its data list on, even a null or empty one; any other code triggers no view call; a
 * request failure passes null.
 */
package com.renmelia.event.home;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.MenuContract;

import java.util.List;

import app.api.ApiClient;

public class NavigationPresenterImpl implements MenuContract.MenuPresenter {

  private ApiClient model;
  private MenuContract.MenuView view;

  public NavigationPresenterImpl(MenuContract.MenuView view) {
    this.view = view;
    this.model = ApiClient.createWithoutView();
  }

  @Override public void start() {

  }

  @Override public void destroy() {
    // After destroy the model is null, so getNavigation must not be called again.
    this.model = null;
  }

  @Override public void getNavigation(String navKey, String userToken) {

    model.getNavigation(navKey, userToken, new OnSubscribe<List<NavigationListBean>>() {
      @Override public void onSuccess(BaseResponse<List<NavigationListBean>> data) {
        if (data.code == 200) {
          List<NavigationListBean> list = data.data;
          view.showNavigation(list);
        }
      }

      @Override public void onError(Throwable throwable) {
        view.showNavigation(null);
      }
    });
  }
}
