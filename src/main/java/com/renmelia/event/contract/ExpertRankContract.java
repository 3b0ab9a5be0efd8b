/*
 * Declares a view that shows a ranked list of experts and follow or unfollow results; its
 * presenter interface adds no methods to BasePresenter.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ExpertEntity;

import java.util.List;

public interface ExpertRankContract {

  interface ExpertRankView extends BaseView {
    void showExperts(List<ExpertEntity> data);
    void showFollowed();
    void showUnfollowed();
  }

  interface ExpertRankPresenter extends BasePresenter {

  }
}
