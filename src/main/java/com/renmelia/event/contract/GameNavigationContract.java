/*
 * Contract for game navigation. The presenter loads navigation by type and subtype. The view
 * receives games and navigation entries, and the navigation list is null when the request fails.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.GameEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;

import java.util.List;

/**
 * 游戏导航合同类
 */
public interface GameNavigationContract {
  interface View extends BaseView {
    void showGames(List<GameEntity> data);

    /**
     * Called with null when the request fails.
     */
    void showNavigation(List<NavigationListBean> data);
  }

  interface Presenter extends BasePresenter {
    /**
     * Both selectors are strings.
     */
    void getNavigation(String type, String subType);
  }
}
