/*
 * Declares a view that receives a list of schemes and follow or unfollow results; the presenter
 * interface adds nothing to BasePresenter.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.SchemeEntity;

import java.util.List;

public interface SchemeListContract {

  interface SchemeListView extends BaseView {
    void showSchemes(List<SchemeEntity> data);
    void showFollowed();
    void showUnfollowed();
  }

  interface SchemeListPresenter extends BasePresenter {

  }
}
