/*
 * Contract for choosing games. The view receives the selectable games and is told once the choice
 * was saved. No presenter methods beyond the base.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.GameSelectEntity;

/**
 * 游戏选择合同类
 */
public interface GameSelectContract {
  interface View extends BaseView {
    void showGameSelect(GameSelectEntity data);

    /**
     * The chosen games were saved.
     */
    void showNoGames();
  }

  interface Presenter extends BasePresenter {
  }
}
