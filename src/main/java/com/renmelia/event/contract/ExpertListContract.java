/*
 * Declares the view callbacks for an expert's page: the expert's details, current and history
 * scheme lists, and follow or unfollow results. The presenter side declares nothing beyond
 * BasePresenter.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;

import java.util.List;

public interface ExpertListContract {

  interface ExpertListView extends BaseView {
    void showExpert(ExpertEntity data);
    void showFollowed();
    void showSchemes(List<SchemeEntity> data);
    void showHistorySchemes(List<SchemeEntity> data);

    void showUnfollowed();
  }

  interface ExpertListPresenter extends BasePresenter {

  }
}
