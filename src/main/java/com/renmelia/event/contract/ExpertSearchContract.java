/*
 * Pairs a presenter that searches experts by a keyword with a view that receives the matching list
 * of ExpertEntity records.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ExpertEntity;

import java.util.List;

public  interface ExpertSearchContract {
  interface ExpertSearchView extends BaseView {
    void showSearchResults(List<ExpertEntity> data);

  }

  interface ExpertSearchPresenter extends BasePresenter {
    void searchExperts(String keyword);
  }
}
