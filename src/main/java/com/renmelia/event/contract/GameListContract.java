/*
 * Contract for a game list. The presenter loads by type and id, and the view receives the
 * resulting games.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.GameEntity;

import java.util.List;

/**
 * 游戏列表合同类
 */
public interface GameListContract {
  interface View extends BaseView {
    void showGames(List<GameEntity> data);
  }

  interface Presenter extends BasePresenter {
    /**
     * Both arguments are strings.
     */
    void loadGames(String type, String id);
  }
}
